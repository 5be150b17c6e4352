/*
 * Binds a list of Wallet items into rows of the item_wallet layout for a RecyclerView and passes
 * taps back through the Listener interface. The adapter reads the list it was given by position,
 * so a caller that changes that list has to notify the adapter itself. Each row is filled
 * completely in onBindViewHolder, including a fresh click handler, because recycled views keep
 * whatever the previous row set.
 */
package com.telnero.android.view.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnero.android.R
import com.telnero.android.model.data.Wallet
import com.telnero.android.utils.U
import kotlinx.android.synthetic.main.item_wallet.view.*

class WalletsAdapter(
    val activity: Activity,
    val list: ArrayList<Wallet>,
    val listener: Listener
) : RecyclerView.Adapter<WalletsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_wallet,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = list.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]

        U.setCryptoIcon(holder.itemView.imgCryptoIcon, item.iso_code)

        holder.itemView.txtCurrencyIsoCode.text = U.getBeautifiedIsoCode(item.iso_code)

        holder.itemView.txtPersianCurrencyIsoCode.text = U.getFaIsoCode(item.iso_code)

        // Throws a NullPointerException if the wallet has no userWallet or no balance; the same
        // holds for usdt_balance, irt_balance and freezed_balance below.
        holder.itemView.txtWalletBalance.text =
            U.getAmount(item.userWallet?.balance!!, item.iso_code)

        // The comparison is exact, so only the lowercase code "usdt" hides the conversion line.
        holder.itemView.txtWalletBalanceUSDT.visibility =
            if (item.iso_code == "usdt") View.GONE
            else View.VISIBLE
        holder.itemView.txtWalletBalanceUSDT.text =
            "≈ ${U.getAmount(item.usdt_balance!!, "usdt")} ${"usdt".uppercase()}"

        // Available balance is balance minus freezed_balance, both as BigDecimal; for example, 1.5
        // and 0.25 give 1.25.
        val available = item.userWallet?.balance!!.toString().toBigDecimal() - item.userWallet?.freezed_balance!!.toBigDecimal()

        holder.itemView.txtTomanEquivalent.text =
            "${U.getAmount(item.irt_balance!!, "irt")}"

        holder.itemView.txtUsdtEquivalent.text =
            "${U.getAmount(item.usdt_balance!!, "usdt")}"


        holder.itemView.txtAvailableBalance.text =
            "${U.getAmount(available, item.iso_code)}"

        holder.itemView.txtFreezedBalance.text =
            "${U.getAmount(item.userWallet?.freezed_balance!!.toDouble(), item.iso_code)}"




        holder.itemView.rltvWallet.setOnClickListener {
            listener.onClick(item)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface Listener {
        fun onClick(wallet: Wallet)
    }
}
