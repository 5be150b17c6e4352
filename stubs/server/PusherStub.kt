// Stands in for the exchange's server on its Pusher socket: the subset of the Pusher protocol that
// pusher-java-client 2.2.5 speaks (connection_established, subscribe -> subscription_succeeded, unsubscribe,
// ping -> pong), over Java-WebSocket. Shortly after each subscription, and after each change of the state, it sends
// every subscribed channel its event, computed by StubServer.payload from the state.
package stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class PusherStub : WebSocketServer(InetSocketAddress("127.0.0.1", 0)) {
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val subs = ConcurrentHashMap<WebSocket, MutableSet<String>>()
    private val started = CountDownLatch(1)
    private val timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "pusher-stub").apply { isDaemon = true } }

    fun begin(): PusherStub { isReuseAddr = true; start(); started.await(10, TimeUnit.SECONDS); return this }

    override fun onStart() = started.countDown()
    override fun onError(conn: WebSocket?, ex: Exception) = ex.printStackTrace()
    override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) { subs.remove(conn) }

    override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
        subs[conn] = ConcurrentHashMap.newKeySet()
        send(conn, "pusher:connection_established", null, gson.toJson(mapOf("socket_id" to "${conn.hashCode()}.${System.nanoTime() % 1_000_000}", "activity_timeout" to 120)))
    }

    override fun onMessage(conn: WebSocket, message: String) {
        val m = JsonParser.parseString(message).asJsonObject
        val data = m["data"]?.let { if (it.isJsonPrimitive) JsonParser.parseString(it.asString) else it }
        val channel = data?.takeIf { it.isJsonObject }?.asJsonObject?.get("channel")?.asString
        when (m["event"]?.asString) {
            "pusher:ping" -> send(conn, "pusher:pong", null, "{}")
            "pusher:subscribe" -> if (channel != null) {
                subs[conn]?.add(channel)
                send(conn, "pusher_internal:subscription_succeeded", channel, "{}")
                // A moment later, as a server's next broadcast would come: the app binds its listeners only after
                // subscribe() has returned, so an event sent at once could reach the channel before them.
                timer.schedule(Runnable { if (subs[conn]?.contains(channel) == true) publish(conn, channel) }, 300, TimeUnit.MILLISECONDS)
            }
            "pusher:unsubscribe" -> subs[conn]?.remove(channel)
        }
    }

    fun publishAll() = subs.forEach { (conn, channels) -> channels.forEach { publish(conn, it) } }

    private fun publish(conn: WebSocket, channel: String) {
        StubServer.payload(channel)?.let { (event, data) -> send(conn, event, channel, data) }
    }

    private fun send(conn: WebSocket, event: String, channel: String?, data: String) {
        if (conn.isOpen) conn.send(gson.toJson(mapOf("event" to event, "channel" to channel, "data" to data).filterValues { it != null }))
    }
}
