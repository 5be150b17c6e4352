/*
 * Shows one row per currency pair in a market list, with each row fed live price data from a
 * per-pair Pusher channel. Binding a row tags its view with the pair, subscribes to that pair's
 * channel and attaches two listeners: one handles just the first event after subscribing, the
 * other handles every event at a limited rate. Both decode the event into the pair's latest trade
 * and pass it to processDataForItem. On the UI thread, processDataForItem fills only the fields
 * the data carries and then makes the card clickable.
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
import com.telnero.android.utils.custom.CustomTextView
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pusher.client.channel.ChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The adapter reads the caller's list directly and does not copy it, so changes to that list need
 * the usual notify calls.
 */
class TradeMarketsIRTAdapter(
    val activity: Activity,
    val list: ArrayList<ConfigsCurrencyPair>,
    val listener: Listener
) :
    RecyclerView.Adapter<TradeMarketsIRTAdapter.ViewHolder>() {

    /**
     * Gets the pair of a card the user taps, but only after that row has shown at least one
     * update.
     */
    interface Listener {
        fun onClick(currencyPair: ConfigsCurrencyPair)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_trade_market, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = list[position]
        // The tag is compared by reference in processDataForItem, so a recycled holder drops
        // updates still arriving for the pair it showed before.
        holder.itemView.tag = item
        // The click handler is cleared here and set again only in processDataForItem, so a row is
        // not clickable until data for its current pair has arrived.
        holder.itemView.findViewById<MaterialCardView>(R.id.cardCurrency).setOnClickListener(null)
        val icon = holder.itemView.findViewById<CircleImageView>(R.id.imgCryptoIcon)
        U.setCryptoIcon(icon, item.currency1_iso_code)

        holder.itemView.findViewById<CustomTextView>(R.id.txtCurrencyIsoCode).text =
            U.getBeautifiedIsoCode(item.currency1_iso_code)
        holder.itemView.findViewById<CustomTextView>(R.id.txtPersianCurrencyIsoCode).text =
            U.getFaIsoCode(item.currency1_iso_code)

        // The channel listener below captures this per-bind flag, so each new bind gets one fresh
        // first update.
        var isReceivedRateAfterSubscribe = false
        // For example, currency codes BTC and IRT give the channel name "order.BTC-IRT".
        val channelName = "order.${item.currency1_iso_code}-${item.currency2_iso_code}"
        // Rebinding a row for a pair already subscribed would subscribe to the same channel again,
        // so any earlier subscription for it is dropped first.
        U.pusher?.unsubscribe(channelName)

        val channel = U.pusher?.subscribe(
            channelName,
            object : ChannelEventListener {
                override fun onEvent(event: PusherEvent) {

                    //  فقط اولین رویداد پس از اشتراک در کانال پردازش می‌شود

                    if (!isReceivedRateAfterSubscribe) {

                        val response = decodeOrderEvent(event)
                        response?.let {
                            processDataForItem(holder, item, it)
                        }
                        //  تغییر وضعیت کانال به تکمیل شده پس از دریافت نرخ ارز
                        isReceivedRateAfterSubscribe = true
                    }

                }

                override fun onSubscriptionSucceeded(channelName: String?) {
                    //  اشتراک در کانال با موفقیت انجام شد
                    U.print("yes", "fj2930f923u")
                }

            },
            "order.list"
        )

        // at most one update is shown every 10 seconds
        var canUIShowThis = true
        // Holds only the newest event that arrived while showing was blocked; older held events
        // are overwritten.
        var pendingEvent: PusherEvent? = null
        channel!!.bind("order.list", object : SubscriptionEventListener {
            override fun onEvent(event: PusherEvent) {
                // Events arriving within 10000 ms of the last shown one are held, and only the
                // latest of them is shown when that interval ends, so the row lags by up to 10 seconds.
                if (canUIShowThis) {
                    show(event)
                } else {
                    pendingEvent = event
                }
            }

            // For example, if events arrive at 0 s, 3 s and 7 s, the first is shown at once and
            // the one from 3 s is replaced by the one from 7 s, which is shown at 10 s. If nothing
            // arrives before 20 s, the flag is reset at that point.
            private fun show(event: PusherEvent) {
                canUIShowThis = false
                // The next window is scheduled before decoding, so the timing still applies when
                // decoding finds no trade.
                U.doAfterForLoop(10000) {
                    val next = pendingEvent
                    pendingEvent = null
                    if (next != null) show(next) else canUIShowThis = true
                }
                val response = decodeOrderEvent(event)
                response?.let {
                    processDataForItem(holder, item, it)
                }
            }
        })
    }

    /**
     * Turns the event into JSON with U.toJson, passes it through U.decodeJson and parses the
     * result with Gson. Null is returned when the trade data is absent, and callers then skip the
     * update.
     */
    private fun decodeOrderEvent(event: PusherEvent): LiveOrder? {

        val r = U.decodeJson(U.toJson(event))
        U.print(r, "f028u30fu23")

        val myType = object : TypeToken<SocketLiveOrdersResponse>() {
        }.type
        val response = Gson().fromJson(r, myType) as SocketLiveOrdersResponse

        U.print(U.toJson(response.eventData.data.last_trade), "f028u30fu23")

        return response.eventData.data.last_trade
    }

    private fun processDataForItem(
        holder: ViewHolder,
        currencyPair: ConfigsCurrencyPair,
        data: LiveOrder
    ) {
        // Changes to the views are posted to the activity's main thread, whichever thread
        // delivered the event.
        activity.runOnUiThread {
            // Updates for a pair this row no longer shows are ignored.
            if (holder.itemView.tag !== currencyPair) return@runOnUiThread
            val currentRate = data.rate
            val highestPrice24H = data.highest_price_24_h?.toDouble()
            val lowestPrice24H = data.lowest_price_24_h?.toDouble()
            val volume24H = data.volume_24_h?.toDouble()
            val changePercentage24H = data.change_percentage_24_h?.toDouble()

            // show details
            with(holder) {
                // Each field is updated only when the event carries its value, so missing values
                // keep the text from an earlier update.
                if (currentRate != null) {
                    // Formats the rate for the pair's two currencies, with the unit name added.
                    val amount =
                        U.getAmount(
                            currentRate.toDouble(),
                            currencyPair.currency1_iso_code,
                            currencyPair.currency2_iso_code,
                            need_to_unit_name = true
                        )
                    itemView.findViewById<CustomTextView>(R.id.txtLastPrice).text = amount
                }

                if (highestPrice24H != null) {
                    val amount =
                        U.getAmount(
                            highestPrice24H,
                            currencyPair.currency1_iso_code,
                            currencyPair.currency2_iso_code,
                            need_to_unit_name = true
                        )
                    itemView.findViewById<CustomTextView>(R.id.txtHighestPrice).text = amount
                }

                if (lowestPrice24H != null) {
                    val amount =
                        U.getAmount(
                            lowestPrice24H,
                            currencyPair.currency1_iso_code,
                            currencyPair.currency2_iso_code,
                            need_to_unit_name = true
                        )
                    itemView.findViewById<CustomTextView>(R.id.txtLowestPrice).text = amount
                }

                if (volume24H != null) {
                    // The volume is cut to whole units before digit grouping is applied.
                    val amount =
                        U.separateNumber(U.limitDecimal(volume24H, 0))
                    itemView.findViewById<CustomTextView>(R.id.txtVolume).text = amount
                }

                if (changePercentage24H != null) {
                    val amount =
                        "${U.limitDecimal(changePercentage24H, 2)} %"
                    itemView.findViewById<CustomTextView>(R.id.txtChangePercent).text = amount

                    // The color is picked from the formatted text: exactly "0.00 %" stays the
                    // primary color, text starting with a minus is red, and anything else, such as
                    // "1.25 %", is green.
                    val color = if (amount == "0.00 %")
                        R.color.colorPrimaryText else if (amount.startsWith('-')) R.color.colorRedText else R.color.colorGreenText

                    itemView.findViewById<CustomTextView>(R.id.txtChangePercent).setTextColor(
                        activity.resources.getColor(
                            color
                        )
                    )
                }

                // This is set on every update, so the handler always refers to the pair the row
                // last confirmed.
                itemView.findViewById<MaterialCardView>(R.id.cardCurrency).setOnClickListener {
                    listener.onClick(currencyPair)
                }
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
