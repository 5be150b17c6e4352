/*
 * Pusher channel listener that forwards each event to U.overallRateListener, when set, before
 * logging it as JSON; a successful subscription is only logged.
 */
package com.telnero.android.utils

import com.pusher.client.channel.ChannelEventListener
import com.pusher.client.channel.PusherEvent

class OverallRateChannelListener : ChannelEventListener {
    override fun onEvent(event: PusherEvent?) {
        U.overallRateListener?.invoke(event!!)
        U.print(U.toJson(event), "fi2j30f0j023ujf032")
    }

    override fun onSubscriptionSucceeded(channelName: String?) {
        U.print("yes", "fi2j30f0j023ujf032")
    }

}
