/*
 * Binds a list of bank accounts to card rows. Each row shows the formatted IBAN, a bank matched
 * from the IBAN's bank code, that bank's two-color gradient and logos, and a status. Each bind
 * looks the bank up again from getBanksData and writes every view, so a recycled row keeps nothing
 * from its previous item. Tapping a row's card hands its BankAccount to the Listener.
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
import com.telnero.android.utils.U.separateSheba
import com.telnero.android.utils.U.setBankLogo
import kotlinx.android.synthetic.main.item_bankaccount.view.*

class BankAccountsAdapter(val activity: Activity, val list: ArrayList<BankAccount>, val listener: Listener) : RecyclerView.Adapter<BankAccountsAdapter.ViewHolder>() {

    // Holds no fields; onBindViewHolder reaches each child view through the synthetic accessors on
    // itemView.
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bankaccount, parent, false))
    }

    // The adapter reads the caller's list directly, so whoever changes that list must notify the
    // adapter before the next layout.
    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]

        holder.itemView.txtCardNumber.text = separateSheba(item.iban)
        // Skip the country code and check digits, then read the three-digit bank code
        val bankCodeFromSheba = item.iban.removeRange(0..3).toString().take(3)
        // The bank is matched by the code's integer value, so leading zeros are ignored. An IBAN
        // with no matching bank is shown without bank colors or name, and toInt() throws on
        // non-digits. Example: an IBAN
        // starting "IR06296…" has its first four characters dropped, leaving "296", which is
        // matched as 296.
        val banksData = getBanksData(activity)
            .filter { it.field6.toInt() == bankCodeFromSheba.toInt() }.firstOrNull()

        var drawable: GradientDrawable? = null
        if (banksData != null) {
            // Each color string is read as three comma-separated decimal components and turned
            // into a hex color, so "12,34,255" becomes "#0c22ff". Fewer than three components, or
            // a part that is not digits, makes this throw.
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
        // Both branches set a background, which resets a recycled row that last showed another
        // bank's gradient.
        if (drawable != null) holder.itemView.frameBankCard.setBackground(drawable)
        else holder.itemView.frameBankCard.setBackgroundResource(R.color.colorDefaultBankCard)

        setBankLogo(
            activity,
            holder.itemView.imgBackgroundBankLogo,
            item.iban,
            true
        )
        setBankLogo(
            activity,
            holder.itemView.imgBankLogo,
            item.iban,
            true
        )
        // With no matched bank this writes null, which clears any name left from a recycled row.
        holder.itemView.txtBankName.text = banksData?.bankName

        // Only status 0 counts as pending; every other value is shown as confirmed, in green.
        holder.itemView.txtStatus.text =
            if (item.status == 0) getString(R.string.pending) else getString(R.string.confirmed)

        holder.itemView.txtStatus.setTextColor(activity.resources.getColor(
            if (item.status == 0) R.color.colorRedText else R.color.colorGreenText
        ))

        holder.itemView.card.setOnClickListener { listener.onClick(item) }
    }

    interface Listener {
        fun onClick(bankAccount: BankAccount)
    }
}
