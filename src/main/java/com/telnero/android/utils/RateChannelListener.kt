package com.telnero.android.utils

import com.pusher.client.channel.ChannelEventListener
import com.pusher.client.channel.PusherEvent

/**
 * Pusher listener that forwards each event to U.rateListener, when set, and then logs it;
 * subscription success is ignored.
 */
class RateChannelListener : ChannelEventListener {
    override fun onEvent(event: PusherEvent?) {
        U.rateListener?.invoke(event!!)
        U.print(U.toJson(event), "f92h3fh203f023ujf9")
    }

    override fun onSubscriptionSucceeded(channelName: String?) {
    }

}
