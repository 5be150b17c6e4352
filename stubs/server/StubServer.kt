// Stands in for the exchange's server: the REST API behind the app's RetrofitInterface (JDK HttpServer, JSON
// in the app's own model shapes inside its Response envelope) and its Pusher socket (PusherStub), both on
// this machine, over the in-memory state of Exchange. Tests and the start command call StubServer.start(),
// which points the app at it through the system properties telnero.api.url and telnero.pusher.*.
package stubs.server

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.telnero.android.model.data.*
import com.telnero.android.model.data.Error
import com.telnero.android.model.data.post.*
import java.net.InetSocketAddress
import java.net.URLDecoder

val requestJson = GsonBuilder().create()

object StubServer {
    private var http: HttpServer? = null
    private var pusher: PusherStub? = null
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val lock = Any()

    /** The whole state, for assertions; replaced by [reset]. */
    @JvmStatic lateinit var state: Exchange
        private set
    /** Newest app version the server knows, and the oldest it still serves without a forced update. */
    @JvmStatic var latestVersion = "1.0"
    @JvmStatic var minVersion = "0"
    @JvmStatic var webUpdate = false
    const val PUSHER_KEY = "local"

    // Event names the app binds (utils.U) and the channel it reads the markets from.
    const val ORDERS_EVENT = "order.list"
    const val MY_ORDERS_EVENT = "user-order.list"
    const val RATE_EVENT = "fastOrder.rate"
    const val MARKETS_CHANNEL = "markets"
    const val MARKETS_EVENT = "markets"

    val apiUrl get() = "http://127.0.0.1:${http!!.address.port}/api/"

    /** Starts both servers on free ports once (later calls only set the properties again) and points the app at them. */
    @JvmStatic @Synchronized fun start(): StubServer {
        if (http == null) {
            http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { createContext("/") { handle(it) }; start() }
            pusher = PusherStub().begin()
            state = Exchange(apiUrl)
        }
        System.setProperty("telnero.api.url", apiUrl)
        System.setProperty("telnero.pusher.host", "127.0.0.1")
        System.setProperty("telnero.pusher.port", pusher!!.port.toString())
        System.setProperty("telnero.pusher.key", PUSHER_KEY)
        return this
    }

    @JvmStatic @Synchronized fun stop() {
        http?.stop(0); pusher?.stop(1000); http = null; pusher = null
    }

    /** Forgets every account, order and code, and seeds the state afresh. */
    @JvmStatic fun reset() = synchronized(lock) { state = Exchange(apiUrl); latestVersion = "1.0"; minVersion = "0"; webUpdate = false }

    /** The last code sent by SMS, e-mail or phone call to [destination] (a mobile or phone number, or an e-mail address). */
    @JvmStatic fun lastCode(destination: String): String? = synchronized(lock) { state.lastCodes[destination] }

    /** What an authenticator app shows now for [secret]. */
    @JvmStatic fun totp(secret: String) = Totp.code(secret)

    @JvmStatic fun account(username: String) = synchronized(lock) { state.find(username) }

    /** A deposit arriving from outside (a chain transfer, or Toman by bank): credits the user's wallet. */
    @JvmStatic fun deposit(username: String, currency: String, amount: Double, network: String = "") = synchronized(lock) {
        state.deposit(state.find(username)!!, currency, amount, network, if (currency == "irt") "id" else "crypto", "")
    }

    /** Another trader's order arriving: placed in the book (filled where it crosses it) and published. */
    @JvmStatic fun order(trader: Account, p: CreateOrderPost) { synchronized(lock) { state.createOrder(trader, p) }; pusher?.publishAll() }

    /** Sets a currency's price in USDT; quick rates follow and are published. */
    @JvmStatic fun setPrice(currency: String, usdt: Double) { synchronized(lock) { state.price[currency] = usdt }; pusher?.publishAll() }

