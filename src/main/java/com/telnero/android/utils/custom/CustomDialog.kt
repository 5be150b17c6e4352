/*
 * Shows a caller-supplied view in a bottom sheet that opens fully expanded and reports its
 * dismissal to a callback. Call setView before showing, because setupDialog attaches contentView
 * when the dialog is built. The show overloads that take onShow run the callback on this fragment
 * before the show transaction is committed, so the callback can still set the view or listeners.
 * Every overload uses the tag "tag".
 */
package com.telnero.android.utils.custom

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telnero.android.R
import com.telnero.android.model.data.DialogOption
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CustomDialog : BottomSheetDialogFragment() {

    var contentView: View? = null
    /**
     * Stored through onOptionSelectListener; nothing in this class invokes it.
     */
    var optionClickListener: ((DialogOption, position: Int, data: Any?) -> Unit)? = null
    /**
     * Invoked from onDismiss(DialogInterface) after the framework's own dismiss handling, on every
     * dismissal of the sheet.
     */
    var dismissListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet's container view is only reachable once the dialog is showing, so the expanded
        // state is set in the show listener; without it the sheet opens at its default collapsed
        // state.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet: FrameLayout =
                bottomSheetDialog
                    .findViewById(com.google.android.material.R.id.design_bottom_sheet)!!
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    /**
     * A sheet that the system restores after its activity is recreated has no contentView, so it
     * is closed. The wrapping parent is cleared to colorTransparent, so only the content's own
     * background shows.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        if (contentView == null) return dismissAllowingStateLoss()
        dialog.setContentView(contentView!!)
        // The parent is the container the dialog placed contentView into.
        val parent = contentView?.parent as View
        parent.setBackgroundColor(resources.getColor(R.color.colorTransparent))
    }

    fun setView(view: View) {
        this.contentView = view
    }

    fun show(activity: FragmentActivity) {
        super.show(activity.supportFragmentManager, "tag")
    }

    fun show(activity: Fragment) {
        super.show(activity.requireFragmentManager(), "tag")
    }

    fun show(activity: FragmentActivity, onShow: (BottomSheetDialogFragment) -> Unit) {
        onShow(this)
        super.show(activity.supportFragmentManager, "tag")
    }

    fun show(activity: Fragment, onShow: (BottomSheetDialogFragment) -> Unit) {
        onShow(this)
        super.show(activity.requireFragmentManager(), "tag")
    }

    fun onOptionSelectListener(onOptionSelect: ((DialogOption, id: Int, data: Any?) -> Unit)) {
        optionClickListener = onOptionSelect
    }

    fun onDismiss(l: () -> Unit) {
        dismissListener = l
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

}
