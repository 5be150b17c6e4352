/*
 * A RecyclerView adapter that shows one row per currency code and keeps each row's buy and sell
 * price live from a Pusher channel. When a row is bound, it leaves and rejoins that currency's
 * overall-rate channel for the current base currency and clears the row's remembered prices. The
 * incoming overall.rate events are decoded off the main thread and written to the row on the UI
 * thread. When a row is recycled, it leaves its channel.
 */
package com.telnero.android.view.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnero.android.R
import com.telnero.android.model.data.SocketOverallRateResponse
import com.telnero.android.utils.U
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pusher.client.channel.ChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener
import kotlinx.android.synthetic.main.item_category_currency.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CategoryCurrencyAdapter(val activity: Activity, val list: ArrayList<String>, val listener: Listener) :
        RecyclerView.Adapter<CategoryCurrencyAdapter.ViewHolder>() {

    /**
     * Base currency used in the channel name and in price formatting; it takes effect for rows
     * only when they are next bound.
     */
    var currentBaseCurrency = "irt"

    interface Listener {
        fun onClick(categoryCurrency: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_category_currency, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val categoryCurrency = list[position]

        // Local to this binding, so each fresh bind lets one event through the subscription
        // listener again.
        var isReceivedRateAfterSubscribe = false

        U.setCryptoIcon(holder.itemView.imgCryptoIcon, categoryCurrency)
        holder.itemView.txtCurrencyIsoCode.text = categoryCurrency.toUpperCase()
        holder.itemView.txtPersianCurrencyIsoCode.text = U.getFaIsoCode(categoryCurrency)

        // The channel name joins the row's currency with the base currency, so each pair has its
        // own channel.
        val overallRateChannel = "overall-rate.$categoryCurrency-$currentBaseCurrency-YOUR_CHANNEL_SECRET"
        holder.overallRateChannel = overallRateChannel
        // Resetting to zero means the first price after a rebind is shown without a colour
        // comparison against another currency's old price.
        holder.lastBuyPrice = 0.0
        holder.lastSellPrice = 0.0
        // Unsubscribing first avoids a second subscription if the same channel is still held by
        // this or another row.
        U.pusher?.unsubscribe(overallRateChannel)
        U.pusher?.subscribe(overallRateChannel, object : ChannelEventListener {
            override fun onSubscriptionSucceeded(channelName: String?) {
                U.print("yes", "fj2930f923u")
            }

            override fun onEvent(event: PusherEvent?) {
                //decode evene afte 1 time reseve
                if (!isReceivedRateAfterSubscribe) {
                    decodeOverallRateEvent(holder, categoryCurrency, event!!)
                    isReceivedRateAfterSubscribe = true
                }
            }
        }, "overall.rate")!!.bind("overall.rate", object : SubscriptionEventListener {

            //UI Optimization
            private var canUIShowThis = true

            // Throttle: an event that arrives while the flag is false is dropped, not queued. The
            // flag is set back to true by the callback given to U.doAfterForLoop(10 * 1000).
            override fun onEvent(event: PusherEvent?) {
                if (canUIShowThis) {
                    //update socket
                    canUIShowThis = false
                    U.doAfterForLoop(10 * 1000) {
                        canUIShowThis = true
                    }

                    decodeOverallRateEvent(holder, categoryCurrency, event!!)
                }
            }
        })

        //on currency clicked
        holder.itemView.cardCurrency.setOnClickListener { listener.onClick(categoryCurrency) }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Leaving the channel here stops events for a row that is no longer shown from writing
        // into a reused holder.
        holder.overallRateChannel?.let { U.pusher?.unsubscribe(it) }
        holder.overallRateChannel = null
    }

    @SuppressLint("SetTextI18n")
    private fun decodeOverallRateEvent(holder: ViewHolder, categoryCurrency: String, event: PusherEvent) {
        // JSON decoding runs on a background thread. Views are only touched inside runOnUiThread.
        GlobalScope.launch(Dispatchers.Default) {
            val data = Gson().fromJson<SocketOverallRateResponse>(U.decodeJson(U.toJson(event)), object : TypeToken<SocketOverallRateResponse>() {}.type).eventData.data
            // A null inner payload skips the update, leaving the row's text and last prices
            // unchanged.
            data.data?.apply {
                try {
                    activity.runOnUiThread {
                        U.print(U.toJson(this), "f80203uf2309uf")

                        //buying price
                        val buyPrice = this.buyRate
                        // Zero means no earlier price, so the first one is shown without a colour
                        // change. Each row compares against its own last price.
                        if (holder.lastBuyPrice != 0.0)
                            U.changeTextColorTemporarily(activity, holder.itemView.txtBuyPrice, holder.lastBuyPrice, buyPrice)
                        holder.lastBuyPrice = buyPrice

                        //selling price
                        val sellPrice = this.sellRate
                        if (holder.lastSellPrice != 0.0)
                            U.changeTextColorTemporarily(activity, holder.itemView.txtSellPrice, holder.lastSellPrice, sellPrice)
                        holder.lastSellPrice = sellPrice

                        // The price is formatted by U.getAmount for the currency pair, followed by
                        // U.getFaIsoCode for the base currency, with a space on each side.
                        holder.itemView.txtBuyPrice.text = U.getAmount(buyPrice, categoryCurrency, currentBaseCurrency, space = true) + " ${U.getFaIsoCode(currentBaseCurrency)} "
                        holder.itemView.txtSellPrice.text = U.getAmount(sellPrice, categoryCurrency, currentBaseCurrency, space = true) + " ${U.getFaIsoCode(currentBaseCurrency)} "
                    }
                } catch (e: Exception) {
                }

            }

        }
    }

    /**
     * Each holder keeps its own channel and last prices, so price comparisons and unsubscribing
     * follow the view being reused.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var overallRateChannel: String? = null
        var lastBuyPrice = 0.0
        var lastSellPrice = 0.0
    }
}