    /** The event and data the socket sends on [channel], or null for a channel the server does not serve. */
    fun payload(channel: String): Pair<String, String>? = synchronized(lock) {
        val s = state
        val name = channel.lowercase()
        fun pair(rest: String) = rest.split("-").let { p -> s.pairs.find { it.first == p[0] && it.second == p.getOrNull(1) } }
        fun after(prefix: String) = if (name.startsWith(prefix)) pair(name.removePrefix(prefix)) else null
        after("order.")?.let { (c1, c2) -> return ORDERS_EVENT to gson.toJson(s.liveOrders(c1, c2, null)) }
        after("user-order.")?.let { (c1, c2) ->
            val user = s.accounts.find { it.id.toString() == name.substringAfterLast("-") } ?: return null
            return MY_ORDERS_EVENT to gson.toJson(s.liveOrders(c1, c2, user))
        }
        after("overall-rate.")?.let { (c1, c2) ->
            return "overall.rate" to gson.toJson(mapOf("data" to SocketOverallRateData(c1, c2, s.buyRate(c1, c2), s.sellRate(c1, c2))))
        }
        after("fastorder.rate.")?.let { (c1, c2) ->
            return RATE_EVENT to gson.toJson(mapOf("otc_rate" to mapOf("ask" to fmt(s.buyRate(c1, c2)), "bid" to fmt(s.sellRate(c1, c2)))))
        }
        if (name == MARKETS_CHANNEL) return MARKETS_EVENT to gson.toJson(mapOf("markets" to s.markets()))
        null
    }

    // ---- HTTP -------------------------------------------------------------------------------------
    class Req(val x: HttpExchange, val args: List<String>, val query: Map<String, String>, val text: String) {
        val s get() = state
        val token get() = x.requestHeaders.getFirst("Authorization") ?: ""
        val me by lazy { s.user(token) }
        fun header(name: String): String? = x.requestHeaders.getFirst(name)
        inline fun <reified T> body(): T = requestJson.fromJson(text, T::class.java) ?: throw Fail(422, "The request has no body")
    }
    class Raw(val type: String, val bytes: ByteArray)

    private val ok = emptyMap<String, Any>()
    private val routes = ArrayList<Triple<String, Regex, Req.() -> Any?>>()
    private fun route(method: String, path: String, fn: Req.() -> Any?) { routes.add(Triple(method, Regex(path.replace(Regex("\\{\\w+}"), "([^/]+)")), fn)) }
    private fun get(path: String, fn: Req.() -> Any?) = route("GET", path, fn)
    private fun post(path: String, fn: Req.() -> Any?) = route("POST", path, fn)
    private fun changed(result: Any?): Any? { pusher?.publishAll(); return result }
    private fun older(v: String, than: String): Boolean {
        val a = v.split(".").map { it.toIntOrNull() ?: 0 }; val b = than.split(".").map { it.toIntOrNull() ?: 0 }
        return (0 until maxOf(a.size, b.size)).map { a.getOrElse(it) { 0 } - b.getOrElse(it) { 0 } }.firstOrNull { it != 0 }?.let { it < 0 } ?: false
    }

