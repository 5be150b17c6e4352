/*
 * Shows a bottom sheet listing selectable options, with an optional title, placeholder line and
 * prefix search. Callers fill list and the settings through the setters and addOption overloads,
 * then call show. When the dialog is built, setupDialog reads those fields once, inflates the
 * layout, and hands the options and click listener to the CustomOptionsList. Search keeps the full
 * set in list and redraws the shown rows from foundedItems on each text change. Dismissal calls
 * dismissListener from onDismiss.
 */
package com.telnero.android.utils.custom

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.legacy.widget.Space
import com.telnero.android.R
import com.telnero.android.model.data.DialogOption
import com.telnero.android.utils.U
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CustomOptionsDialog : BottomSheetDialogFragment() {

    var contentView: View? = null
    var list = ArrayList<DialogOption>()
    /**
     * The setter is renamed on the JVM because a default setter would have the same signature,
     * setTitle(String), as the setTitle function declared below, and the two would clash.
     */
    @set:JvmName("title") var title = ""
    private var placeholder = ""
    private var isSearchEnabled = false
    var optionClickListener:((DialogOption,Int,Any?)->Unit)? = null
    var dismissListener:(()->Unit)? = null
    private var searchHint = ""
    /**
     * Reused buffer of matches for the current query. It is cleared on every non-empty text
     * change, so it holds only the latest results.
     */
    val foundedItems = ArrayList<DialogOption>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            BottomSheetDialogFragment.STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )

    }


    /**
     * Without the show listener, the sheet would open at its peek height and the user would have
     * to drag it up to see all options.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        //When the dialog is shown, expand the bottom sheet fully.
        dialog.setOnShowListener {
            //This parameter is the dialog object
                dialogInterface ->
            val bottomSheetDialog = dialogInterface as (BottomSheetDialog)
            //Get the root layout of the bottom sheet
            val bottomSheetView: FrameLayout? =
                bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            //Get the bottom sheet dialog root layout behavior
            val dialogBehavior = BottomSheetBehavior.from<FrameLayout?>(bottomSheetView!!)
            //Set dialog initial display height not gray space
            dialogBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        }
        return dialog
    }

    /**
     * Runs while the dialog is being created and copies the current field values into the views. A
     * later call to setTitle, setPlaceholder or addOption does not update views that are already
     * set up.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {

        contentView = View.inflate(context, R.layout.dialog_options, null)
        dialog.setContentView(contentView!!)
        (contentView?.parent as View).setBackgroundColor(resources.getColor(R.color.colorTransparent))
        contentView?.findViewById<CustomTextView>(R.id.txtTitle)?.text = title
        contentView?.findViewById<CustomOptionsList>(R.id.recyclerDialogOptions)?.addAllOptions(list)
        // The listener is forwarded only if it was set before this point. onOptionSelectListener
        // must therefore be called before show.
        optionClickListener?.let { contentView?.findViewById<CustomOptionsList>(R.id.recyclerDialogOptions)?.onOptionSelectListener(it) }
        // An empty placeholder hides the view entirely. Its text is still assigned below, so it is
        // empty when hidden.
        if (placeholder.isNotEmpty()) {
            contentView?.findViewById<CustomTextView>(R.id.txtPlaceHolder)?.visibility = View.VISIBLE
        } else {
            contentView?.findViewById<CustomTextView>(R.id.txtPlaceHolder)?.visibility = View.GONE
        }
        contentView?.findViewById<CustomTextView>(R.id.txtPlaceHolder)?.text = placeholder
        if (isSearchEnabled) {
            contentView?.findViewById<CustomEdittext>(R.id.edtSearch)?.visibility = View.VISIBLE
        } else {
            contentView?.findViewById<CustomEdittext>(R.id.edtSearch)?.visibility = View.GONE
        }
        // Search listeners are wired even when the search field is hidden.
        setupSearch(contentView!!)
    }

    private fun setupSearch(contentView: View) {
        // The icon starts hidden because the field starts empty. It is shown only while there is
        // query text.
        contentView.findViewById<CustomEdittext>(R.id.edtSearch)?.hideIcon()
        contentView.findViewById<CustomEdittext>(R.id.edtSearch)?.setHint(searchHint)
        contentView.findViewById<CustomEdittext>(R.id.edtSearch)?.onTextChanged {
            if(it.isNotEmpty()){
                contentView.findViewById<CustomEdittext>(R.id.edtSearch)?.showIcon()
                contentView.findViewById<Space>(R.id.spaceOfSearch)?.visibility = View.VISIBLE
                foundedItems.clear()
                // Matching is a case-insensitive prefix test. name is checked first, and nameLeft
                // only when name misses and nameLeft is non-empty. The when picks one branch, so
                // each option is added at most once. For the query "jo": name "Joe" matches
                // through name, and name "Anna" with nameLeft "John" matches through nameLeft.
                for(option in list){
                    val optionNameLeft = option.nameLeft?.toLowerCase()
                    when{
                        option.name.toLowerCase().startsWith(it.toLowerCase())->{
                            foundedItems.add(option)
                        }
                        option.nameLeft != null && option.nameLeft!!.isNotEmpty()->{
                            if(optionNameLeft!!.startsWith(it.toLowerCase())){
                                foundedItems.add(option)
                            }
                        }
                    }
                }

                // Clearing before adding replaces the shown rows rather than appending to them. If
                // nothing matches, the list shows no rows.
                contentView.findViewById<CustomOptionsList>(R.id.recyclerDialogOptions)?.clearList()
                contentView.findViewById<CustomOptionsList>(R.id.recyclerDialogOptions)?.addAllOptions(foundedItems)

            }else{
                contentView.findViewById<Space>(R.id.spaceOfSearch)?.visibility = View.GONE
                contentView.findViewById<CustomEdittext>(R.id.edtSearch)?.hideIcon()
                contentView.findViewById<CustomOptionsList>(R.id.recyclerDialogOptions)?.clearList()
                contentView.findViewById<CustomOptionsList>(R.id.recyclerDialogOptions)?.addAllOptions(list)
            }
        }
        // The icon acts as a clear button. It clears the text only when there is some.
        contentView.findViewById<CustomEdittext>(R.id.edtSearch)?.onIconClick {
            if(contentView.findViewById<CustomEdittext>(R.id.edtSearch)?.text.toString().isNotEmpty()){
                contentView.findViewById<CustomEdittext>(R.id.edtSearch)?.text?.clear()
            }
        }

    }

    fun setTitle(title: String) {
        this.title = title
    }

    /**
     * Enable Search View
     */
    fun enableSearch(searchHint:String = U.getString(R.string.search)) {
        this.isSearchEnabled = true
        this.searchHint = searchHint
    }


    /**
     * Disable Search View
     */
    fun disableSearch() {
        this.isSearchEnabled = false
    }


    fun setPlaceholder(placeholder: String) {
        this.placeholder = placeholder
    }


    /**
     * Remove the placeholder
     */
    fun removePlaceholder() {
        this.placeholder = ""
    }


    /**
     * Variant for an icon given as a resource id. The icon is passed as the fifth positional
     * argument of DialogOption.
     */
    fun addOption(
        name: String,
        descriptionTitle: String? = null,
        description: String? = null,
        nameLeft: String? = null,
        isEnabled: Boolean = true,
        id: Any = 0,
        icon: Int,
        iconCircle: Boolean = false,
        iconRealColor: Boolean = true,
        center: Boolean = false
    ) {
        list.add(
            DialogOption(
                name,
                descriptionTitle,
                description,
                nameLeft,
                icon,
                isEnabled,
                id = id,
                iconCircle = iconCircle,
                iconRealColor = iconRealColor,
                center = center
            )
        )
    }

    /**
     * Drawable variant. It passes null in the resource-id slot and hands the drawable over as
     * iconDrawable.
     */
    fun addOption(
        name: String,
        descriptionTitle: String? = null,
        description: String? = null,
        nameLeft: String? = null,
        isEnabled: Boolean = true,
        id: Any = 0,
        icon: Drawable? = null,
        iconCircle: Boolean = false,
        iconRealColor: Boolean = true,
        center: Boolean = false
    ) {
        list.add(
            DialogOption(
                name,
                descriptionTitle,
                description,
                nameLeft,
                null,
                isEnabled,
                id = id,
                iconDrawable = icon,
                iconCircle = iconCircle,
                iconRealColor = iconRealColor,
                center = center
            )
        )
    }

    /**
     * Variant for an icon loaded from a URL. Both the resource-id and drawable slots are null, and
     * the string goes to iconUrl.
     */
    fun addOptionIconUrl(
        name: String,
        descriptionTitle: String? = null,
        description: String? = null,
        nameLeft: String? = null,
        isEnabled: Boolean = true,
        id: Any = 0,
        icon: String? = null,
        iconCircle: Boolean = false,
        iconRealColor: Boolean = true,
        center: Boolean = false
    ) {
        list.add(
            DialogOption(
                name,
                descriptionTitle,
                description,
                nameLeft,
                null,
                isEnabled,
                id = id,
                iconDrawable = null,
                iconCircle = iconCircle,
                iconRealColor = iconRealColor,
                center = center,
                iconUrl = icon
            )
        )
    }

    /**
     * Show dialog with activity's fragment manager
     */
    fun show(activity: FragmentActivity, onShow: (BottomSheetDialogFragment) -> Unit) {
        // onShow runs before the transaction is committed, so the caller can configure options and
        // listeners there before setupDialog reads them.
        onShow(this)
        show(activity.supportFragmentManager, "tag")
    }

    /**
     * Show dialog with fragment
     */
    fun show(activity: Fragment, onShow: (BottomSheetDialogFragment) -> Unit) {
        onShow(this)
        // Uses the fragment's fragmentManager under the same fixed tag as the activity variant.
        show(activity.fragmentManager!!, "tag")
    }


    /**
     * Stores the callback, which receives the chosen DialogOption, an Int and a nullable value. It
     * takes effect only if set before the dialog is set up.
     */
    fun onOptionSelectListener(onOptionSelect: (DialogOption,Int,Any?)->Unit){
        optionClickListener = onOptionSelect
    }


    /**
     * When user pressed on back button or touch outside view
     */
    fun onDismiss(l:()->Unit){
        // Stores the callback that onDismiss(DialogInterface) invokes after the framework has
        // handled the dismissal.
        this.dismissListener = l
    }

    /**
     * Only delegates; dismissListener is not called here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    /**
     * A cancel is followed by a dismiss, so dismissListener runs once, here, for a back press or an
     * outside touch too.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }


}
