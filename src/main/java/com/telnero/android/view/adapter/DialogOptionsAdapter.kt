/*
 * Renders DialogOption entries as rows of item_dialog_option, where each option decides its text
 * alignment, title colour, description section, left-hand name, icon source and icon style.
 * Because rows are recycled, onBindViewHolder sets both the on and the off state of each view from
 * the option, and falls back to layout defaults captured by ViewHolder when no option value
 * applies. Taps on an enabled row go to Listener.onOptionClick, while a disabled row only bounces
 * its description title. Tapping the description bar fades the description text in or out and
 * flips the option's isDescriptionVisible flag, so the state survives rebinding.
 */
package com.telnero.android.view.adapter

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telnero.android.R
import com.telnero.android.model.data.DialogOption
import com.telnero.android.utils.U
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.item_dialog_option.view.*

class DialogOptionsAdapter(val context: Context, val list:ArrayList<DialogOption>, val listener: Listener) :
    RecyclerView.Adapter<DialogOptionsAdapter.ViewHolder>() {


    interface Listener
    {
        fun onOptionClick(dialogOption: DialogOption, position: Int,id:Any)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_option, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    // Captures the title colours and both icon visibilities from the freshly inflated layout
    // before any bind changes them, so later binds can put them back.
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val defaultTitleColors = itemView.txtDialogOptionDescriptionTitle.textColors
        val defaultIconVisibility = itemView.imgDialogOptionIcon.visibility
        val defaultIconCircleVisibility = itemView.imgDialogOptionIconCircle.visibility
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = list[position]
        holder.itemView.txtDialogOptionName.text = option.name
        holder.itemView.txtDialogOptionDescriptionTitle.text = option.descriptionTitle
        holder.itemView.txtDialogOptionDescription.text = option.description
        // The params object belongs to lnrTexts and may still carry rules from a previous bind, so
        // each branch removes the opposite rule before adding its own.
        val param = holder.itemView.lnrTexts.layoutParams as RelativeLayout.LayoutParams
        holder.itemView.lnrTexts.setLayoutParams(param)
        // center must be non-null, because a null value throws at this unwrap.
        if (option.center!!) {
            param.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            param.rightMargin = U.dpToPix(context, 40).toInt()
        }
        else {
            param.removeRule(RelativeLayout.CENTER_IN_PARENT)
            param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            // With no icon source of any kind the text block sits flush right; otherwise the 40 dp
            // right margin leaves room for the icon.
            if (option.icon == null && option.iconDrawable == null && option.iconUrl == null)
            {
                param.rightMargin = 0
            }
            else{
                param.rightMargin = U.dpToPix(context, 40).toInt()
            }
        }
        holder.itemView.lnrTexts.setLayoutParams(param)

        if (!option.isEnable) {
            holder.itemView.txtDialogOptionDescriptionTitle.setTextColor(context.resources.getColor(R.color.colorAccentText))
        } else {
            holder.itemView.txtDialogOptionDescriptionTitle.setTextColor(holder.defaultTitleColors)
        }
        // Example: a descriptionTitle of "Fees" with a description of "" shows lnrDescription
        // here, but the description check further down then disables it and hides the arrow, so
        // the arrow's final state follows description alone.
        if (!option.descriptionTitle.equals("") && option.descriptionTitle != null) {
            holder.itemView.lnrDescription.visibility = View.VISIBLE
            holder.itemView.imgDescriptionArrowDown.visibility = View.VISIBLE
        }
        else {
            holder.itemView.lnrDescription.visibility = View.GONE
            holder.itemView.imgDescriptionArrowDown.visibility = View.GONE
        }
        if (option.nameLeft.equals("") || option.nameLeft == null)
            holder.itemView.txtDialogOptionNameLeft.visibility = View.GONE
        else {
            holder.itemView.txtDialogOptionNameLeft.text = option.nameLeft
            holder.itemView.txtDialogOptionNameLeft.visibility = View.VISIBLE
        }
        // The spacer views take the place of the description title and appear only when there is
        // none.
        if (!option.descriptionTitle.equals("") && option.descriptionTitle != null) {
            holder.itemView.spaceBetweenNameAndDescription.visibility = View.GONE
            holder.itemView.spaceWithoutDescription1.visibility = View.GONE
            holder.itemView.spaceWithoutDescription2.visibility = View.GONE
        }
        else {
            holder.itemView.spaceBetweenNameAndDescription.visibility = View.VISIBLE
            holder.itemView.spaceWithoutDescription1.visibility = View.VISIBLE
            holder.itemView.spaceWithoutDescription2.visibility = View.VISIBLE
        }
        if (!option.description.equals("") && option.description != null) {
            holder.itemView.imgDescriptionArrowDown.visibility = View.VISIBLE
            holder.itemView.lnrDescription.isEnabled = true
        } else {
            holder.itemView.lnrDescription.isEnabled = false
            holder.itemView.imgDescriptionArrowDown.visibility = View.GONE
        }

        // Icon sources are tried in order: resource id, then Drawable, then URL through Picasso.
        // The same image goes into both the plain view and the circle view, and the next block
        // picks which of the two shows.
        if (option.icon != null) {
            holder.itemView.imgDialogOptionIconCircle.setImageResource(option.icon!!)
            holder.itemView.imgDialogOptionIcon.setImageResource(option.icon!!)
        }
        else if (option.iconDrawable != null)
        {
            holder.itemView.imgDialogOptionIconCircle.setImageDrawable(option.iconDrawable!!)
            holder.itemView.imgDialogOptionIcon.setImageDrawable(option.iconDrawable!!)
        }
        else if (option.iconUrl != null){
            Picasso.get().load(option.iconUrl).into(holder.itemView.imgDialogOptionIconCircle)
            Picasso.get().load(option.iconUrl).into(holder.itemView.imgDialogOptionIcon)
        }
        else
        {
            // Hiding both views here matters for recycled rows: when iconCircle is set it
            // overrides this, and otherwise the catch below leaves them hidden because no icon
            // source exists.
            holder.itemView.imgDialogOptionIcon.visibility = View.GONE
            holder.itemView.imgDialogOptionIconCircle.visibility = View.GONE
        }
        try {
            if (option.iconCircle!!)
            {
                holder.itemView.imgDialogOptionIconCircle.visibility = View.VISIBLE
                holder.itemView.imgDialogOptionIcon.visibility = View.GONE
            }
            else
            {
                holder.itemView.imgDialogOptionIconCircle.visibility = View.GONE
                holder.itemView.imgDialogOptionIcon.visibility = View.VISIBLE
            }
        }
        // iconCircle may be unset; an option with an icon then gets the layout's icon visibility
        catch (ex:Exception){
            if (option.icon != null || option.iconDrawable != null || option.iconUrl != null) {
                holder.itemView.imgDialogOptionIcon.visibility = holder.defaultIconVisibility
                holder.itemView.imgDialogOptionIconCircle.visibility = holder.defaultIconCircleVisibility
            }
        }

        // Only the plain icon is tinted, so the circle icon keeps its own colours in both cases.
        if (!option.iconRealColor)
            holder.itemView.imgDialogOptionIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryText))
        else
            holder.itemView.imgDialogOptionIcon.clearColorFilter()

        // position is captured at bind time and passed to the listener together with the option
        // and its id.
        holder.itemView.lnrDialogOption.setOnClickListener {
            if (option.isEnable) {
                listener.onOptionClick(option,position,option.id)
            } else {
                YoYo.with(Techniques.Bounce).duration(500).playOn(holder.itemView.txtDialogOptionDescriptionTitle)
            }
        }

        // Restores the expanded or collapsed state stored on the option, so a rebound row matches
        // its last toggle.
        holder.itemView.txtDialogOptionDescription.visibility = if (option.isDescriptionVisible) View.VISIBLE else View.GONE
        holder.itemView.lnrDescription.setOnClickListener {
            YoYo.with(if(option.isDescriptionVisible) Techniques.FadeOutDown else Techniques.FadeInUp)
                .withListener(object:Animator.AnimatorListener{
                    override fun onAnimationRepeat(p0: Animator) {

                    }

                    override fun onAnimationEnd(p0: Animator) {

                    }

                    override fun onAnimationCancel(p0: Animator) {

                    }

                    // State is switched at animation start. Showing sets VISIBLE at once so the
                    // fade-in runs on a visible view, while hiding passes GONE to U.doAfter with
                    // 200, the same number as the fade's duration.
                    override fun onAnimationStart(p0: Animator) {
                        if(option.isDescriptionVisible)
                        {
                            U.doAfter(200){
                                holder.itemView.txtDialogOptionDescription.visibility = View.GONE
                            }
                        }
                        else
                        {
                            holder.itemView.txtDialogOptionDescription.visibility = View.VISIBLE
                        }
                        // The flag flips once per tap, and the next tap reads it to choose between
                        // FadeOutDown and FadeInUp.
                        option.isDescriptionVisible = !option.isDescriptionVisible
                    }
                }).duration(200).playOn(holder.itemView.txtDialogOptionDescription)

        }
    }

    class animationListener : Animator.AnimatorListener{
        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {

        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {

        }

    }
}