    init {
        post("version/check") { val v = body<CheckVersionPost>().version; CheckVersion(older(v, minVersion), older(v, latestVersion), webUpdate) }
        get("configs") { s.configs() }
        post("auth/is-user") { s.isUser(body()) }
        post("auth/register") { s.register(body()) }
        post("auth/activate") { s.activate(body(), header("client") == "android") }
        post("auth/activation/sms") { body<ResendActivationSMSPost>().let { s.resendActivation(it.mobile_number, it.user_id) }; ok }
        post("auth/activation/email") { body<ResendActivationEmailPost>().let { s.resendActivation(it.email, it.user_id) }; ok }
        post("auth/login") { s.login(body(), x.remoteAddress.address.hostAddress, header("device") ?: "") }
        post("auth/2fa/check") { s.check2fa(token, body<Check2faPost>().code); ok }
        post("auth/2fa/resend") { s.resend2fa(body()); ok }
        post("auth/password/forgot") { s.forgot(body()); ok }
        post("auth/password/reset") { s.reset(body()); ok }
        post("auth/logout") { s.user(token, false); s.tokens.remove(token.removePrefix("Bearer ").trim()); ok }
        get("user") { s.userJson(me) }
        post("user") { s.updateUser(me, body()) }
        get("user/level") { s.meLevel(me) }
        post("user/password") { s.changePassword(me, body()); ok }
        post("user/anti-phishing") { val c = body<AntiPhishingPost>().anti_phishing_code; check(c.isNotBlank(), "Enter a code"); me.antiPhishing = c; ok }
        post("user/2fa") { s.switch2fa(me, body()); ok }
        get("user/2fa/google") { s.googleAuthData(me) }
        post("user/2fa/google") { s.switchGoogle(me, body()) }
        post("user/email") { s.submitContact(me, null, body<TemporarySubmitEmail>().email ?: ""); ok }
        post("user/mobile") { s.submitContact(me, body<TemporarySubmitMobile>().mobile_number ?: "", null); ok }
        post("user/national-code") { s.updateNationalCode(me, body<UpdateNationalCodePost>().national_number) }
        get("user/national-card") { s.nationalCard(me) }
        get("user/addresses") { s.addresses(me) }
        post("user/addresses") {
            val p = body<AddressPost>()
            check(p.address.isNotBlank() && p.city.isNotBlank() && p.province.isNotBlank(), "Enter the address, city and province")
            check(Regex("\\d{10}").matches(p.post_code), "The postal code must have 10 digits"); me.address = p; ok
        }
        post("user/call") {
            val phone = body<MakeCallPost>().phone_number
            check(Regex("0\\d{10}").matches(phone), "The phone number must have 11 digits and start with 0"); me; s.send("call", phone); ok
        }
        post("user/call/verify") { s.verifyCall(me, body()) }
        get("user/last-login") { s.lastLogin(me) }
        get("user/fees") { s.feeDetails(me) }
        get("bank-accounts") { BankAccountsResponse(ArrayList(s.bankAccounts.filter { it.first == me && it.second.type == query["type"] }.map { it.second })) }
        post("bank-accounts") { s.addBankAccount(me, body()) }
        route("DELETE", "bank-accounts/{id}") { check(s.bankAccounts.removeIf { it.first == me && it.second.id.toString() == args[0] }, "Bank account not found"); ok }
        get("home") { s.pnl(me) }
        get("sliders") {
            SliderImagesResponse(arrayListOf(s.img("slider-1"), s.img("slider-2")),
                arrayListOf(SliderItemTwo(s.img("slider-1"), "invite-user"), SliderItemTwo(s.img("slider-2"), "pool-party")))
        }
        get("images/(.+)") { Raw("image/png", args[0].hashCode().let { h -> Totp.png(64, 32) { _, _ -> h and 0xffffff } }) }
        get("wallets") { s.wallets(me, query["page"]?.toIntOrNull() ?: 1, query["search"]) }
        get("wallets/summary") { s.summary(me) }
        get("wallets/pnl") { s.pnl(me) }
        post("wallets/detail") { WalletsDetailResponse(ArrayList(body<WalletsDetailPost>().currencies.map { s.walletDetail(me, it) })) }
        post("wallets/total-balance") { val c = body<TotalBalanceOfCurrencyPost>().currency_iso_code.lowercase(); s.cur(c); TotalBalanceOfCurrency(me.avail(c), c) }
        get("deposits/{c}") {
            val w = s.walletId(me, args[0]).toString()
            // A deposit that came by no card or account carries no description.
            mapOf("collection" to mapOf("data" to s.deposits.filter { it.first == me && it.second.wallet_id == w }.map { (_, d) ->
                gson.toJsonTree(d).asJsonObject.apply { if (d.description.isEmpty()) add("description", null) } }))
        }
        get("deposits/{c}/networks") { s.depositNetworks(args[0].lowercase()) }
        get("deposits/{c}/networks/{n}") { s.depositAddress(me, args[0].lowercase(), args[1]) }
        post("irt-deposits/payment-url") { s.paymentUrl(me, body()) }
        get("irt-deposits/id") { IDDepositAvailable(me.depositId != null) }
        post("irt-deposits/id") { s.generateIdDeposit(me) }
        get("pay/{id}") { Raw("text/html", s.pay(args[0].toInt()).toByteArray()) }
        get("withdrawals/{c}") { mapOf("collection" to mapOf("data" to s.withdrawals.filter { it.first == me && it.second["currency_iso_code"] == args[0].lowercase() }.map { it.second })) }
        get("withdrawals/{c}/details") {
            WithdrawResponse(WithdrawDetails(ArrayList(s.cur(args[0]).networks.map { n -> s.net(args[0].lowercase(), n).let {
                AvailableNetwork(it.id, it.name, it.label, 1, 1, stamp(0), stamp(0)) } })))
        }
        post("withdrawals/fee") { s.withdrawalFee(body()) }
        post("withdrawals/code") { s.send("withdraw", s.codeDest(me)); SendWithdrawalVerificationCodeResponse(true) }
        post("withdrawals/{c}") { s.withdraw(me, body(), args[0].lowercase()); ok }
        get("terms/check") { CheckTerm(me.termAccepted, Term(1, s.termText)) }
        post("terms/accept") { check(body<AcceptTermPost>().term_id == 1, "Unknown terms"); me.termAccepted = true; ok }
        get("quick-orders") { QuickOrdersResponse(QuickOrderCollection(ArrayList(s.quickOrders.filter { it.first == me }.map { it.second }))) }
        post("quick-orders") { s.quickOrder(me, body()) }
        post("quick-orders/config") { s.paConfig(me, body()) }
        get("markets") { MarketsResponse(s.markets()) }
        get("orders") { s.apiOrders(me) }
        post("orders") { changed(s.createOrder(me, body())) }
        post("orders/cancel") { s.cancel(me, body<CancelOrderPost>().order_id); changed(ok) }
        get("orders/open-count") {
            OpenOrdersCount(s.orders.count { it.user == me && it.status == "open" }, s.quickOrders.count { it.first == me && it.second.status == "open" })
        }
        get("transactions") {
            val mine = s.ledger.filter { it.first == me }.map { it.second }
            val last = maxOf(1, (mine.size + 9) / 10); val page = (query["page"]?.toIntOrNull() ?: 1).coerceIn(1, last)
            Transactions(ArrayList(mine.drop((page - 1) * 10).take(10)), mine.size, 10, page, last)
        }
        get("club") { s.clubData(me) }
        post("club/convert") { s.convertPoint(me, body<ConvertPointPost>().action) }
        get("club/transactions") { ClubTransactions(ClubTransactionsCollection(ArrayList(s.clubTx.filter { it.first == me }.map { it.second }))) }
        get("achievements") {
            AchievementResponse(ArrayList(s.achievementBoxes.map { (title, ids) -> AchievementBox(title, ArrayList(s.achievements.filter { it.id in ids })) }))
        }
        get("achievements/statuses") { AchievementStatusesResponse(ArrayList(me.achieved)) }
        get("achievements/next") {
            NextAchievements(ArrayList(s.achievements.filter { it.id !in me.achieved }.map {
                NextAchievement(it.id, it.achievement, it.reward_count, it.reward_currency, it.time, it.status, it.url_on, it.url_off, it.category, "") }))
        }
        get("invite") { s.invite(me) }
        get("investment/profits") { s.profits(me) }
        get("investment/competition") { s.competition() }
        post("investment/toggle") { s.toggleInvestment(me); ok }
        post("investment/long") { s.toggleLong(me, body()) }
        get("forex/templates") { s.forexTemplates(me) }
        post("forex/accounts") { s.createForexAccount(me, body()); ok }
        // Named from the forex account's side: transfer-in moves USDT into the account, transfer-out back to the wallet.
        post("forex/transfer-in") { body<ForexTransferInPost>().let { s.forexTransfer(me, it.account_id, it.amount, true) }; ok }
        post("forex/transfer-out") { body<ForexTransferOutPost>().let { s.forexTransfer(me, it.account_id, it.amount, false) }; ok }
        post("forex/accounts/{id}/transfers") { s.forexTransfers(me, args[0]) }
    }

