// Stands in for the exchange's server: its in-memory state (accounts, wallets, orders, ledgers) and the
// rules that every call of the app's RetrofitInterface runs against. StubServer serves it over HTTP.
package stubs.server

import com.telnero.android.model.data.*
import com.telnero.android.model.data.post.*
import java.text.SimpleDateFormat
import java.util.*
import kotlin.math.*

/** A refused request: HTTP [status] with [message] in the app's error envelope. */
class Fail(val status: Int, message: String, val field: String = "") : Exception(message)

fun stamp(t: Long = System.currentTimeMillis()): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(t))
fun fmt(d: Double): String = java.math.BigDecimal(d).setScale(8, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
fun check(ok: Boolean, message: String, status: Int = 422) { if (!ok) throw Fail(status, message) }

class Cur(val iso: String, val name: String, val decimals: Int, val networks: List<String>)
class Net(val id: Int, val name: String, val label: String, val feeUsdt: Double, val prefix: String, val length: Int, val alphabet: String)
class Lvl(val name: String, val volume: Double, val fee: Double)

class Account(val id: Int, var firstName: String, var lastName: String, var password: String) {
    var mobile: String? = null; var email: String? = null; var tmpMobile: String? = null; var tmpEmail: String? = null
    var verified = false; var mobileAt = ""; var emailAt = ""; val createdAt = stamp()
    var nationalNumber: String? = null; var idCard: String? = null; var selfie: String? = null
    var gender = 0; var birthDate = ""; var antiPhishing = ""; var phone = ""
    var twoFa: String? = null; var googleSecret: String? = null; var pendingSecret: String? = null
    var investmentAt: String? = null; var investmentSince = 0L
    var longAt: String? = null; var longPlan = 0; var longAmount = 0.0
    var referral = ""; var referrer = ""; var referralIrt = 0.0; var termAccepted = false; var depositId: String? = null
    var points = 0L; val awarded = HashSet<String>(); val achieved = LinkedHashSet<Int>()
    val bal = HashMap<String, Double>(); val frz = HashMap<String, Double>()
    var costIrt = 0.0; var volume = 0.0; var address: AddressPost? = null
    fun avail(c: String) = (bal[c] ?: 0.0) - (frz[c] ?: 0.0)
    fun add(c: String, v: Double) { bal[c] = (bal[c] ?: 0.0) + v }
    fun freeze(c: String, v: Double) { frz[c] = max(0.0, (frz[c] ?: 0.0) + v) }
    fun level() = when { !verified -> 0; nationalNumber == null -> 1; idCard == null || selfie == null -> 2; else -> 3 }
    val name get() = "$firstName $lastName".trim()
}

class Order(val id: Int, val user: Account, val c1: String, val c2: String, val type: String, val strategy: String,
            var rate: Double, val count: Double, var trigger: Double?, val side: String) {
    var done = 0.0; var value = 0.0; var status = "open"; var frozen = 0.0; var link: Order? = null; val createdAt = stamp(); var updatedAt = createdAt
    val left get() = count - done
    val active get() = status == "open" && trigger == null
    /** The rate a market order shows once filled: the average of its fills. */
    val shownRate get() = if (strategy == "market" && done > 0) value / done else rate
}

class Trade(val id: Int, val c1: String, val c2: String, val type: String, val rate: Double, val count: Double,
            val buyer: Account?, val seller: Account?, val time: Long = System.currentTimeMillis())

class Exchange(val base: String) {
    private val rnd = Random()
    private var seq = 1000
    fun next() = ++seq

    val networks = listOf(
        Net(1, "BTC", "Bitcoin", 5.0, "bc1q", 38, "023456789acdefghjklmnpqrstuvwxyz"),
        Net(2, "ETH", "ERC20", 3.0, "0x", 40, "0123456789abcdef"),
        Net(3, "TRX", "TRC20", 1.0, "T", 33, "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz"),
        Net(4, "BSC", "BEP20", 0.3, "0x", 40, "0123456789abcdef"))
    val currencies = arrayListOf(Cur("irt", "Toman", 0, listOf()), Cur("usdt", "Tether", 2, listOf("TRX", "ETH", "BSC")),
        Cur("btc", "Bitcoin", 6, listOf("BTC", "BSC")), Cur("eth", "Ethereum", 4, listOf("ETH", "BSC")), Cur("trx", "Tron", 1, listOf("TRX")))
    /** Price of each currency in USDT; pair rates follow from it. */
    val price = hashMapOf("irt" to 1 / 60000.0, "usdt" to 1.0, "btc" to 60000.0, "eth" to 3000.0, "trx" to 0.12)
    val pairs = listOf("btc" to "usdt", "eth" to "usdt", "trx" to "usdt", "usdt" to "irt", "btc" to "irt", "eth" to "irt", "trx" to "irt")
    val seedBalances = mapOf("irt" to 50_000_000.0, "usdt" to 1000.0, "btc" to 0.05, "eth" to 1.0, "trx" to 0.0)
    val levels = listOf(Lvl("Bronze", 0.0, 0.35), Lvl("Silver", 1000.0, 0.3), Lvl("Gold", 10000.0, 0.25), Lvl("VIP", 100000.0, 0.2))
    val spread = 0.001
    val longPlans = listOf(LongInvestmentTime(1, 3), LongInvestmentTime(2, 6), LongInvestmentTime(3, 12))
    val termText = "Orders are final once filled. Prices move; trade only what you can afford to lose."

    val accounts = ArrayList<Account>()
    val tokens = HashMap<String, Pair<Account, Boolean>>() // token -> (account, 2FA passed)
    private val codes = HashMap<String, String>()          // "purpose|destination" -> code
    val lastCodes = LinkedHashMap<String, String>()        // destination -> last code sent there
    val orders = ArrayList<Order>(); val trades = ArrayList<Trade>()
    val quickOrders = ArrayList<Pair<Account, QuickOrder>>()
    val ledger = ArrayList<Pair<Account, Transaction>>()
    val clubTx = ArrayList<Pair<Account, ClubTransactionsData>>()
    val deposits = ArrayList<Pair<Account, Deposit>>()
    val withdrawals = ArrayList<Pair<Account, Map<String, Any?>>>()
    val bankAccounts = ArrayList<Pair<Account, BankAccount>>()
    val depositAddresses = HashMap<String, String>()
    val payments = HashMap<Int, Triple<Account, Double, BankAccount>>()
    val logins = ArrayList<Pair<Account, LastLogin>>()
    val forex = ArrayList<ForexAccount>()
    val house = Account(1, "Market", "Maker", "").apply { verified = true; currencies.forEach { bal[it.iso] = 1e12 } }

    class ForexAccount(val id: Int, val user: Account, val templateId: Int, var balance: Int, val transfers: ArrayList<ForexAccountTransfer> = ArrayList())

    init {
        for ((c1, c2) in pairs) {
            val mid = mid(c1, c2)
            trades.add(Trade(next(), c1, c2, "buy", mid, 1000 / price[c1]!!, house, house, System.currentTimeMillis() - 3_600_000))
            for (k in 1..3) {
                placeBook(Order(next(), house, c1, c2, "sell", "limit", round(mid * (1 + 0.003 * k), c2), 500 / price[c1]!!, null, "0"))
                placeBook(Order(next(), house, c1, c2, "buy", "limit", round(mid * (1 - 0.003 * k), c2), 500 / price[c1]!!, null, "0"))
            }
        }
    }

    private fun placeBook(o: Order) { orders.add(o); freezeFor(o) }
    fun cur(iso: String) = currencies.find { it.iso == iso.lowercase() } ?: throw Fail(422, "Unknown currency $iso")
    fun round(v: Double, c: String): Double { val d = cur(c).decimals + if (c == "usdt") 2 else 0; val f = 10.0.pow(d); return Math.round(v * f) / f }
    fun mid(c1: String, c2: String) = round(price[c1]!! / price[c2]!!, c2)
    fun buyRate(c1: String, c2: String) = round(mid(c1, c2) * (1 + spread), c2)
    fun sellRate(c1: String, c2: String) = round(mid(c1, c2) * (1 - spread), c2)
    fun irt(c: String, v: Double) = v * price[c]!! / price["irt"]!!
    fun usdt(c: String, v: Double) = v * price[c]!!
    fun pair(c1: String, c2: String) = pairs.find { it.first == c1.lowercase() && it.second == c2.lowercase() } ?: throw Fail(422, "Unknown pair $c1-$c2")

    // ---- codes sent by SMS, e-mail or phone call -------------------------------------------------
    fun send(purpose: String, dest: String): String {
        val code = (1000 + rnd.nextInt(9000)).toString()
        codes["$purpose|$dest"] = code; lastCodes[dest] = code
        println("[stub-server] $purpose code for $dest: $code")
        return code
    }
    fun takeCode(purpose: String, dest: String?, code: String?) {
        check(dest != null && code != null && codes["$purpose|$dest"] == code.trim(), "The code is wrong or has expired", 422)
        codes.remove("$purpose|$dest")
    }

    // ---- accounts ----------------------------------------------------------------------------
    fun find(username: String?) = accounts.find { username != null && (it.mobile == username || it.email.equals(username, true)) }
    fun byId(id: Any?) = accounts.find { it.id.toString() == id?.toString() } ?: throw Fail(422, "User not found")
    fun user(token: String?, need2fa: Boolean = true): Account {
        val t = tokens[token?.removePrefix("Bearer ")?.trim()] ?: throw Fail(405, "Token is invalid or expired")
        if (need2fa && !t.second) throw Fail(405, "Two-step verification is not done")
        return t.first
    }
    fun issue(a: Account, passed: Boolean): String { val t = UUID.randomUUID().toString().replace("-", ""); tokens[t] = a to passed; return t }
    fun userInfo(a: Account, token: String) = mapOf("token" to token, "user" to userJson(a))
    fun isMobile(s: String) = s.all { it.isDigit() || it == '+' }

    fun userJson(a: Account): Map<String, Any?> {
        val lv = a.level()
        fun perm(ok: Boolean, msg: String) = UserPermission(ok, if (ok) null else msg)
        return mapOf("id" to a.id, "referral_code" to a.referral, "register_as" to 1, "name" to a.name, "first_name" to a.firstName,
            "last_name" to a.lastName, "gender" to a.gender, "mobile_number" to (a.mobile ?: ""), "tmp_mobile_number" to (a.tmpMobile ?: ""),
            "mobile_number_verified_at" to a.mobileAt, "email" to (a.email ?: ""), "tmp_email" to (a.tmpEmail ?: ""), "email_verified_at" to a.emailAt,
            "birth_date" to a.birthDate, "national_number" to (a.nationalNumber ?: ""), "user_level" to lv, "document_verified" to (if (lv == 3) 1 else 0),
            "id_card_image" to (if (a.idCard != null) "id-card-${a.id}.jpg" else ""), "selfie_image" to (if (a.selfie != null) "selfie-${a.id}.jpg" else ""),
            "address_id" to (if (a.address != null) a.id.toString() else ""),
            "anti_phishing_code" to a.antiPhishing, "two_step_verification" to a.twoFa, "phone_number" to a.phone,
            "investment_accepted_at" to (a.investmentAt ?: ""), "long_investment_accepted_at" to a.longAt,
            "long_investment_plan" to a.longAt?.let { a.longPlan.toString() }, "long_investment_amount" to a.longAt?.let { fmt(a.longAmount) },
            "referrer_code" to a.referrer, "created_at" to a.createdAt, "updated_at" to stamp(),
            "can_trade_fiat" to perm(lv >= 1, "Verify your account to trade"), "can_trade_crypto" to perm(lv >= 1, "Verify your account to trade"),
            "can_deposit_crypto" to perm(lv >= 1, "Verify your account to deposit"), "can_withdrawal_crypto" to perm(lv >= 1, "Verify your account to withdraw"),
            "can_deposit_fiat" to perm(lv >= 2, "Register your national code to deposit Toman"),
            "can_withdrawal_fiat" to perm(lv >= 2, "Register your national code to withdraw Toman"),
            "can_update_national_number" to perm(a.nationalNumber == null, "Your national code is registered"),
            "can_create_bank_account" to perm(lv >= 2, "Register your national code first"), "can_user_update" to perm(lv < 3, "Your profile is verified"))
    }

    fun isUser(p: IsUserPost): IsUser {
        val a = find(p.username)
        return IsUser(true, a != null, if (a == null) "Not registered" else "", a?.verified == true, p.username, isMobile(p.username))
    }

    fun checkPassword(p: String, confirm: String?) {
        check(p.length >= 8 && p.any { it.isDigit() }, "The password must have at least 8 characters and a digit")
        check(confirm == null || confirm == p, "The password confirmation does not match")
    }

    fun register(p: RegisterPost): Register {
        val username = p.mobile_number ?: p.email
        check(!username.isNullOrBlank(), "Enter a mobile number or an e-mail address")
        check(p.first_name.isNotBlank() && p.last_name.isNotBlank(), "Enter your first and last name")
        checkPassword(p.password, p.password_confirmation)
        check(p.referrer_code.isEmpty() || accounts.any { it.referral == p.referrer_code }, "The referral code is not valid")
        var a = find(username)
        check(a?.verified != true, "This user is already registered")
        if (a == null) {
            a = Account(next(), p.first_name, p.last_name, p.password).also { accounts.add(it) }
            if (p.mobile_number != null) a.mobile = username else a.email = username
            a.referral = "R" + a.id
            seedBalances.forEach { (c, v) -> a.add(c, v); a.costIrt += irt(c, v) }
            forex.add(ForexAccount(next(), a, 1, 0))
        }
        a.firstName = p.first_name; a.lastName = p.last_name; a.password = p.password; a.referrer = p.referrer_code
        send("activation", username!!)
        return Register(a.id)
    }

    fun resendActivation(dest: String, userId: Int?) {
        val a = if (userId != null) byId(userId) else find(dest) ?: throw Fail(422, "User not found")
        check(dest in listOf(a.mobile, a.email, a.tmpMobile, a.tmpEmail), "This address does not belong to the user")
        send("activation", dest)
    }

    fun activate(p: ActivateUserPost, android: Boolean): Map<String, Any?> {
        val a = byId(p.user_id)
        takeCode("activation", p.username, p.activation_code)
        when (p.username) {
            a.tmpEmail -> { a.email = a.tmpEmail; a.tmpEmail = null; a.emailAt = stamp() }
            a.tmpMobile -> { a.mobile = a.tmpMobile; a.tmpMobile = null; a.mobileAt = stamp() }
            a.mobile -> a.mobileAt = stamp()
            else -> a.emailAt = stamp()
        }
        if (!a.verified) { a.verified = true; if (android) event(a, "ANDROID_APPLICATION_INSTALLED") }
        return userInfo(a, issue(a, true))
    }

    fun login(p: LoginPost, ip: String, agent: String): Map<String, Any?> {
        val a = find(p.username)
        check(a != null && a.verified && a.password == p.password, "The username or password is wrong")
        a!!
        logins.add(a to LastLogin(next(), a.id.toString(), a.email ?: "", a.mobile ?: "", "", ip, agent, 1, stamp(), stamp()))
        val token = issue(a, a.twoFa == null)
        twoFaDest(a)?.let { send("2fa", it) }
        return userInfo(a, token)
    }
    fun twoFaDest(a: Account) = when (a.twoFa) { "sms" -> a.mobile; "email" -> a.email; else -> null }

    fun check2fa(token: String, code: String) {
        val a = user(token, false)
        if (a.twoFa == "google") check(Totp.verify(a.googleSecret!!, code), "The code is wrong")
        else takeCode("2fa", twoFaDest(a), code)
        tokens[token.removePrefix("Bearer ").trim()] = a to true
    }

    fun resend2fa(p: ResendTwoFACodePost) {
        val a = byId(p.user_id)
        check(tokens.values.any { it.first == a && !it.second }, "Log in first")
        send("2fa", twoFaDest(a) ?: throw Fail(422, "Codes of this method are not sent"))
    }

    fun forgot(p: SendForgotPassPost) { find(p.username) ?: throw Fail(422, "User not found"); send("reset", p.username) }
    fun reset(p: ResetPasswordPost) {
        val a = find(p.username) ?: throw Fail(422, "User not found")
        checkPassword(p.new_password, p.new_password_confirmation)
        takeCode("reset", p.username, p.activation_code)
        a.password = p.new_password
    }

    fun changePassword(a: Account, p: ChangePasswordPost) {
        check(a.password == p.current_password, "The current password is wrong")
        checkPassword(p.password, p.password_confirmation); a.password = p.password
    }

    fun switch2fa(a: Account, p: Switch2FAMethodPost) {
        if (p.status == 0) { if (a.twoFa == p.type) a.twoFa = null; return }
        when (p.type) {
            "email" -> check(!a.email.isNullOrEmpty(), "Register your e-mail first")
            "sms" -> check(!a.mobile.isNullOrEmpty(), "Register your mobile number first")
            else -> throw Fail(422, "Turn Google Authenticator on with its code")
        }
        a.twoFa = p.type
    }

    fun googleAuthData(a: Account): GoogleAuthData {
        val secret = a.pendingSecret ?: Totp.secret().also { a.pendingSecret = it }
        val label = (a.email ?: a.mobile ?: a.id.toString())
        return GoogleAuthData(Totp.qr("otpauth://totp/Exchange:$label?secret=$secret&issuer=Exchange"), secret)
    }

    fun switchGoogle(a: Account, p: SwitchGoogleAuthPost): SwitchGoogleAuth {
        if (p.secret_key != a.pendingSecret || !Totp.verify(p.secret_key, p.one_time_password)) return SwitchGoogleAuth("failed", "The code is wrong")
        a.googleSecret = p.secret_key; a.pendingSecret = null; a.twoFa = "google"
        return SwitchGoogleAuth("succeeded", "Google Authenticator is on")
    }

    fun submitContact(a: Account, mobile: String?, email: String?) {
        val v = mobile ?: email
        check(!v.isNullOrBlank(), "Enter a value")
        if (email != null) check(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email), "The e-mail address is not valid")
        else check(Regex("09\\d{9}").matches(mobile!!), "The mobile number is not valid")
        check(find(v) == null, "This address is used by another account")
        if (email != null) a.tmpEmail = email else a.tmpMobile = mobile
    }

    fun updateUser(a: Account, p: UpdateUserPost): UpdateUser {
        val before = a.level()
        p.first_name?.let { a.firstName = it }; p.last_name?.let { a.lastName = it }; p.gender?.let { a.gender = it }
        p.birth_date?.let { a.birthDate = it }; p.id_card_image?.let { a.idCard = it }; p.selfie_image?.let { a.selfie = it }
        if (before < 3 && a.level() == 3) {
            event(a, "KYC_DONE")
            accounts.find { it.referral == a.referrer }?.let { event(it, "INVITE_FRIENDS_AND_KYC_DONE") }
        }
        return UpdateUser(a.level())
    }

    /** Iranian national code: 10 digits, the last one a mod-11 check digit. */
    fun updateNationalCode(a: Account, code: String): UpdateNationalCode {
        check(a.nationalNumber == null, "Your national code is registered")
        val d = code.map { it - '0' }
        val s = (0..8).sumOf { d.getOrElse(it) { 0 } * (10 - it) } % 11
        val ok = code.length == 10 && code.all { it.isDigit() } && d[9] == (if (s < 2) s else 11 - s) && code.toSet().size > 1
        if (ok) a.nationalNumber = code
        return UpdateNationalCode(ok, ok, if (ok) null else "The national code is not valid")
    }

    fun nationalCard(a: Account): UploadedNationalCard {
        val img = a.idCard ?: return UploadedNationalCard("", "")
        return UploadedNationalCard(img.substringAfter(","), if (img.startsWith("data:image/")) img.substringAfter("/").substringBefore(";") else "jpg")
    }

    fun addresses(a: Account) = AddressesResponse(ArrayList(listOfNotNull(a.address?.let {
        Address(a.id, a.id, "user", a.id, "IR", it.province, it.province, it.city, it.address, it.post_code, it.post_code, "", "", "", a.createdAt, stamp())
    })))

    fun verifyCall(a: Account, p: VerifyCallCodePost): VerifyCallCode = try {
        takeCode("call", p.phone_number, p.verification_code); a.phone = p.phone_number; VerifyCallCode(true, "The phone number is verified")
    } catch (e: Fail) { VerifyCallCode(false, e.message!!) }

    fun lastLogin(a: Account) = LastLoginResponse(logins.filter { it.first == a }.let { it.getOrNull(it.size - 2) ?: it.lastOrNull() }?.second
        ?: throw Fail(422, "No login yet"))

    // ---- levels and fees ----------------------------------------------------------------------
    fun lvl(a: Account) = levels.last { a.volume >= it.volume }
    fun nextLvl(a: Account) = levels.getOrNull(levels.indexOf(lvl(a)) + 1)
    fun meLevel(a: Account): MeLevelResponse {
        val l = lvl(a); val n = nextLvl(a) ?: l
        val pct = if (n == l) 100.0 else 100 * (a.volume - l.volume) / (n.volume - l.volume)
        return MeLevelResponse(MeLevel(l.name, pct.toFloat(), MeLevelTarget(n.name, pct, "Trade ${fmt(max(0.0, n.volume - a.volume))} USDT more to reach ${n.name} (fee ${n.fee}%)")))
    }
    fun feeDetails(a: Account): UserFeeDetailsResponse {
        val l = lvl(a); val n = nextLvl(a) ?: l
        return UserFeeDetailsResponse(UserFeeDetails(a.volume, l.fee, levels.indexOf(l) + 1.0, n.volume, n.fee, levels.indexOf(n) + 1.0))
    }
    fun paConfig(a: Account, p: GetPaConfigPost): PaConfigResponse {
        pair(p.origin_currency_iso_code, p.destination_currency_iso_code)
        val f = lvl(a).fee
        return PaConfigResponse(PaConfigResponseData(lvl(a).name, f, f, "0", "0", "0", "0", fmt(levels[0].fee), fmt(levels[0].fee)))
    }

    // ---- ledger, club, achievements ----------------------------------------------------------
    fun book(a: Account, c: String, v: Double, label: String, ref: String) {
        a.add(c, v)
        ledger.add(0, a to Transaction(next(), if (v >= 0) "#2e7d32" else "#c62828", label, ref, v, c, stamp()))
    }

    val chargeItems = listOf(
        ClubChargeItem(1, "TRADED_EQUAL_100_USDT_IN_FAST_MARKET", "Trade 100 USDT in the quick market", 10, true, img("charge-1"), img("charge-1-off"), "trade", "", "charge"),
        ClubChargeItem(2, "TRADED_EQUAL_5M_IRT_IN_FAST_MARKET", "Trade 5,000,000 Toman in the quick market", 10, true, img("charge-2"), img("charge-2-off"), "trade", "", "charge"),
        ClubChargeItem(3, "KYC_DONE", "Complete your authentication", 50, true, img("charge-3"), img("charge-3-off"), "profile", "", "charge"),
        ClubChargeItem(4, "INVITE_FRIENDS_AND_KYC_DONE", "Invite a friend who completes authentication", 30, true, img("charge-4"), img("charge-4-off"), "invite", "", "charge"),
        ClubChargeItem(5, "INVESTMENT_ACTIVATION", "Turn on the investment plan", 20, true, img("charge-5"), img("charge-5-off"), "investment", "", "charge"),
        ClubChargeItem(6, "ANDROID_APPLICATION_INSTALLED", "Install the Android app", 100, true, img("charge-6"), img("charge-6-off"), "profile", "", "charge"))
    val rewardItems = listOf(
        ClubWithdrawItem(1, "REWARD_1_USDT", "1 USDT", 100, "1", "usdt", true, img("reward-1"), img("reward-1-off"), "reward", "withdraw"),
        ClubWithdrawItem(2, "REWARD_5_USDT", "5 USDT", 400, "5", "usdt", true, img("reward-2"), img("reward-2-off"), "reward", "withdraw"),
        ClubWithdrawItem(3, "REWARD_100K_IRT", "100,000 Toman", 150, "100000", "irt", true, img("reward-3"), img("reward-3-off"), "reward", "withdraw"))
    val achievementBoxes = listOf("Getting started" to listOf(1, 2), "Trading" to listOf(3, 4, 5))
    val achievements = listOf(
        Achievement(1, "First deposit", 1, "usdt", "", true, img("ach-1"), img("ach-1-off"), "FIRST_DEPOSIT"),
        Achievement(2, "Complete your authentication", 2, "usdt", "", true, img("ach-2"), img("ach-2-off"), "KYC_DONE"),
        Achievement(3, "First quick order", 1, "usdt", "", true, img("ach-3"), img("ach-3-off"), "FIRST_QUICK_ORDER"),
        Achievement(4, "First filled limit order", 1, "usdt", "", true, img("ach-4"), img("ach-4-off"), "FIRST_TRADE"),
        Achievement(5, "Turn on the investment plan", 1, "usdt", "", true, img("ach-5"), img("ach-5-off"), "INVESTMENT_ACTIVATION"))
    fun img(name: String) = "${base}images/$name.png"

    /** Something the user did: earns the club points and the achievement reward it is worth. */
    fun event(a: Account, action: String) {
        chargeItems.find { it.action == action }?.let {
            if (it.category == "trade" || it.category == "invite" || a.awarded.add(action)) {
                a.points += it.point
                clubTx.add(0, a to ClubTransactionsData("charge", action, it.point, it.title, stamp(), it.title, Jalali.of(System.currentTimeMillis())))
            }
        }
        achievements.find { it.category == action }?.let {
            if (a.achieved.add(it.id)) book(a, it.reward_currency, it.reward_count.toDouble(), "Achievement reward", it.achievement)
        }
    }

    fun convertPoint(a: Account, action: String): ConvertPoint {
        val r = rewardItems.find { it.action == action } ?: throw Fail(422, "Unknown reward")
        if (a.points < r.point) return ConvertPoint(false, "You need ${r.point - a.points} more points")
        a.points -= r.point
        clubTx.add(0, a to ClubTransactionsData("withdraw", action, r.point, r.title, stamp(), r.title, Jalali.of(System.currentTimeMillis())))
        book(a, r.reward_currency, r.reward_count.toDouble(), "Club reward", r.title)
        return ConvertPoint(true, "${r.title} is added to your wallet")
    }

    fun clubData(a: Account) = ClubData(ArrayList(chargeItems), ArrayList(rewardItems), a.points)

    fun invite(a: Account) = IntroduceToFriendsDetails(a.referral, accounts.count { it.verified && it.referrer == a.referral },
        "https://exchange.example/register?referrer_code=${a.referral}", a.referralIrt)

    /** The referrer of [a] earns a fifth of each fee [a] pays. */
    fun feePaid(a: Account, c: String, fee: Double) {
        val r = accounts.find { it.referral == a.referrer && a.referrer.isNotEmpty() } ?: return
        book(r, c, fee / 5, "Referral bonus", a.referral); r.referralIrt += irt(c, fee / 5)
    }

    // ---- wallets -----------------------------------------------------------------------------
    fun walletId(a: Account, c: String) = a.id * 100 + currencies.indexOf(cur(c))
    fun wallets(a: Account, page: Int, search: String?): WalletResponse {
        val all = currencies.filter { search.isNullOrBlank() || it.iso.contains(search, true) || it.name.contains(search, true) }.map { c ->
            val b = a.bal[c.iso] ?: 0.0
            Wallet(c.name, if (c.iso == "irt") "fiat" else "coin", c.iso, UserWallet(walletId(a, c.iso), c.iso.uppercase() + a.id, "0", a.id.toString(),
                c.iso, c.name, true, null, 0f, b.toFloat(), fmt(a.frz[c.iso] ?: 0.0), a.createdAt, stamp(), c.iso == "irt", false, 0f),
                if (c.iso == "usdt") "usdtirt" else c.iso + "usdt", irt(c.iso, b).toFloat(), usdt(c.iso, b).toFloat())
        }
        val per = 20; val last = max(1, (all.size + per - 1) / per); val p = page.coerceIn(1, last)
        return WalletResponse(ArrayList(all.drop((p - 1) * per).take(per)), all.size, per, p, last)
    }
    fun summary(a: Account): WalletSummary {
        fun sum(f: (String) -> Boolean, to: (String, Double) -> Double) = a.bal.filterKeys(f).entries.sumOf { to(it.key, it.value) }
        val fiat = { c: String -> c == "irt" }; val coin = { c: String -> c != "irt" }; val all = { _: String -> true }
        return WalletSummary(sum(all, ::usdt), sum(all, ::irt), sum(coin, ::irt), sum(coin, ::usdt), sum(fiat, ::irt), sum(fiat, ::usdt))
    }
    fun pnl(a: Account): PNLResponse {
        val now = summary(a).total_amount_to_irt; val d = now - a.costIrt
        return PNLResponse(PNL(d, if (a.costIrt > 0) 100 * d / a.costIrt else 0.0))
    }
    fun walletDetail(a: Account, iso: String): WalletDetail {
        val c = cur(iso)
        return WalletDetail(walletId(a, c.iso), 1, c.iso.uppercase() + a.id, 0, a.id, c.iso, c.name, true, "", 0.0, a.bal[c.iso] ?: 0.0, a.createdAt, stamp(),
            c.iso == "irt", fmt(a.frz[c.iso] ?: 0.0), "0", "0", 0, WalletDetailCurrency(c.iso, c.name, c.name, if (c.iso == "irt") "fiat" else "coin",
                if (c.iso == "usdt" || c.iso == "irt") 1 else 0, 1, 1, 1, c.iso.uppercase(), 1, a.createdAt, a.createdAt, c.iso == "irt", 1, 1, c.decimals))
    }

    // ---- deposits and withdrawals ------------------------------------------------------------
    fun net(c: String, name: String?): Net {
        check(cur(c).networks.contains(name), "The network $name is not available for ${c.uppercase()}")
        return networks.first { it.name == name }
    }
    fun depositNetworks(c: String) = DepositResponse(DepositDetail(ArrayList(cur(c).networks.map { n ->
        net(c, n).let { Network(it.id, it.name, it.label, it.name, Pivot(c, it.id)) } })))
    fun depositAddress(a: Account, c: String, n: String): DepositNetworkAddressResponse {
        check(a.level() >= 1, "Verify your account to deposit")
        val net = net(c, n)
        val addr = depositAddresses.getOrPut("${a.id}:$c:$n") { net.prefix + (1..net.length).map { net.alphabet[rnd.nextInt(net.alphabet.length)] }.joinToString("") }
        return DepositNetworkAddressResponse(DepositNetworkAddressStructure(NetworkAddress(n, addr)))
    }
    /** Money arriving from outside (a chain transfer, a bank payment): credited and listed. */
    fun deposit(a: Account, c: String, amount: Double, network: String, type: String, description: String): Deposit {
        val txid = if (c == "irt") "P" + next() else (1..64).map { "0123456789abcdef"[rnd.nextInt(16)] }.joinToString("")
        val d = Deposit(next(), walletId(a, c).toString(), fmt(amount), network, txid, type, stamp(), stamp(), description)
        deposits.add(0, a to d); a.costIrt += irt(c, amount)
        book(a, c, amount, "Deposit", txid); event(a, "FIRST_DEPOSIT")
        return d
    }
    fun paymentUrl(a: Account, p: PaymentUrlPost): PaymentUrl {
        check(a.level() >= 2, "Register your national code to deposit Toman")
        val card = bankAccounts.find { it.first == a && it.second.id == p.bank_account_id && it.second.type == "card" }?.second
            ?: throw Fail(422, "Choose one of your bank cards")
        if (p.amount < 10_000) return PaymentUrl(false, "", "The least deposit is 10,000 Toman")
        val id = next(); payments[id] = Triple(a, p.amount, card)
        return PaymentUrl(true, "${base}pay/$id", "")
    }
    fun pay(id: Int): String {
        val (a, amount, card) = payments.remove(id) ?: throw Fail(404, "No such payment")
        deposit(a, "irt", amount, "", "gateway", card.card_number)
        return "<html><body>Paid ${fmt(amount)} Toman. You may return to the app.</body></html>"
    }
    fun generateIdDeposit(a: Account): GenerateIDDeposit {
        check(a.level() >= 2, "Register your national code to deposit Toman")
        val id = a.depositId ?: ("40" + a.id.toString().padStart(8, '0')).also { a.depositId = it }
        return GenerateIDDeposit("success", id, "Bank Melli", "IR820170000000123456789001", "0123456789001", "6037991234567890", "Exchange Co.")
    }
    fun withdrawFee(c: String, network: String?): Double =
        if (c == "irt") 0.0 else round(net(c, network).feeUsdt / price[c]!!, c)
    fun withdrawalFee(p: WithdrawalFeePost): WithdrawalFeeResponse {
        val fee = withdrawFee(p.currency_iso_code, p.network)
        return WithdrawalFeeResponse("succeeded", WithdrawalFee(fee, p.currency_iso_code, price[p.currency_iso_code]!!,
            WithdrawalOptions(fmt(2 * fee), max(1, (10_000 / price[p.currency_iso_code]!!).toInt()), fmt(1000 / price[p.currency_iso_code]!!), 1, fmt(fee))))
    }
    fun codeDest(a: Account) = a.mobile ?: a.email!!
    fun withdraw(a: Account, p: WithdrawPost, c: String) {
        val fiat = c == "irt"
        check(a.level() >= if (fiat) 2 else 1, if (fiat) "Register your national code to withdraw Toman" else "Verify your account to withdraw")
        takeCode("withdraw", codeDest(a), p.verification_code)
        val fee = withdrawFee(c, p.network)
        check(p.amount > fee, "The amount must be more than the fee (${fmt(fee)})")
        check(p.amount <= a.avail(c), "The amount is more than your balance")
        val bank = if (fiat) bankAccounts.find { it.first == a && it.second.id == p.bank_account_id && it.second.type == "sheba" }?.second
            ?: throw Fail(422, "Choose one of your bank accounts") else null
        if (!fiat) check(!p.address.isNullOrBlank(), "Enter the destination address")
        val id = next()
        withdrawals.add(0, a to mapOf("id" to id, "code" to "W$id", "wallet_id" to walletId(a, c), "amount" to p.amount, "reference_type" to "withdraw",
            "reference_id" to id, "type" to "withdraw", "created_at" to stamp(), "updated_at" to stamp(), "status" to "Pending", "bank_account" to bank,
            "currency_iso_code" to c, "txid" to "", "address" to (p.address ?: ""), "network" to (p.network ?: ""), "fee" to fee))
        a.costIrt -= irt(c, p.amount)
        book(a, c, -p.amount, "Withdrawal", "W$id")
    }

    fun addBankAccount(a: Account, p: AddBankAccountPost): AddBankAccount {
        check(a.level() >= 2, "Register your national code first")
        val card = p.type == "card"
        val n = ((if (card) p.card_number else p.sheba_number) ?: "").replace(" ", "").replace("-", "").uppercase().let { if (!card && !it.startsWith("IR")) "IR$it" else it }
        check(if (card) Regex("\\d{16}").matches(n) else Regex("IR\\d{24}").matches(n), if (card) "The card number must have 16 digits" else "The IBAN must be IR and 24 digits")
        check(bankAccounts.none { it.first == a && it.second.number == n }, "This account is already registered")
        val b = BankAccount(next(), p.type, a.name, "irt", n, if (card) n else "", "", if (card) "" else n, "", "IR", "", 1, 2)
        bankAccounts.add(a to b)
        return AddBankAccount(b.id, b.type)
    }

    // ---- quick orders --------------------------------------------------------------------------
    fun quickOrder(a: Account, p: AddQuickOrderPost): AddQuickOrderResponse {
        val (c1, c2) = pair(p.origin_currency_iso_code, p.destination_currency_iso_code)
        check(a.level() >= 1, "Verify your account to trade"); check(a.termAccepted, "Accept the trading terms first")
        check(p.count > 0, "Enter an amount")
        val buy = p.type == "buy"
        val rate = if (buy) buyRate(c1, c2) else sellRate(c1, c2)
        val total = round(p.count * rate, c2); val fee = round(total * lvl(a).fee / 100, c2)
        if (buy) check(a.avail(c2) >= total + fee, "Your ${c2.uppercase()} balance is not enough") else check(a.avail(c1) >= p.count, "Your ${c1.uppercase()} balance is not enough")
        val id = next(); val ref = "Quick order #$id"
        if (buy) { book(a, c2, -(total + fee), "Quick buy", ref); book(a, c1, p.count, "Quick buy", ref) }
        else { book(a, c1, -p.count, "Quick sell", ref); book(a, c2, total - fee, "Quick sell", ref) }
        quickOrders.add(0, a to QuickOrder(id, p.type, "fast", 1, a.id, 0, c1, c2, fmt(p.count), fmt(rate), fmt(mid(c1, c2)), fmt(p.rate), "done", "",
            "exchange", "", "0", "0", "0", "", stamp(), stamp(), 0, QuickOrderMeta(if (buy) total + fee else total - fee, 0.0, fee)))
        a.volume += usdt(c2, total); feePaid(a, c2, fee)
        if (c2 == "usdt" && total >= 100) event(a, "TRADED_EQUAL_100_USDT_IN_FAST_MARKET")
        if (c2 == "irt" && total >= 5_000_000) event(a, "TRADED_EQUAL_5M_IRT_IN_FAST_MARKET")
        event(a, "FIRST_QUICK_ORDER")
        return AddQuickOrderResponse(null, id)
    }

    // ---- the order book ------------------------------------------------------------------------
    fun pairOf(s: String?): Pair<String, String> = pairs.find { (it.first + it.second).equals(s?.replace("/", "")?.replace("-", ""), true) }
        ?: throw Fail(422, "Unknown pair $s")

    private fun freezeFor(o: Order) {
        val (c, v) = if (o.type == "buy") o.c2 to o.left * o.rate else o.c1 to o.left
        check(o.user.avail(c) >= v - 1e-12, "Your ${c.uppercase()} balance is not enough")
        o.user.freeze(c, v); o.frozen = v
    }
    private fun release(o: Order) { o.user.freeze(if (o.type == "buy") o.c2 else o.c1, -o.frozen); o.frozen = 0.0 }

    fun createOrder(a: Account, p: CreateOrderPost): CreateOrder {
        val (c1, c2) = pairOf(p.currencyPair)
        check(a.level() >= 1, "Verify your account to trade"); check(a.termAccepted, "Accept the trading terms first")
        val count = p.count1 ?: 0.0; val type = p.type ?: ""
        check(count > 0 && (type == "buy" || type == "sell"), "Enter the order type and amount")
        val rate = p.rate ?: 0.0
        val last = lastTrade(c1, c2).rate
        val side = { t: Double -> if (t >= last) "1" else "0" }
        val o = when {
            p.rate3 != null -> Order(next(), a, c1, c2, type, "oco", rate, count, null, "0").also { limit ->
                limit.link = Order(next(), a, c1, c2, type, "oco", p.rate3!!, count, p.rate2, side(p.rate2!!)).also { it.link = limit } }
            p.rate2 != null -> Order(next(), a, c1, c2, type, "stop-limit", p.rate2!!, count, rate, side(rate))
            p.strategy == "market" || rate <= 0.0 -> Order(next(), a, c1, c2, type, "market", 0.0, count, null, "0")
            else -> Order(next(), a, c1, c2, type, "limit", rate, count, null, "0")
        }
        if (o.strategy != "market") freezeFor(o)
        orders.add(o); o.link?.let { orders.add(it) }
        if (o.active) match(o)
        return CreateOrder(CreateOrderStructure(true, "The order is registered"))
    }

    fun cancel(a: Account, id: String) {
        val o = orders.find { it.id.toString() == id && it.user == a } ?: throw Fail(422, "Order not found")
        check(o.status == "open", "The order is not open")
        close(o, "canceled"); o.link?.let { if (it.status == "open") close(it, "canceled") }
    }
    private fun close(o: Order, status: String) { o.status = status; o.updatedAt = stamp(); release(o) }

    private fun match(o: Order) {
        val book = orders.filter { it.active && it.c1 == o.c1 && it.c2 == o.c2 && it.type != o.type }
            .sortedWith(compareBy<Order> { if (o.type == "buy") it.rate else -it.rate }.thenBy { it.id })
        for (r in book) {
            if (o.left <= 1e-12 || o.status != "open") break
            if (r.status != "open") continue
            if (o.strategy != "market" && (if (o.type == "buy") r.rate > o.rate else r.rate < o.rate)) break
            var q = min(o.left, r.left)
            if (o.strategy == "market") q = min(q, if (o.type == "buy") o.user.avail(o.c2) / r.rate else o.user.avail(o.c1))
            if (q <= 1e-12) break
            if (o.type == "buy") fill(o, r, q, r.rate) else fill(r, o, q, r.rate)
        }
        if (o.strategy == "market" && o.status == "open") { o.status = if (o.done > 0) "done" else "canceled"; o.updatedAt = stamp() }
    }

    private fun fill(b: Order, s: Order, q: Double, price: Double) {
        val cost = q * price
        for (o in listOf(b, s)) {
            val (payC, pay) = if (o == b) b.c2 to cost else s.c1 to q
            if (o.frozen > 0) { o.user.freeze(payC, -pay); o.frozen -= pay }
            o.done += q; o.value += cost; o.updatedAt = stamp()
            val (getC, get) = if (o == b) b.c1 to q else s.c2 to cost
            val fee = get * lvl(o.user).fee / 100
            val ref = "Order #${o.id}"
            book(o.user, payC, -pay, if (o == b) "Buy" else "Sell", ref); book(o.user, getC, get - fee, if (o == b) "Buy" else "Sell", ref)
            o.user.volume += usdt(b.c2, cost); feePaid(o.user, getC, fee); event(o.user, "FIRST_TRADE")
            o.link?.let { if (it.status == "open") close(it, "canceled") }
            if (o.left <= 1e-12) close(o, "done")
        }
        trades.add(Trade(next(), b.c1, b.c2, if (b.id > s.id) "buy" else "sell", price, q, b.user, s.user))
        // Stop orders whose trigger the new price has crossed enter the book.
        orders.filter { it.status == "open" && it.trigger != null && it.c1 == b.c1 && it.c2 == b.c2 &&
            (if (it.side == "1") price >= it.trigger!! else price <= it.trigger!!) }.forEach { st ->
            st.trigger = null
            st.link?.let { if (it.status == "open") close(it, "canceled") }
            try { if (st.frozen == 0.0) freezeFor(st); match(st) } catch (e: Fail) { st.status = "canceled" }
        }
    }

    fun lastTrade(c1: String, c2: String) = trades.last { it.c1 == c1 && it.c2 == c2 }

    /** An open order shows the amount left; one no longer open, its whole amount. */
    fun liveOrder(o: Order) = LiveOrder(o.id.toString(), o.type, o.shownRate, o.trigger?.let { fmt(it) } ?: "",
        if (o.status == "open") o.left else o.count, o.user.id, o.status, o.createdAt, o.updatedAt, 100 * o.done / o.count, "${o.c1}-${o.c2}", null, null, null, null)
    /** The last 24 hours of a pair's trades: (first rate, highest, lowest, volume). */
    fun day(c1: String, c2: String) = trades.filter { it.c1 == c1 && it.c2 == c2 && it.time > System.currentTimeMillis() - 86_400_000 }
        .ifEmpty { listOf(lastTrade(c1, c2)) }.let { d -> listOf(d.first().rate, d.maxOf { it.rate }, d.minOf { it.rate }, d.sumOf { it.count }) }
    fun liveTrade(t: Trade, stats: Boolean = false): LiveOrder {
        val d = if (stats) day(t.c1, t.c2).map(::fmt) else listOf(null, null, null, null)
        return LiveOrder(t.id.toString(), t.type, t.rate, "", t.count, null, "done", stamp(t.time), stamp(t.time), 100.0, "${t.c1}-${t.c2}",
            if (stats) fmt(100 * (t.rate - d[0]!!.toDouble()) / d[0]!!.toDouble()) else null, d[3], d[1], d[2])
    }
    fun liveOrders(c1: String, c2: String, a: Account?): LiveOrdersResponse {
        val open = orders.filter { it.active && it.c1 == c1 && it.c2 == c2 }
        val mine = orders.filter { it.user == a && it.c1 == c1 && it.c2 == c2 }.reversed()
        return LiveOrdersResponse(c1, c2, ArrayList(open.filter { it.type == "sell" }.sortedByDescending { it.rate }.map(::liveOrder)),
            ArrayList(open.filter { it.type == "buy" }.sortedByDescending { it.rate }.map(::liveOrder)), liveTrade(lastTrade(c1, c2), true),
            ArrayList(trades.filter { it.c1 == c1 && it.c2 == c2 }.takeLast(20).reversed().map { liveTrade(it) }), a?.id ?: 0,
            ArrayList(mine.filter { it.status == "open" }.map(::liveOrder)), ArrayList(mine.filter { it.status != "open" }.map(::liveOrder)),
            ArrayList(trades.filter { (it.buyer == a || it.seller == a) && it.c1 == c1 && it.c2 == c2 }.reversed().map { liveTrade(it) }))
    }
    fun apiOrders(a: Account) = ApiOrdersResponse(ApiOrders(ArrayList(orders.filter { it.user == a }.reversed().map {
        ApiOrder(it.id.toString(), it.type, fmt(it.count), it.c1, it.c2, fmt(it.shownRate), it.strategy, it.trigger?.let(::fmt) ?: "", it.status,
            cur(it.c2).decimals, fmt(it.done), it.createdAt, it.side) })))

    fun currencyDetail(c: Cur) = CurrencyDetail(c.iso, c.name, c.name, if (c.iso == "irt") "fiat" else "coin", if (c.iso == "usdt" || c.iso == "irt") 1 else 0,
        1, 1, 1, c.iso.uppercase(), 1, stamp(0), stamp(0), c.iso == "irt", 1, 1)
    fun markets() = ArrayList(pairs.mapIndexed { i, (c1, c2) ->
        val r = lastTrade(c1, c2).rate; val (first, high, low, volume) = day(c1, c2)
        Market(i + 1, i + 1, 1, c1, c2, c2, (c1 + c2).uppercase(), (c1 + "/" + c2).uppercase(), cur(c1).name + "/" + cur(c2).name, 1, fmt(r),
            fmt(first), fmt(100 * (r - first) / first), fmt(r - first), fmt(high), fmt(low), fmt(volume), 1,
            cur(c2).decimals, cur(c1).decimals, stamp(0), stamp(0), cur(c1).name, cur(c2).name, currencyDetail(cur(c1)), currencyDetail(cur(c2)))
    })

    // ---- investment and forex ----------------------------------------------------------------
    fun toggleInvestment(a: Account) {
        if (a.investmentAt == null) { a.investmentAt = stamp(); a.investmentSince = System.currentTimeMillis(); event(a, "INVESTMENT_ACTIVATION") }
        else a.investmentAt = null
    }
    /** The base plan pays 1% a month on USDT and Toman balances, accrued by the day. */
    fun profits(a: Account): InvestmentProfitHistory {
        val on = a.investmentAt != null
        val month = if (on) min(1.0, (System.currentTimeMillis() - a.investmentSince) / 2.592e9) else 0.0
        val u = (a.bal["usdt"] ?: 0.0) * 0.01; val i = (a.bal["irt"] ?: 0.0) * 0.01
        return InvestmentProfitHistory(InvestmentProfitHistoryOld(0.0, 0.0), InvestmentProfitHistoryCurrent(u * month, i * month),
            InvestmentProfitHistoryNext(if (on) u else 0.0, if (on) i else 0.0))
    }
    fun toggleLong(a: Account, p: LongInvestmentPost): LongInvestmentResponse {
        if (a.longAt != null) {
            a.freeze("usdt", -a.longAmount); a.longAt = null; a.longAmount = 0.0
            return LongInvestmentResponse(true, "The long-term plan is off", false)
        }
        val amount = p.amount.toDoubleOrNull() ?: 0.0
        if (longPlans.none { it.plan == p.plan }) return LongInvestmentResponse(false, "Choose a plan", false)
        if (amount <= 0 || amount > a.avail("usdt")) return LongInvestmentResponse(false, "The amount is more than your USDT balance", false)
        a.freeze("usdt", amount); a.longAt = stamp(); a.longPlan = p.plan; a.longAmount = amount
        return LongInvestmentResponse(true, "The long-term plan is on", true)
    }
    fun competition() = accounts.filter { it.volume > 0 }.sortedByDescending { it.volume }.take(10)
        .mapIndexed { i, a -> mapOf("rank" to i + 1, "name" to a.firstName + " " + a.lastName.take(1) + ".", "volume" to a.volume) }

    val templates = listOf(
        ForexTemplate(1, 1, "Standard", "For a start", "{}", arrayListOf("Leverage:1:100", "Spread:from 1.5 pips", "Commission:none"), 100, 1, stamp(0), stamp(0)),
        ForexTemplate(2, 1, "Pro", "Tighter spreads", "{}", arrayListOf("Leverage:1:500", "Spread:from 0.2 pips", "Commission:3 USDT a lot"), 1000, 1, stamp(0), stamp(0)))
    fun forexJson(f: ForexAccount) = mapOf("id" to f.id, "user_id" to f.user.id, "white_label_id" to 1, "name" to "MT5-${f.id}",
        "meta" to mapOf("fx_user" to mapOf("Login" to 500000L + f.id, "Group" to "real\\${templates[f.templateId - 1].title}", "Name" to f.user.name,
            "Email" to (f.user.email ?: ""), "Phone" to (f.user.mobile ?: ""), "Leverage" to 100, "Balance" to f.balance,
            "MainPassword" to "M${f.id}x${f.user.id}", "InvestPassword" to "I${f.id}x${f.user.id}")),
        "created_at" to f.user.createdAt, "updated_at" to stamp(), "template_id" to f.templateId,
        "wallet" to mapOf("id" to f.id, "user_id" to f.user.id, "currency_iso_code" to "usdt", "name" to "MT5-${f.id}", "active" to true,
            "balance" to f.balance, "account_id" to f.id))
    fun forexTemplates(a: Account) = mapOf("templates" to templates, "user_accounts" to forex.filter { it.user == a }.map(::forexJson))
    fun forexTransfer(a: Account, id: Int, amount: String?, into: Boolean) {
        val f = forex.find { it.id == id && it.user == a } ?: throw Fail(422, "Account not found")
        val v = amount?.toDoubleOrNull() ?: 0.0
        check(v > 0 && v == floor(v), "Enter a whole number of USDT")
        if (into) check(v <= a.avail("usdt"), "The amount is more than your USDT balance") else check(v <= f.balance, "The amount is more than the account balance")
        f.balance += if (into) v.toInt() else -v.toInt()
        book(a, "usdt", if (into) -v else v, if (into) "Forex transfer in" else "Forex transfer out", "MT5-${f.id}")
        f.transfers.add(0, ForexAccountTransfer(if (into) "in" else "out", next().toLong(), if (into) "#2e7d32" else "#c62828",
            if (into) "Transfer in" else "Transfer out", "MT5-${f.id}", v.toInt(), "usdt", stamp()))
    }
    /** Opens an account of a template; its first deposit is a transfer in from USDT, refused as any transfer is. */
    fun createForexAccount(a: Account, p: ForexCreateAccountPost) {
        val t = templates.find { it.id == p.template_id } ?: throw Fail(422, "Choose an account type")
        check((p.amount?.toDoubleOrNull() ?: 0.0) >= t.minimum_deposit, "The first deposit of a ${t.title} account is at least ${t.minimum_deposit} USDT")
        val f = ForexAccount(next(), a, t.id, 0)
        forex.add(f)
        try { forexTransfer(a, f.id, p.amount, true) } catch (e: Fail) { forex.remove(f); throw e }
    }
    /** The model holds one transfer: the newest. */
    fun forexTransfers(a: Account, id: String): ForexAccountTransfers {
        val f = forex.find { it.id.toString() == id && it.user == a } ?: throw Fail(422, "Account not found")
        return ForexAccountTransfers(f.transfers.firstOrNull() ?: throw Fail(422, "No transfers yet"))
    }

    // ---- configs -----------------------------------------------------------------------------
    fun configs() = Configs(en_iso_codes = currencies.associate { it.iso to it.name }, fa_iso_codes = HashMap(currencies.associate { it.iso to it.name }),
        beatified_en_iso_code = currencies.associate { it.iso to it.iso.uppercase() },
        fa_words = mapOf("buy" to "Buy", "sell" to "Sell", "limit" to "Limit", "market" to "Market", "stop-limit" to "Stop-limit", "oco" to "OCO",
            "open" to "Open", "done" to "Done", "canceled" to "Canceled", "pending" to "Pending", "fast" to "Quick"),
        tel = "+982100000000", email = "support@exchange.example", address = "Tehran, Iran", terms_url = "https://exchange.example/terms",
        network_confirm_count = mapOf("BTC" to 2, "ETH" to 12, "TRX" to 20, "BSC" to 15),
        currency_pairs = ArrayList(pairs.map { ConfigsCurrencyPair(it.first, it.second, 1, 1) }),
        decimal_currencies = ArrayList(currencies.map { DecimalCurrency(it.iso, it.decimals) }),
        decimal_points = ArrayList(pairs.map { DecimalPoint(it.second, it.first, cur(it.first).decimals, cur(it.second).decimals, cur(it.second).decimals) }),
        long_investment = ArrayList(longPlans), currencies = ArrayList(currencies.map { ConfigsCurrency(it.iso, it.name, it.iso.uppercase(), 1, 1) }),
        currency_category = ArrayList(pairs.groupBy { it.second }.map { (b, l) -> ConfigsCurrencyCategory(b, ArrayList(l.map { it.first })) }),
        currency_tags = ArrayList(pairs.groupBy { it.second }.map { (b, l) -> ConfigsCurrencyTag(b, ArrayList(l.map { it.first })) }))
}
