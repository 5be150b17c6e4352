/*
 * Shows currency pairs as cards and keeps each card's buy and sell prices live from a Pusher
 * channel for that pair. onBindViewHolder fills in the static icon and names, then resubscribes
 * the pair's channel with two listeners that both pass events to decodeOverallRateEvent. That
 * method parses the event off the main thread and updates the card on the UI thread. The per-pair
 * last-price maps decide when a price change is flashed, and the holder's boundPair lets results
 * meant for a recycled card be dropped.
 */
package com.telnero.android.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnero.android.R
import com.telnero.android.model.data.ConfigsCurrencyPair
import com.telnero.android.model.data.SocketOverallRateData
import com.telnero.android.model.data.SocketOverallRateResponse
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomTextView
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pusher.client.channel.ChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class QuickOrdersIRTAdapter(
    val activity: Activity,
    val list: ArrayList<ConfigsCurrencyPair>,
    val listener: Listener,
) : RecyclerView.Adapter<QuickOrdersIRTAdapter.ViewHolder>() {

    /**
     * Buy and sell prices are held per currency pair, so each event compares against the
     * last price seen for its own pair. 0.0 means no price has been seen yet.
     */
    private val lastBuyPrices = HashMap<String, Double>()
    private val lastSellPrices = HashMap<String, Double>()
    var currentBaseIsoCode = ""

    /**
     * Receives the most recent parsed rate for the card the user tapped.
     */
    interface Listener {
        fun onItemClick(quickOrder: SocketOverallRateData)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_quick_order,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val currencyPair = list[position]
        // Recorded before any async work starts, so rate callbacks can later check that this
        // holder still shows the same pair.
        holder.boundPair = currencyPair
        // Clearing the listener stops a recycled card from sending the previous pair's data. The
        // card stays unclickable until a rate for the new pair arrives.
        holder.itemView.findViewById<MaterialCardView>(R.id.cardCurrency).setOnClickListener(null)

        U.print(U.toJson(list), "f02u30f230jf")

        U.setCryptoIcon(
            holder.itemView.findViewById<CircleImageView>(R.id.imgCryptoIcon),
            iso = currencyPair.currency1_iso_code
        )
        val faIsoCode = U.getFaIsoCode(currencyPair.currency1_iso_code)
        // Names of 18 or more characters are cut to their first 18 plus " ...". A 20-character
        // name shows 18 characters and the suffix, and so does a name of exactly 18.
        holder.itemView.findViewById<CustomTextView>(R.id.txtPersianCurrencyIsoCode).text =
            if (faIsoCode.length >= 18) "${faIsoCode.take(18)} ..." else faIsoCode

        holder.itemView.findViewById<CustomTextView>(R.id.txtCurrencyIsoCode).text =
            (U.getBeautifiedIsoCode(iso = currencyPair.currency1_iso_code))

        // A fresh flag is created on every bind and captured by the channel listener below, so
        // each subscription handles its own first event.
        var isReceivedRateAfterSubscribe = false

        // Built from both ISO codes plus a fixed suffix, so for codes A and B the name starts with
        // "overall-rate.A-B-".
        val formattedChannelName = String.format(
            "overall-rate.%s-%s-%s",
            currencyPair.currency1_iso_code,
            currencyPair.currency2_iso_code,
            "9aa237bdc443e1d3bfab0305ec993c18a71ca0b35c398fa726a98df31379cc0f"
        )


        // Dropping any existing subscription to this channel lets the subscribe below start again
        // with listeners tied to this holder.
        U.pusher?.unsubscribe(formattedChannelName)
        // Subscribes with a listener for the "overall.rate" event, then binds a second listener to
        // the same event name on the returned channel.
        U.pusher?.subscribe(formattedChannelName, object : ChannelEventListener {
            // Only the first event after subscribing is handled here
            override fun onEvent(event: PusherEvent?) {
                if (!isReceivedRateAfterSubscribe) {
                    decodeOverallRateEvent(holder, currencyPair, event!!)
                    isReceivedRateAfterSubscribe = true
                }
            }

            override fun onSubscriptionSucceeded(channelName: String?) {
                U.print("yes", "fj2930f923u")
            }

        }, "overall.rate")?.bind("overall.rate", object : SubscriptionEventListener {

            // Belongs to this listener object, so each bind gets its own throttle gate.
            var canUIShowThis = true

            // Handles an event, then ignores further ones for 10 seconds
            override fun onEvent(event: PusherEvent?) {
                if (canUIShowThis) {
                    canUIShowThis = false
                    // Events that arrive while the gate is closed are dropped, not queued. The
                    // gate opens again only when this delayed callback runs.
                    U.doAfterForLoop(10000L) {
                        canUIShowThis = true
                    }
                    decodeOverallRateEvent(holder, currencyPair, event!!)
                }
            }
        })!!

    }

    /**
     * Parses a raw channel event into rate data, then writes prices, colour flashes and the click
     * handler onto the holder.
     */
    private fun decodeOverallRateEvent(
        holder: ViewHolder,
        currencyPair: ConfigsCurrencyPair,
        event: PusherEvent
    ) {
        // Parsing runs on the Default dispatcher so it stays off the main thread. Only the view
        // updates are posted back through runOnUiThread.
        GlobalScope.launch(Dispatchers.Default) {
            // The event is serialised to JSON, passed through U.decodeJson, and the result is
            // parsed into SocketOverallRateResponse.
            val eventObject =
                Gson().fromJson<SocketOverallRateResponse>(
                    U.decodeJson(U.toJson(event)),
                    object : TypeToken<SocketOverallRateResponse>() {}.type
                )
            val data = eventObject.eventData.data.data

            // When the nested data is null, nothing is changed and the card keeps its previous
            // prices.
            if (data != null) {
                try {
                    activity.runOnUiThread {

                        // While parsing ran, the holder may have been rebound to another pair.
                        // Such stale results are discarded so they don't overwrite the new pair's
                        // card.
                        if (holder.boundPair != currencyPair) return@runOnUiThread

                        U.print(U.toJson(data), "f80203uf2309uf")

                        // Key such as "A-B", shared by the buy and sell maps.
                        val pairKey =
                            currencyPair.currency1_iso_code + "-" + currencyPair.currency2_iso_code
                        val _newBuyPrice = data.buyRate
                        val previousBuyPrice = lastBuyPrices[pairKey] ?: 0.0
                        // For the first price seen for a pair, the value is only stored. For
                        // example, a first buy rate of 100.0 is stored with no flash, and a later
                        // 101.0 is compared against 100.0.
                        if (previousBuyPrice != 0.0)
                            U.changeTextColorTemporarily(
                                activity,
                                holder.itemView.findViewById(R.id.txtBuyPrice),
                                previousBuyPrice,
                                _newBuyPrice
                            )
                        // Stored only after the comparison, so the next event compares against
                        // this value.
                        lastBuyPrices[pairKey] = _newBuyPrice

                        val _newSellPrice = data.sellRate
                        val previousSellPrice = lastSellPrices[pairKey] ?: 0.0
                        if (previousSellPrice != 0.0)
                            U.changeTextColorTemporarily(
                                activity,
                                holder.itemView.findViewById(R.id.txtSellPrice),
                                previousSellPrice,
                                _newSellPrice
                            )
                        lastSellPrices[pairKey] = _newSellPrice

                        // Text is the formatted amount, a space, the U.getFaIsoCode result for the
                        // second currency, and a trailing space. The sell text below is built the
                        // same way.
                        holder.itemView.findViewById<CustomTextView>(R.id.txtBuyPrice).text =
                            StringBuilder()
                                .append(
                                    U.getAmount(
                                        data.buyRate,
                                        currencyPair.currency1_iso_code,
                                        currencyPair.currency2_iso_code,
                                        isPrice = true
                                    )
                                )
                                .append(" ")
                                .append(U.getFaIsoCode(currencyPair.currency2_iso_code))
                                .append(" ")
                                .toString()
                        holder.itemView.findViewById<CustomTextView>(R.id.txtSellPrice).text =
                            "${
                                U.getAmount(
                                    data.sellRate,
                                    currencyPair.currency1_iso_code,
                                    currencyPair.currency2_iso_code,
                                    isPrice = true
                                )
                            } ${U.getFaIsoCode(currencyPair.currency2_iso_code)} "


                        // Replaced on every accepted rate, so a tap always sends the latest data
                        // shown on the card.
                        holder.itemView.findViewById<MaterialCardView>(R.id.cardCurrency)
                            .setOnClickListener {
                                listener.onItemClick(data)
                            }

                    }
                } catch (e: Exception) {

                }
            }
        }
    }

    /**
     * Holds the pair most recently bound to this row. decodeOverallRateEvent checks it before
     * writing to the views.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var boundPair: ConfigsCurrencyPair? = null
    }
}
