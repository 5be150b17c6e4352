/*
 * Fills RecyclerView rows for currency pairs and keeps each row's price figures updated from a
 * Pusher channel named after the pair. On bind, the row is tagged with its pair and its click
 * handler is cleared. It then resubscribes to the pair's channel and attaches two handlers for
 * "order.list" events. One handler shows only the first event after subscribing; the other shows
 * at most one event per 10 seconds and keeps the latest event that arrives in between. Each shown
 * event is decoded into a LiveOrder, and the row's views are updated on the UI thread.
 */
package com.telnero.android.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnero.android.R
import com.telnero.android.model.data.ConfigsCurrencyPair
import com.telnero.android.model.data.LiveOrder
import com.telnero.android.model.data.SocketLiveOrdersResponse
import com.telnero.android.utils.U
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pusher.client.channel.Channel
import com.pusher.client.channel.ChannelEventListener
import com.pusher.client.channel.PusherEvent

import kotlinx.android.synthetic.main.item_trade_market.view.*

class TradeMarketsUSDTAdapter(val activity: Activity, val list: ArrayList<ConfigsCurrencyPair>, val listener: Listener) : RecyclerView.Adapter<TradeMarketsUSDTAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_trade_market, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        U.setCryptoIcon(holder.itemView.imgCryptoIcon, item.currency1_iso_code)
        holder.itemView.txtCurrencyIsoCode.text = U.getBeautifiedIsoCode(item.currency1_iso_code)
        holder.itemView.txtPersianCurrencyIsoCode.text = U.getFaIsoCode(item.currency1_iso_code)

        // only the first event delivered to the subscribe listener is shown
        var isReceivedRateAfterSubscribe = false
        // For a pair whose ISO codes are BTC and USDT, the name is "order.BTC-USDT".
        val channelName = "order.${item.currency1_iso_code}-${item.currency2_iso_code}"

        // processDataForItem compares this tag by identity with the item its callback captured, so
        // callbacks left over from an earlier bind of a recycled row change nothing.
        holder.itemView.tag = item
        // A recycled row must not open its previous pair. The row becomes clickable again only
        // once processDataForItem shows an update for this pair.
        holder.itemView.cardCurrency.setOnClickListener(null)
        // Drops any earlier subscription to this pair's channel so that the subscribe call below
        // starts a fresh one.
        U.pusher?.unsubscribe(channelName)
        val openCurrencyFromChannel: Channel? =
                U.pusher?.subscribe(channelName, object : ChannelEventListener {
                    override fun onEvent(eventName: PusherEvent?) {
                        if (!isReceivedRateAfterSubscribe) {
                            val liveOrder = decodeOrderEvent(eventName!!)
                            if (liveOrder != null)
                                processDataForItem(holder, item, liveOrder)
                            isReceivedRateAfterSubscribe = true
                        }
                    }
                    override fun onSubscriptionSucceeded(channelName: String?) {
                        U.print("yes", "fj2930f923u")
                    }
                }, "order.list")

        // This flag belongs to this bind only. The timer below sets it back to true after 10000
        // ms, or shows the latest event held in the meantime.
        var canUIShowThis = true
        var pendingEvent: PusherEvent? = null
        // Calls itself from the timer. Events at 0 s, 3 s and 7 s: the 0 s event is shown and the
        // window runs to 10 s. The 3 s event is held, then replaced by the 7 s event, which is
        // shown at 10 s and opens a window to 20 s. If nothing is held when the timer fires, the
        // next event is shown at once.
        fun show(event: PusherEvent) {
            canUIShowThis = false
            U.doAfterForLoop(10000L) {
                val next = pendingEvent
                pendingEvent = null
                if (next != null) show(next) else canUIShowThis = true
            }
            val liveOrder = decodeOrderEvent(event)
            if (liveOrder != null)
                processDataForItem(holder, item, liveOrder)
        }
        openCurrencyFromChannel!!.bind("order.list") {
            // show at most one update every 10 seconds
            if (canUIShowThis) show(it!!) else pendingEvent = it
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    interface Listener {
        fun onClick(currencyPair: ConfigsCurrencyPair)
    }


    // Serializes the event with U.toJson, passes the result through U.decodeJson and parses it
    // with Gson into SocketLiveOrdersResponse. It returns last_trade, and callers skip the update
    // when that is null.
    private fun decodeOrderEvent(eventName: PusherEvent): LiveOrder? {
        val json = U.decodeJson(U.toJson(eventName))
        U.print(json, "f028u30fu23")
        val orderData = Gson().fromJson<SocketLiveOrdersResponse>(json, object : TypeToken<SocketLiveOrdersResponse>() {}.type)
        U.print(U.toJson(orderData.eventData.data.last_trade), "f028u30fu23")
        return orderData.eventData.data.last_trade
    }


    // Runs on the activity's UI thread, where views may be changed. A field that is null leaves
    // its view's current text unchanged.
    private fun processDataForItem(holder: ViewHolder, item: ConfigsCurrencyPair, orderData: LiveOrder) =
            //show items in UI
            activity.runOnUiThread {
                // Updates for a pair this row no longer shows are ignored.
                if (holder.itemView.tag !== item) return@runOnUiThread
                val rateNumber = orderData.rate
                val highestPrice = orderData.highest_price_24_h?.toDouble()
                val lowestPrice = orderData.lowest_price_24_h?.toDouble()
                val volume = orderData.volume_24_h?.toDouble()
                val changePercent = orderData.change_percentage_24_h?.toDouble()


                if (rateNumber != null)
                    holder.itemView.txtLastPrice.text = U.getAmount(rateNumber, item.currency1_iso_code, item.currency2_iso_code, isPrice = true)
                if (highestPrice != null)
                    holder.itemView.txtHighestPrice.text = U.getAmount(highestPrice, item.currency1_iso_code, item.currency2_iso_code, isPrice = true)
                if (lowestPrice != null)
                    holder.itemView.txtLowestPrice.text = U.getAmount(lowestPrice, item.currency1_iso_code, item.currency2_iso_code, isPrice = true)


                if (volume != null)
                    // The volume is cut to zero decimals before the digits are grouped.
                    holder.itemView.txtVolume.text = U.separateNumber(U.limitDecimal(volume, 0))


                if (changePercent != null) {
                    val text = "${U.limitDecimal(changePercent, 2)} %"
                    holder.itemView.txtChangePercent.text = text
                    // The colour is chosen from the formatted text, not from the raw number. Text
                    // equal to "0.00 %" gets the primary colour, text starting with '-' gets red,
                    // and anything else gets green.
                    val textColor = when {
                        text == "0.00 %" -> {
                            R.color.colorPrimaryText
                        }
                        text.startsWith('-') ->
                            R.color.colorRedText
                        else -> {
                            R.color.colorGreenText
                        }
                    }
                    holder.itemView.txtChangePercent.setTextColor(activity.resources.getColor(textColor))
                }

                // The click handler is set only here, after an update is shown, so it always
                // reports the pair this row now holds.
                holder.itemView.cardCurrency.setOnClickListener {
                    listener.onClick(item)
                }


            }


}
