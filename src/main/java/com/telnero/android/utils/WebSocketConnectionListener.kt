/*
 * Pusher connection listener that logs every state transition and every error under the "socket"
 * tag, and writes an extra log line when the new state is CONNECTED.
 */
package com.telnero.android.utils

import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange

class WebSocketConnectionListener: ConnectionEventListener {

    override fun onConnectionStateChange(change: ConnectionStateChange?) {

        U.print("previousState: ${change?.previousState} -> currentState: ${change?.currentState}", "socket")

        // The safe-call chain ends in !!, so a null change or null current state throws a
        // NullPointerException here.
        if (change?.currentState?.equals(ConnectionState.CONNECTED)!!) {
            U.print("connected", "f92h3fh203f023ujf9")
        }

    }

    override fun onError(message: String?, code: String?, e: Exception?) {
        // Only the message is logged; the code and exception are dropped.
        U.print("pusherError: $message", "socket")
    }

}
