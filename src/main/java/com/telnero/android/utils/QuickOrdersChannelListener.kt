/*
 * Pusher channel listener that logs each event as JSON and then forwards it to
 * U.quickOrdersListener when one is set; a successful subscription is only logged.
 */
package com.telnero.android.utils

import com.pusher.client.channel.ChannelEventListener
import com.pusher.client.channel.PusherEvent

class QuickOrdersChannelListener: ChannelEventListener {
    override fun onEvent(event: PusherEvent?) {
        U.print(U.toJson(event), "f209j309fj203fj0923jf0923j")
        U.quickOrdersListener?.invoke(event!!)
    }

    override fun onSubscriptionSucceeded(channelName: String?) {
        U.print("yes", "f209j309fj203fj0923jf0923j")
    }
}
