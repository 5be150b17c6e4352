/*
 * Shows a configurable bottom-sheet message dialog with a title, description, icon, a list of
 * detail rows and up to two buttons. Callers set the fields through the setters and then call
 * show. When the framework sets up the dialog, setupDialog inflates the layout and copies those
 * fields onto the views once, so later setter calls do not change what is already shown. The
 * detail list is handed to a RecyclerView adapter, and addDetail notifies that adapter whenever it
 * exists. A button click runs its callback and then dismisses, and every dismiss runs the listener
 * stored by onDismiss(l).
 */
package com.telnero.android.utils.custom

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnero.android.R
import com.telnero.android.model.data.MessageDialogDetail
import com.telnero.android.view.adapter.MessageDialogDetailsAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CustomMessageDialog : BottomSheetDialogFragment() {

    //callbacks
    private var positiveButtonlistener: (() -> Unit)? = null
    private var negativeButtonlistener: (() -> Unit)? = null
    /**
     * Run from onDismiss(DialogInterface), so it fires after a button click, and also after a
     * cancel, because a cancel ends in a dismiss.
     */
    var listener: (() -> Unit)? = null

    //parameters
    @set:JvmName("title") var title: String = ""
    /**
     * Left empty, the description view keeps the visibility set in the layout, because setupDialog
     * only shows it when text is present.
     */
    private var description: String = ""
    /**
     * Drawable resource id. 0 means no icon is loaded, and the image view keeps its layout
     * visibility.
     */
    private var icon: Int = 0
    /**
     * These four values go straight to View.setPadding, so they are pixels, not dp. They are
     * applied even when icon is 0.
     */
    private var iconPaddingTop: Int = 0
    private var iconPaddingRight: Int = 0
    private var iconPaddingBottom: Int = 0
    private var iconPaddingLeft: Int = 0
    @set:JvmName("positiveButtonText") var positiveButtonText: String = ""
    @set:JvmName("negativeButtonText") var negativeButtonText: String = ""
    /**
     * Color resource ids, resolved with ContextCompat.getColor at setup. Null leaves the button's
     * own text color.
     */
    private var negativeButtonTextColor: Int? = null
    private var positiveButtonTextColor: Int? = null
    /**
     * Must name a RippleDrawable resource, since setupDialog casts to that type and a different
     * drawable type throws ClassCastException.
     */
    private var positiveButtonBackgroundId: Int? = null
    private var negativeButtonBackgroundId: Int? = null
    /**
     * This same list object is passed to the adapter in setupDetailsRecycler. Rows added after
     * setup are shown through notifyDataSetChanged rather than by rebinding the list.
     */
    private var list: ArrayList<MessageDialogDetail> = ArrayList()

    // others
    var contentView: View? = null
    /**
     * Created in setupDetailsRecycler. Before that, addDetail only appends to the list.
     */
    private var adapter: MessageDialogDetailsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style has to be in place before onCreateDialog builds the
        // dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // On show, the sheet is forced to STATE_EXPANDED so tall content is not first shown in the
        // collapsed peek height. The !! throws if the Material container id is not found.
        bottomSheetDialog.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet =
                d.findViewById(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout?
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return bottomSheetDialog
    }

    /**
     * Reads every field once. Setters that change title, texts, colors or icon after this point
     * have no visible effect.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {

        //find contentview
        contentView = View.inflate(context, R.layout.layout_custom_message_dialog, null)

        // set background to transparent
        dialog.setContentView(contentView!!)
        (contentView?.parent as View).setBackgroundColor(resources.getColor(R.color.colorTransparent))

        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        setupDetailsRecycler(requireActivity(), contentView!!)

        // The copy hint appears when at least one detail has copy set. With an empty list, or no
        // copy rows, it stays at its layout visibility.
        if (list.any { it.copy }) {
            contentView?.findViewById<CustomTextView>(R.id.txtTapToCopy)?.visibility = View.VISIBLE
        }

        contentView?.findViewById<CustomTextView>(R.id.txtTitle)?.text = title

        if (description.isNotEmpty()) {
            contentView?.findViewById<CustomTextView>(R.id.txtDescription)?.text = description
            contentView?.findViewById<CustomTextView>(R.id.txtDescription)?.visibility =
                View.VISIBLE
        }

        if (icon != 0) {
            contentView?.findViewById<ImageView>(R.id.imgIcon)?.setImageDrawable(
                context?.getDrawable(
                    icon
                )
            )
            contentView?.findViewById<ImageView>(R.id.imgIcon)?.visibility =
                View.VISIBLE
        }

        // Padding is applied whether or not an icon was set.
        contentView?.findViewById<ImageView>(R.id.imgIcon)
            ?.setPadding(
                iconPaddingLeft,
                iconPaddingTop,
                iconPaddingRight,
                iconPaddingBottom
            )

        // An empty text means the button is never made visible here, so its layout visibility
        // decides whether it shows.
        if (negativeButtonText.isNotEmpty()) {
            contentView?.findViewById<CustomSubmitButton>(R.id.btnNegative)?.text(
                negativeButtonText
            )
            contentView?.findViewById<CustomSubmitButton>(R.id.btnNegative)?.visibility =
                View.VISIBLE
        }

        if (positiveButtonText.isNotEmpty()) {
            contentView?.findViewById<CustomSubmitButton>(R.id.btnPositive)?.text(
                positiveButtonText
            )
            contentView?.findViewById<CustomSubmitButton>(R.id.btnPositive)?.visibility =
                View.VISIBLE
        }

        positiveButtonBackgroundId?.let { drawable ->
            val rippleDrawable = ContextCompat.getDrawable(
                requireContext(),
                drawable
            ) as RippleDrawable
            // Replaces the ripple color with colorGrayDark on whatever RippleDrawable the id
            // resolves to. The same steps below do this for the negative button.
            rippleDrawable.setColor(
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorGrayDark))
            )
            contentView?.findViewById<CustomSubmitButton>(R.id.btnPositive)
                ?.setBackgroundDrw(rippleDrawable)
        }

        negativeButtonBackgroundId?.let { drawable ->
            val rippleDrawable = ContextCompat.getDrawable(
                requireContext(),
                drawable
            ) as RippleDrawable
            rippleDrawable.setColor(
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorGrayDark))
            )
            contentView?.findViewById<CustomSubmitButton>(R.id.btnNegative)
                ?.setBackgroundDrw(rippleDrawable)
        }

        // The stored value is a color resource id, not a color int, so it is resolved before use.
        positiveButtonTextColor?.let { textColor ->
            contentView?.findViewById<CustomSubmitButton>(R.id.btnPositive)
                ?.textColor(ContextCompat.getColor(requireContext(), textColor))
        }

        negativeButtonTextColor?.let { textColor ->
            contentView?.findViewById<CustomSubmitButton>(R.id.btnNegative)
                ?.textColor(ContextCompat.getColor(requireContext(), textColor))
        }

        // The callback runs before dismiss, so it can still reach the dialog's views. The dismiss
        // then also triggers the onDismiss listener.
        contentView?.findViewById<CustomSubmitButton>(R.id.btnPositive)?.onClick {
            positiveButtonlistener?.invoke()
            dismiss()
        }

        contentView?.findViewById<CustomSubmitButton>(R.id.btnNegative)?.onClick {
            negativeButtonlistener?.invoke()
            dismiss()
        }

    }

    /**
     * Like the other setters, this only stores the value, so it must be called before the dialog
     * is set up.
     */
    fun setTitle(title: String) {
        this.title = title
    }

    fun setDescription(description: String) {
        this.description = description
    }

    fun setIcon(icon: Int) {
        this.icon = icon
    }

    /**
     * Parameter order is top, right, bottom, left, while View.setPadding takes left, top, right,
     * bottom. setupDialog reorders them.
     */
    fun setIconPadding(
        iconPaddingTop: Int,
        iconPaddingRight: Int,
        iconPaddingBottom: Int,
        iconPaddingLeft: Int
    ) {
        this.iconPaddingTop = iconPaddingTop
        this.iconPaddingRight = iconPaddingRight
        this.iconPaddingBottom = iconPaddingBottom
        this.iconPaddingLeft = iconPaddingLeft
    }

    fun setPositiveButtonText(text: String) {
        this.positiveButtonText = text
    }

    fun setNegativeButtonText(text: String) {
        this.negativeButtonText = text
    }

    fun setPositiveButtonBackground(drawableId: Int) {
        positiveButtonBackgroundId = drawableId
    }

    fun setNegativeButtonBackground(drawableId: Int) {
        negativeButtonBackgroundId = drawableId
    }

    fun setPositiveButtonTextColor(textColor: Int) {
        positiveButtonTextColor = textColor
    }

    fun setNegativeButtonTextColor(textColor: Int) {
        negativeButtonTextColor = textColor
    }


    /**
     * The addDetail overloads differ only in where the row icon comes from: a resource id here, a
     * Drawable, a String passed as iconUrl, or no icon. A call with only key and value matches the
     * last overload, because the others have no default for icon.
     */
    fun addDetail(
        key: String,
        value: String?,
        icon: Int?,
        copy: Boolean = false,
        maxLength: Int? = 0,
        valueToCopy: String = "",
        rtl: Boolean = true
    ) {
        list.add(
            MessageDialogDetail(
                key = key,
                value = value,
                icon = icon,
                copy = copy,
                maxLength = maxLength,
                valueToCopy = valueToCopy,
                rtl = rtl
            )
        )
        // This notifies the adapter only once setupDialog has created it. A row added while the
        // dialog is open is redrawn through the whole list.
        adapter?.notifyDataSetChanged()
    }

    fun addDetail(
        key: String,
        value: String?,
        icon: Drawable?,
        copy: Boolean = false,
        maxLength: Int? = 0,
        valueToCopy: String = "",
        rtl: Boolean = true
    ) {
        list.add(
            MessageDialogDetail(
                key = key,
                value = value,
                iconDrawable = icon,
                copy = copy,
                maxLength = maxLength,
                valueToCopy = valueToCopy,
                rtl = rtl
            )
        )
        adapter?.notifyDataSetChanged()
    }

    fun addDetail(
        key: String,
        value: String?,
        icon: String?,
        copy: Boolean = false,
        maxLength: Int? = 0,
        valueToCopy: String = "",
        rtl: Boolean = true
    ) {
        list.add(
            MessageDialogDetail(
                key = key,
                value = value,
                iconUrl = icon,
                copy = copy,
                maxLength = maxLength,
                valueToCopy = valueToCopy,
                rtl = rtl
            )
        )
        adapter?.notifyDataSetChanged()
    }

    fun addDetail(
        key: String,
        value: String?,
        copy: Boolean = false,
        maxLength: Int? = 0,
        valueToCopy: String = "",
        rtl: Boolean = true
    ) {
        list.add(
            MessageDialogDetail(
                key = key,
                value = value,
                copy = copy,
                maxLength = maxLength,
                valueToCopy = valueToCopy,
                rtl = rtl
            )
        )
        adapter?.notifyDataSetChanged()
    }


    /**
     * The !! throws NullPointerException if called before setupDialog has set contentView.
     */
    fun getPositiveButton(): CustomSubmitButton {
        return contentView?.findViewById<CustomSubmitButton>(R.id.btnPositive)!!
    }

    fun getNegativeButton(): CustomSubmitButton {
        return contentView?.findViewById<CustomSubmitButton>(R.id.btnNegative)!!
    }


    /**
     * The layout manager takes the fragment's context, while the adapter takes the activity that
     * was passed in.
     */
    private fun setupDetailsRecycler(activity: Activity, contentView: View) {
        adapter = MessageDialogDetailsAdapter(activity, list)
        contentView.findViewById<RecyclerView>(R.id.recyclerPendingRequestDetails)?.apply {
            layoutManager = LinearLayoutManager(this@CustomMessageDialog.context)
        }
        contentView.findViewById<RecyclerView>(R.id.recyclerPendingRequestDetails)
            ?.setAdapter(adapter)
    }

    fun onPositiveButtonClick(l: () -> Unit) {
        positiveButtonlistener = l
    }

    fun onNegativeButtonClick(l: () -> Unit) {
        negativeButtonlistener = l
    }

    /**
     * Does nothing before setup. After setup it passes the visibility flag to the button's loader.
     */
    fun positiveButtonLoader(visible: Boolean) {
        contentView?.findViewById<CustomSubmitButton>(R.id.btnPositive)?.loader(visible)
    }

    fun negativeButtonLoader(visible: Boolean) {
        contentView?.findViewById<CustomSubmitButton>(R.id.btnNegative)?.loader(visible)
    }

    /**
     * Every instance is shown under the same fragment tag, "tag".
     */
    fun show(activity: FragmentActivity) {
        super.show(activity.supportFragmentManager, "tag")
    }

    fun show(activity: Fragment) {
        // Uses the FragmentManager that holds the given fragment. The !! throws if that fragment
        // is not attached.
        super.show(activity.fragmentManager!!, "tag")
    }

    /**
     * Only stores the lambda. It is a different overload from the framework's
     * onDismiss(DialogInterface), which invokes it.
     */
    fun onDismiss(l: () -> Unit) {
        listener = l
    }

    /**
     * The listener is run once for both cancel and dismiss, since a cancel is followed by a dismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener is called after the superclass has handled the dismiss, and it is skipped
        // when no listener was set.
        listener?.invoke()
    }

}
