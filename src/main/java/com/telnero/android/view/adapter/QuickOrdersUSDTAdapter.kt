/*
 * Shows one card per currency pair and fills in its buy and sell prices from live Pusher events.
 * Each bind subscribes to a channel named after the pair's two ISO codes. The first event from the
 * subscription listener is passed to decodeOverallRateEvent. After that, events from the bound
 * "overall.rate" listener are passed on too, gated by a flag that U.doAfterForLoop(10000) resets.
 * That method parses the event off the main thread, then on the UI thread drops it if the holder's
 * boundPair has changed. Otherwise it colours the price text against the last price stored for
 * that pair, writes the formatted prices and sets the card click to send the rate data to the
 * Listener.
 */
package com.telnero.android.view.adapter

import android.annotation.SuppressLint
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
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class QuickOrdersUSDTAdapter(
    val activity: Activity,
    val list: ArrayList<ConfigsCurrencyPair>,
    val listener: Listener
) :
    RecyclerView.Adapter<QuickOrdersUSDTAdapter.ViewHolder>() {

    /**
     * Starts as the same reference as list; getItemCount and onBindViewHolder read only this
     * property, so assigning another list changes what the adapter shows.
     */
    var currencies = list
    /**
     * The last-shown prices are held per currency pair, so each event compares against its own
     * pair. 0.0 means no price has been shown yet.
     */
    private val lastBuyPrices = HashMap<String, Double>()
    private val lastSellPrices = HashMap<String, Double>()
    var currentBaseIsoCode = ""

    /**
     * onItemClick can only fire after a rate has been shown for the card, because the click
     * listener is set in decodeOverallRateEvent.
     */
    interface Listener {
        fun onItemClick(quickOrder: SocketOverallRateData)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_quick_order, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return currencies.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // boundPair is set before any subscription so that later events can tell whether this
        // holder still shows the pair. The click listener is cleared so that a recycled card does
        // not open the previous pair's rate before its own rate arrives.
        val pair = currencies.get(position)
        holder.boundPair = pair
        holder.itemView.findViewById<MaterialCardView>(R.id.cardCurrency).setOnClickListener(null)

        U.print(U.toJson(currencies), "f02u30f230jf")

        U.setCryptoIcon(
            holder.itemView.findViewById(R.id.imgCryptoIcon),
            pair.currency1_iso_code
        )
        var persianIsoCode = U.getFaIsoCode(pair.currency1_iso_code!!)
        // Names of 18 or more characters are cut to 18 and get " ..." appended. A 25-character
        // name shows its first 18 characters plus " ...", and a name of exactly 18 characters also
        // gets the suffix.
        if (persianIsoCode.length >= 18) {
            persianIsoCode = persianIsoCode.take(18) + " ..."
        }
        holder.itemView.findViewById<CustomTextView>(R.id.txtPersianCurrencyIsoCode)
            .setText(persianIsoCode)
        holder.itemView.findViewById<CustomTextView>(R.id.txtCurrencyIsoCode)
            .setText(U.getBeautifiedIsoCode(pair.currency1_iso_code!!))

        // Captured by the subscription listener below, so only the first event delivered there is
        // decoded.
        var isReceivedRateAfterSubscribe = false
        // The channel name is "overall-rate." followed by currency1, "-", currency2 and a fixed
        // suffix. Unsubscribing first means rebinding the same pair replaces the earlier
        // subscription instead of adding a second one.
        var ChannelName =
            "overall-rate." + pair.currency1_iso_code + "-" + pair.currency2_iso_code +
                    "-9aa237bdc443e1d3bfab0305ec993c18a71ca0b35c398fa726a98df31379cc0f"
        U.pusher?.unsubscribe(ChannelName)
        val channel = U.pusher?.subscribe(
            ChannelName,
            object : ChannelEventListener {
                override fun onSubscriptionSucceeded(channelName: String?) {
                    U.print("yes", "fj2930f923u")
                }

                override fun onEvent(event: PusherEvent?) {
                    if (!isReceivedRateAfterSubscribe) {
                        decodeOverallRateEvent(holder, pair, event!!)
                        isReceivedRateAfterSubscribe = true
                    }
                }
            },
            "overall.rate"
        )

        // While this is false, bound events are ignored. It turns false when an event is shown and
        // becomes true again only when the U.doAfterForLoop(10000) callback runs.
        var canUIShowThis = true
        channel!!.bind("overall.rate", object : SubscriptionEventListener {
            override fun onEvent(event: PusherEvent?) {
                if (canUIShowThis) {
                    canUIShowThis = false
                    U.doAfterForLoop(10000) {
                        canUIShowThis = true
                    }

                    decodeOverallRateEvent(holder, pair, event!!)
                }
            }
        })

    }

    /**
     * Runs the JSON work on Dispatchers.Default. It re-serialises the event with U.toJson, decodes
     * it with U.decodeJson and reads eventData.data.data. A null rate leaves the row unchanged,
     * and all view changes are posted to the UI thread.
     */
    private fun decodeOverallRateEvent(
        holder: ViewHolder,
        currencyPair: ConfigsCurrencyPair,
        event: PusherEvent
    ) {
        GlobalScope.launch(Dispatchers.Default) {
            val json = U.decodeJson(U.toJson(event))
            val typeToken = object : TypeToken<SocketOverallRateResponse>() {}.type
            val rateData =
                Gson().fromJson<SocketOverallRateResponse>(json, typeToken).eventData.data.data
            if (rateData != null) {
                try {
                    activity.runOnUiThread {
                        // This is an identity check: if the holder has since been rebound to
                        // another pair, the stale event is discarded.
                        if (holder.boundPair !== currencyPair) return@runOnUiThread
                        U.print(U.toJson(rateData), "f80203uf2309uf")
                        // The key is the two ISO codes joined by "-", for example "btc-usdt", so
                        // each pair keeps its own last prices.
                        val pairKey =
                            currencyPair.currency1_iso_code + "-" + currencyPair.currency2_iso_code
                        val buyPrice = rateData.buyRate
                        val lastBuyPrice = lastBuyPrices[pairKey] ?: 0.0
                        // The first rate for a pair is only stored. For example, with no stored
                        // price 100.0 is saved with no colour change, and a later 101.0 passes
                        // 100.0 and 101.0 to changeTextColorTemporarily.
                        if (lastBuyPrice != 0.0) {
                            U.changeTextColorTemporarily(
                                activity,
                                holder.itemView.findViewById<CustomTextView>(R.id.txtBuyPrice),
                                lastBuyPrice,
                                buyPrice
                            )
                        }
                        lastBuyPrices[pairKey] = buyPrice
                        val sellPrice = rateData.sellRate
                        val lastSellPrice = lastSellPrices[pairKey] ?: 0.0
                        if (lastSellPrice != 0.0) {
                            U.changeTextColorTemporarily(
                                activity,
                                holder.itemView.findViewById<CustomTextView>(R.id.txtSellPrice),
                                lastSellPrice,
                                sellPrice
                            )
                        }
                        lastSellPrices[pairKey] = sellPrice

                        // Each price text is the formatted amount, a space, the Persian ISO code
                        // of the second currency and a trailing space.
                        holder.itemView.findViewById<CustomTextView>(R.id.txtBuyPrice).setText(
                            U.getAmount(
                                rateData.buyRate,
                                currencyPair.currency1_iso_code!!,
                                currencyPair.currency2_iso_code,
                                false, true, false, false
                            ) + " " + U.getFaIsoCode(currencyPair.currency2_iso_code) + " "
                        )
                        holder.itemView.findViewById<CustomTextView>(R.id.txtSellPrice).setText(
                            U.getAmount(
                                rateData.sellRate,
                                currencyPair.currency1_iso_code!!,
                                currencyPair.currency2_iso_code,
                                false, true, false, false
                            ) + " " + U.getFaIsoCode(currencyPair.currency2_iso_code) + " "
                        )

                        // The listener captures this event's rateData, so a tap reports the rate
                        // most recently shown on the card.
                        holder.itemView.findViewById<MaterialCardView>(R.id.cardCurrency)
                            .setOnClickListener {
                                listener.onItemClick(rateData!!)
                            }

                    }
                } catch (e: Exception) {
                }
            }
        }

    }


    /**
     * boundPair is the only state tying asynchronous events to the row currently bound; it stays
     * null until the first bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var boundPair: ConfigsCurrencyPair? = null
    }
}
