/*
 * Parses a Pusher rate event into a typed fast-order rate response and hands its rate data to the
 * fragment on the UI thread.
 */
package com.telnero.android.view.fragments

import com.telnero.android.model.data.SocketFastOrderRateResponse
import com.telnero.android.utils.U
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pusher.client.channel.PusherEvent

internal class DecodeRateEventTask(
    private val event: PusherEvent,
    private val fragment: QuickOrderFragment
) {
    fun run() {
        val input = U.decodeJson(U.toJson(event))
        val productType = object : TypeToken<SocketFastOrderRateResponse>() {}.type
        val response = Gson().fromJson<SocketFastOrderRateResponse>(input, productType)
        val check = response.eventData.data
        // Events that carry no rate data are dropped without touching the fragment.
        if (check == null) {
            return
        }
        // requireActivity throws once the fragment is detached, so the catch drops the update
        // rather than crashing the event callback.
        try {
            val activity = fragment.requireActivity()
            activity.runOnUiThread {
                fragment.updateRate(check)
            }
        } catch (e: Exception) {
            return
        }
    }
}
