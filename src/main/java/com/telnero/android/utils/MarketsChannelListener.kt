/*
 * Pusher channel listener that logs each event as JSON and then forwards it to U.marketsListener
 * when one is set; a successful subscription is only logged.
 */
package com.telnero.android.utils

import com.pusher.client.channel.ChannelEventListener
import com.pusher.client.channel.PusherEvent

class MarketsChannelListener: ChannelEventListener {

    override fun onEvent(event: PusherEvent?) {
        U.print(U.toJson(event), "fo2j309fj2093juf092u3")
        // The !! throws if a null event arrives while a listener is registered.
        U.marketsListener?.invoke(event!!)
    }

    override fun onSubscriptionSucceeded(channelName: String?) {
        U.print("yes", "fo2j309fj2093juf092u3")
    }

}
