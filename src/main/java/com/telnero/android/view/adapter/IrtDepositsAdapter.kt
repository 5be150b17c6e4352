/*
 * Binds a list of Deposit records into RecyclerView rows inflated from item_irt_deposit. Each row
 * shows a fixed "irt" icon and code, a Jalali date, and the amount formatted with the adapter's
 * isoCode. When the deposit has a description, the row also shows a masked card or Sheba number
 * with a bank logo. Tapping a row hands its Deposit to the Listener.
 */
package com.telnero.android.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnero.android.R
import com.telnero.android.model.data.Deposit
import com.telnero.android.utils.U

import kotlinx.android.synthetic.main.item_irt_deposit.view.*

class IrtDepositsAdapter(
    val activity: Activity,
    val isoCode: String,
    val list: ArrayList<Deposit>,
    val listener: Listener
): RecyclerView.Adapter<IrtDepositsAdapter.ViewHolder>()
{
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_irt_deposit, parent, false)
    )

    interface Listener
    {
        fun onClick(deposit: Deposit)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        val item = list[position]

        // The icon and currency code come from this constant rather than from isoCode, which is
        // used only for the amount.
        val name = "irt"
        U.setCryptoIcon(holder.itemView.imgCryptoIcon, name)
        holder.itemView.txtCurrencyIsoCode.text = U.getBeautifiedIsoCode(name)

        val deposit = item

        val date = U.getJalaliTime(deposit.created_at, "Y/m/d - H:m")
        holder.itemView.txtDateAndTime.text = date

        val amount = U.getAmount(deposit.amount.toDouble(), isoCode)
        holder.itemView.txtAmount.text = amount

        // Both branches set lnrDetails visibility because holders are recycled. Without the GONE
        // branch, a row reused from a deposit that had details would keep showing them.
        if (deposit.description != null)
        {
            holder.itemView.lnrDetails.visibility = View.VISIBLE

            // Descriptions starting with "IR" are Sheba numbers, the rest card numbers
            val isSheba = deposit.description.startsWith("IR")

            U.setBankLogo(activity, holder.itemView.imgBankLogo, deposit.description, isSheba)

            // Keeps the first and last four characters, so "1234567812345678" becomes
            // "1234****5678". A string shorter than eight characters shows overlapping parts, so
            // "12345" becomes "1234****2345".
            val number =
                deposit.description.take(4) + "****" + deposit.description.takeLast(4)

            holder.itemView.txtCardNumberOrSheba.text = number

            holder.itemView.txtTitle.text =
                U.getString(if (isSheba) R.string.shebaNumber else R.string.cardNumber)
        }
        else holder.itemView.lnrDetails.visibility = View.GONE

        holder.itemView.lnrDeposit.setOnClickListener { listener.onClick(deposit) }
    }
}