    private fun handle(x: HttpExchange) {
        val path = x.requestURI.path.removePrefix("/api/")
        val query = x.requestURI.rawQuery?.split("&")?.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        } ?: emptyMap()
        var status = 200
        var type = "application/json"
        val out = try {
            val (route, m) = routes.firstNotNullOfOrNull { r -> if (r.first == x.requestMethod) r.second.matchEntire(path)?.let { r to it } else null }
                ?: throw Fail(404, "Not found")
            val result = synchronized(lock) { route.third(Req(x, m.groupValues.drop(1), query, x.requestBody.readBytes().toString(Charsets.UTF_8))) }
            if (result is Raw) { type = result.type; result.bytes }
            else gson.toJson(Response(200, Meta("200", "OK", "OK"), result, null)).toByteArray()
        } catch (e: Exception) {
            val f = e as? Fail ?: (if (e is NullPointerException) Fail(422, "A required field is missing") else Fail(500, "Server error")).also { e.printStackTrace() }
            status = f.status
            gson.toJson(Response<Any?>(f.status, Meta(f.status.toString(), "Error", f.message!!), null,
                listOf(Error(f.message!!, listOf(f.field), "invalid")))).toByteArray()
        }
        println("[stub-server] ${x.requestMethod} /$path -> $status")
        x.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        x.sendResponseHeaders(status, out.size.toLong())
        x.responseBody.use { it.write(out) }
    }
}
