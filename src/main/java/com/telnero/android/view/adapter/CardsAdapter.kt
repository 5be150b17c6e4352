/*
 * Binds bank cards to rows showing the owner's name, the card number in groups of four, and a
 * verification status. Each row also shows the bank matched from the card's first six digits, with
 * that bank's gradient, logos and name. Each bind looks the bank up again and writes every view,
 * so recycled rows are fully reset. Tapping a row's card hands its BankAccount to the Listener.
 */
package com.telnero.android.view.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnero.android.R
import com.telnero.android.model.data.BankAccount
import com.telnero.android.utils.U.getBanksData
import com.telnero.android.utils.U.getString
import com.telnero.android.utils.U.setBankLogo
import kotlinx.android.synthetic.main.item_card.view.*

class CardsAdapter(
    val activity: Activity,
    val list: ArrayList<BankAccount>,
    val listener: Listener
) :
    RecyclerView.Adapter<CardsAdapter.ViewHolder>() {

    // Holds no fields; views are reached through the synthetic accessors on itemView.
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_card, parent, false)
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]

        holder.itemView.txtUserName.text = item.owner_name
        // The bank is matched on the integer value of the card's first six digits. A card with
        // no matching bank is shown without bank colors or name, and toInt() throws if those
        // characters are not all digits.
        val banksData = getBanksData(activity)
            .filter { it.firstSixNumber == item.card_number.take(6).toInt() }.firstOrNull()

        var drawable: GradientDrawable? = null
        if (banksData != null) {
            // Each color string must hold three comma-separated decimal components, which become a
            // hex color, so "0,128,64" gives "#008040". A missing component, or one that is not
            // digits, makes this throw.
            val firstColor = banksData
                .firstColorRGB.split(",")
            val firstColorRgb = String.format(
                "#%02x%02x%02x", firstColor[0].toInt(),
                firstColor[1].toInt(), firstColor[2].toInt()
            )
            val secondColor = banksData
                .secondColorRGB.split(",")
            val secondColorRgb = String.format(
                "#%02x%02x%02x", secondColor[0].toInt(),
                secondColor[1].toInt(), secondColor[2].toInt()
            )

            val colors = intArrayOf(Color.parseColor(firstColorRgb), Color.parseColor(secondColorRgb))
            drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        }
        // Both branches set a background, so a recycled row never keeps the previous bank's
        // gradient.
        if (drawable != null) holder.itemView.frameBankCard.setBackground(drawable)
        else holder.itemView.frameBankCard.setBackgroundResource(R.color.colorDefaultBankCard)

        // The logo is chosen from the card number, and no fourth argument is passed, unlike the
        // IBAN-based bank account rows.
        setBankLogo(
            activity,
            holder.itemView.imgBackgroundBankLogo,
            item.card_number
        )
        setBankLogo(
            activity,
            holder.itemView.imgBankLogo,
            item.card_number
        )
        holder.itemView.txtBankName.text = banksData?.bankName
        holder.itemView.txtCardNumber.text = item.card_number

        // Split the card number into groups of four digits
        holder.itemView.txtCardNumber.text = holder.itemView.txtCardNumber.text
            .replaceRange(4, 4, " ")
        // Each insertion index counts the spaces already added, so these steps must run in this
        // order. "1234567812345678" becomes "1234 567812345678", then "1234 5678 12345678", then
        // "1234 5678 1234 5678". A card number shorter than 12 characters makes replaceRange
        // throw.
        holder.itemView.txtCardNumber.text = holder.itemView.txtCardNumber.text
            .replaceRange(9, 9, " ")
        holder.itemView.txtCardNumber.text = holder.itemView.txtCardNumber.text
            .replaceRange(14, 14, " ")

        // Statuses 0 to 3 each map to their own label; any other value, including a negative one,
        // shows the generic pending text.
        holder.itemView.txtStatus.text = when (item.verify_status) {
            2 -> getString(R.string.confirmed)
            3 -> getString(R.string.rejected)
            0 -> getString(R.string.pendingOnAppName)
            1 -> getString(R.string.pendingOnMarkaziBank)
            else -> getString(R.string.pending)
        }
        // Only confirmed (2) and rejected (3) get green and red; both pending stages and unknown
        // values use the accent color.
        holder.itemView.txtStatus.setTextColor(
            activity.resources.getColor(
                when (item.verify_status) {
                    2 -> R.color.colorGreenText
                    3 -> R.color.colorRedText
                    else -> R.color.colorAccentText
                }
            )
        )

        holder.itemView.card.setOnClickListener { listener.onClick(item) }
    }

    interface Listener {
        fun onClick(card: BankAccount)
    }
}
