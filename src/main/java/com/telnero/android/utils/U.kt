/*
 * Collects shared state and helpers in one object. These cover stored log-in state cached over
 * preferences, server error display, number and currency formatting driven by configs, conversion
 * to the Jalali calendar, bank lookups from an asset file and one Pusher client with its channels.
 * userInfo and configs are parsed from preferences on their first read and then served from their
 * caches, and their setters update both. Everything stored reads G.app, so the Application's
 * onCreate must have run first. loader, snack and changeTextColorTemporarily post to the UI thread
 * themselves, so network callbacks may call them. connectToWebSocket must run before any subscribe
 * call, because resubscribe returns null while there is no client.
 */
package com.telnero.android.utils

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.Channel
import com.pusher.client.channel.ChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.connection.ConnectionState
import com.squareup.picasso.Picasso
import com.telnero.android.R
import com.telnero.android.api.RetrofitClient
import com.telnero.android.api.RetrofitInterface
import com.telnero.android.model.data.BankCardColor
import com.telnero.android.model.data.Configs
import com.telnero.android.model.data.DecimalPoint
import com.telnero.android.model.data.LiveOrdersResponse
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.User
import com.telnero.android.model.data.UserInfo
import com.telnero.android.model.data.UserPass
import com.telnero.android.model.data.Wallet
import com.telnero.android.utils.custom.CustomAmountEditText
import com.telnero.android.utils.custom.CustomEdittext
import com.telnero.android.view.activity.Authentication.LoginActivity
import com.telnero.android.view.activity.MainActivity
import com.telnero.android.view.base.BaseActivity
import de.hdodenhof.circleimageview.CircleImageView
import retrofit2.Call
import retrofit2.Callback
import java.io.IOException
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.SocketTimeoutException
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimeZone
import java.util.WeakHashMap
import kotlin.concurrent.schedule
import kotlin.math.abs

/**
 * The app's shared helpers. The signed-in user, the password, the configs and the language live in
 * the Application's SharedPreferences as JSON, so a log-in outlives a restart.
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
object U {

    /**
     * One Gson instance serves stored JSON, toJson and getBanksData.
     */
    private val gson = Gson()
    /**
     * Created on first use. doAfter posts through it, so delayed actions run on the main thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    // ---------------------------------------------------------------- stored state

    private var cachedUserInfo: UserInfo? = null
    /**
     * Like the user cache, it is filled on the first read of configs and replaced by every write,
     * so a stored value is parsed at most once until a setter runs.
     */
    private var cachedConfigs: Configs? = null

    var userInfo: UserInfo
        get() {
            // A cached value wins. The preference is parsed only when the cache is empty, as on
            // the first read after the process starts.
            cachedUserInfo?.let { return it }
            // A missing key and JSON that Gson cannot read both give UserInfo(), the logged-out
            // state.
            val info = readPref("userInfo", UserInfo::class.java) ?: UserInfo()
            // Gson sets fields by reflection and can write null into user when the stored JSON
            // holds "user": null, despite the non-null type. This check turns that null back into
            // User().
            @Suppress("SENSELESS_COMPARISON")
            if (info.user == null) info.user = User()
            cachedUserInfo = info
            return info
        }
        set(value) {
            // The cache is updated first, so reads right after the setter see the new value
            // without a parse.
            cachedUserInfo = value
            // Stored as JSON through toJson. The ?. calls skip the write while prefEdit is null,
            // yet the cache still changes.
            G.app.prefEdit?.putString("userInfo", toJson(value))?.apply()
        }

    /**
     * Reads 0 when nothing is stored, and finishLogout writes 0 back on log-out.
     */
    var userId: Int
        get() = G.app.pref?.getInt("userId", 0) ?: 0
        set(value) {
            G.app.prefEdit?.putInt("userId", value)?.apply()
        }

    /**
     * An empty string when nothing is stored. updateUserPass sets it, and log-out clears it.
     */
    var userPassword: String
        get() = G.app.pref?.getString("userPassword", "") ?: ""
        set(value) {
            G.app.prefEdit?.putString("userPassword", value)?.apply()
        }

    var configs: Configs
        get() {
            cachedConfigs?.let { return it }
            // Unreadable or missing configs fall back to Configs(). The decimal helpers read its
            // lists through ?. and use their built-in defaults when nothing matches.
            val stored = readPref("configs", Configs::class.java) ?: Configs()
            cachedConfigs = stored
            return stored
        }
        set(value) {
            cachedConfigs = value
            G.app.prefEdit?.putString("configs", toJson(value))?.apply()
        }

    /**
     * Shared by both cached getters: any exception from a bad stored string is swallowed and
     * turned into null, so a corrupt preference reads as a missing one.
     */
    private fun <T> readPref(key: String, type: Class<T>): T? = try {
        G.app.pref?.getString(key, null)?.let { gson.fromJson(it, type) }
    } catch (e: Exception) {
        null
    }

    fun updateUserPass(userPass: UserPass) {
        // Only the password is stored. The username in UserPass is not kept here.
        userPassword = userPass.password
    }

    /**
     * Defaults to "fa" when nothing is stored or the preferences are not ready.
     */
    fun getLanguage(): String = G.app.pref?.getString("language", "fa") ?: "fa"

    fun setLanguage(lang: String) {
        // commit writes before returning, and applyLanguage then reads the new value back through
        // getLanguage.
        G.app.prefEdit?.putString("language", lang)?.commit()
        // Only the application's resources change here. An open activity keeps its language until
        // changeLanguage runs for it.
        applyLanguage(G.app)
    }

    /**
     * Applies the stored language to the activity's and the application's resources. The default
     * Locale is left alone, so number formatting stays in Latin digits.
     */
    fun changeLanguage(activity: Activity) {
        // getString reads through G.app, so the application's resources must change along with the
        // activity's.
        applyLanguage(activity)
        applyLanguage(G.app)
    }

    @Suppress("DEPRECATION")
    private fun applyLanguage(context: Context) {
        // Only a language is set, with no country: with the default value this is Locale("fa").
        val locale = Locale(getLanguage())
        val resources = context.resources
        // Works on a copy of the current configuration, so only the locale changes and settings
        // such as density and night mode are kept.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        // Replaces the configuration of these Resources in place, so later lookups through them
        // use the new language.
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * Picks the Persian app name of the current flavour, resolved in the application's language.
     */
    val appName: String
        get() = getString(if (PROJECT.CURRENT_PROJECT == PROJECT.FXMETAGOLD) R.string.fxmetagoldAppNameFA else R.string.telneroAppNameFA)

    /**
     * The username label. "both", or any value other than mobile and email, joins the mobile label
     * and the orEmail string with a space.
     */
    val usernameType: String
        get() = when (LoginType.projectLoginType) {
            "mobile" -> getString(R.string.mobileNumber)
            "email" -> getString(R.string.email)
            else -> getString(R.string.mobileNumber) + " " + getString(R.string.orEmail)
        }

    /**
     * Both conditions must hold, so a logged-out state (null or empty token) is never verified,
     * whatever document_verified holds.
     */
    fun isUserVerified(): Boolean = !userInfo.token.isNullOrEmpty() && userInfo.user.document_verified == 1

    // ---------------------------------------------------------------- server

    fun api(): RetrofitInterface = RetrofitClient.create()

    fun getDeviceName(): String? {
        val manufacturer = Build.MANUFACTURER ?: ""
        val model = Build.MODEL ?: ""
        // A model that already starts with the manufacturer (ignoring case) is used alone. For
        // example, manufacturer "maker" and model "X1" give "maker X1", while model "Maker X1"
        // stays as it is. An empty manufacturer also makes startsWith true.
        val name = if (model.startsWith(manufacturer, true)) model else "$manufacturer $model"
        // Trims, then upper-cases only the first character, so "maker X1" becomes "Maker X1".
        return name.trim().replaceFirstChar { it.uppercase() }
    }

    /**
     * Sends the log-out call while the token is still stored (the request carries it), then clears
     * the user, the password and the PIN, and opens LoginActivity on a fresh task.
     */
    fun logout(activity: Activity) {
        // The loader covers the screen while the request runs, and finishLogout hides it.
        loader(activity, true)
        // LogoutCallback still receives the reply or the failure first. The wrapper adds the local
        // clean-up after it.
        val callback = LogoutCallback()
        api().logout().enqueue(object : Callback<Response<Any>> {
            override fun onResponse(call: Call<Response<Any>>, response: retrofit2.Response<Response<Any>>) {
                callback.onResponse(call, response)
                finishLogout(activity)
            }

            // The same clean-up runs on failure, so the local log-out happens whether or not the
            // server call succeeded.
            override fun onFailure(call: Call<Response<Any>>, t: Throwable) {
                callback.onFailure(call, t)
                finishLogout(activity)
            }
        })
    }

    private fun finishLogout(activity: Activity) {
        // runOnUiThread runs the block at once on the UI thread and posts it otherwise, so this
        // works from any callback thread.
        activity.runOnUiThread {
            loader(activity, false)
            // The private orders channel is dropped with the session, so its events stop arriving
            // once the user is logged out.
            myOrders?.let { pusher?.unsubscribe(it.name) }
            myOrders = null
            userId = 0
            // Writes the logged-out state to both the cache and the stored JSON.
            userInfo = UserInfo()
            userPassword = ""
            // The pinConde and touchId keys are removed with commit before LoginActivity starts.
            G.app.prefEdit?.remove("pinConde")?.remove("touchId")?.commit()
            VarHolder.isMainActivityOpen = false
            // NEW_TASK with CLEAR_TASK drops every activity of the task, so Back from the login
            // screen cannot return to the signed-in screens.
            activity.startActivity(Intent(activity, LoginActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }

    /**
     * A call that failed to reach the server: logged, and shown when an activity is given.
     */
    fun re(t: Throwable, activity: Activity? = null) {
        // Always logged under tag re, with the throwable's class name and message.
        print("${t.javaClass.simpleName}: ${t.localizedMessage}", "re")
        if (activity != null) {
            // Order matters: SocketTimeoutException is a subclass of IOException, so it is tested
            // first to get the timeout message. Any other throwable, such as a parse error, shows
            // nothing.
            when (t) {
                is SocketTimeoutException -> snack(activity, R.string.socketTimeOutPleaseTryAgain, 1)
                is IOException -> snack(activity, R.string.pleaseMakeSureVPNIsOff, 1)
            }
        }
    }

    /**
     * A failed reply whose error body was read as the app's envelope: its first error, else its
     * meta message, is shown.
     */
    fun rre(activity: Activity, errorResponse: Response<*>?) {
        // The first error's message wins, with the meta message as the fallback. When both are
        // null nothing is shown.
        val message = errorResponse?.errors?.firstOrNull()?.message ?: errorResponse?.meta?.message
        print("rre: $message", "rrerror")
        // A blank message is skipped, so an empty envelope never pops an empty snack.
        if (!message.isNullOrBlank()) snack(activity, message, 1)
    }

    fun metrixLoginNewEvent(userInfo: UserInfo) {
        // Only logged: the event is printed as JSON under tag metrix, for example
        // {"event":"login","user_id":42}.
        print(toJson(mapOf("event" to "login", "user_id" to userInfo.user.id)), "metrix")
    }

    fun metrixRegisterNewEvent(userInfo: UserInfo) {
        // Same as the login event, with "register" as the event name.
        print(toJson(mapOf("event" to "register", "user_id" to userInfo.user.id)), "metrix")
    }

    // ---------------------------------------------------------------- JSON and logging

    fun toJson(obj: Any?): String = try {
        // A Retrofit reply is reduced to a map of its code, message and parsed body.
        // gson.toJson(null) gives "null".
        if (obj is retrofit2.Response<*>)
            gson.toJson(mapOf("code" to obj.code(), "message" to obj.message(), "body" to obj.body()))
        else
            gson.toJson(obj)
    } catch (e: Exception) {
        // If Gson throws, the object's toString is used instead.
        obj.toString()
    }

    /**
     * Re-reads the JSON with every string value that itself holds a JSON object or array replaced
     * by that object or array. A serialised PusherEvent ({"eventData":{"data":"{…}"}}) thus becomes
     * {"eventData":{"data":{…}}}, which the Socket*Response models read.
     */
    fun decodeJson(json: String): String = try {
        // Any parse failure returns the input unchanged.
        unwrapJson(JsonParser.parseString(json)).toString()
    } catch (e: Exception) {
        json
    }

    /**
     * Recursion also unwraps strings inside an unwrapped value, so JSON encoded twice becomes
     * plain JSON in one call.
     */
    private fun unwrapJson(element: JsonElement): JsonElement = when {
        element.isJsonObject -> JsonObject().also { obj ->
            element.asJsonObject.entrySet().forEach { obj.add(it.key, unwrapJson(it.value)) }
        }
        element.isJsonArray -> JsonArray().also { array -> element.asJsonArray.forEach { array.add(unwrapJson(it)) } }
        element.isJsonPrimitive && element.asJsonPrimitive.isString -> {
            val text = element.asString.trim()
            // Only text that starts and ends with matching braces or brackets is tried. For
            // example "[1,2]" becomes the array [1,2], while "12" or "{abc" without a closing
            // brace stays a string.
            if ((text.startsWith("{") && text.endsWith("}")) || (text.startsWith("[") && text.endsWith("]")))
                try {
                    unwrapJson(JsonParser.parseString(text))
                } catch (e: Exception) {
                    // A string that looks like JSON but does not parse stays as the original
                    // string.
                    element
                }
            else element
        }
        else -> element
    }

    fun print(message: Any?, tag: String = "U") {
        // Logs at debug level, and a null message is printed as "null".
        Log.d(tag, message.toString())
    }

    // ---------------------------------------------------------------- resources and views

    fun getString(@StringRes id: Int): String = G.app.getString(id)

    /**
     * With no parent the inflater does not apply the root's layout_ attributes. The caller sets
     * layout params when it adds the view.
     */
    fun inflate(activity: Activity, @LayoutRes layout: Int): View = LayoutInflater.from(activity).inflate(layout, null)

    /**
     * Density is pixels per dp, so 16 dp at density 2.0 gives 32 px.
     */
    fun dpToPix(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density

    fun getVersionName(activity: Activity): String = try {
        // A missing package or a null versionName yields an empty string.
        activity.packageManager.getPackageInfo(activity.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    /**
     * The infix and binds tighter than ==, so uiMode is masked first and then compared with
     * night-yes.
     */
    fun isDarkThemeOn(context: Context): Boolean =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /**
     * True only when the tab layout's direction is right-to-left.
     */
    fun isTablayoutRtl(tabLayout: TabLayout): Boolean =
            ViewCompat.getLayoutDirection(tabLayout) == ViewCompat.LAYOUT_DIRECTION_RTL

    @Suppress("DEPRECATION")
    fun bringThePageUnderStatusBar(activity: Activity) {
        activity.window.apply {
            // The window must draw the system bar backgrounds for statusBarColor to take effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lays the content out behind the status bar
            // while the bar stays visible, so the page must leave room at its top itself.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    fun changeActivity(activity: Activity, target: Activity) {
        // Only the target's class is used to build the intent. The instance itself is otherwise
        // ignored.
        activity.startActivity(Intent(activity, target::class.java))
    }

    /**
     * Finishes the activity and every one below it in the task; the caller starts the next screen.
     */
    fun finishAllPreviousActivities(activity: Activity) {
        activity.finishAffinity()
    }

    fun goToLoginActivity(activity: Activity) {
        // A BaseActivity handles this itself. Any other activity simply starts LoginActivity
        // without flags, so its back stack stays.
        if (activity is BaseActivity) activity.goToLoginActivity(activity)
        else activity.startActivity(Intent(activity, LoginActivity::class.java))
    }

    /**
     * These navigation helpers do nothing unless the activity is a MainActivity, because of the
     * safe cast.
     */
    fun goToQuickOrderFragmentWithCurrencyPair(activity: Activity, currency1: String, currency2: String, isBuy: Boolean) {
        (activity as? MainActivity)?.goToQuickOrderFragmentWithCurrencyPair(currency1, currency2, isBuy)
    }

    fun goToTradeFragmentWithCurrencyPair(activity: Activity, pair: String, currency1: String, currency2: String) {
        (activity as? MainActivity)?.goToTradeFragmentWithCurrencyPair(pair, currency1, currency2)
    }

    fun goToQuickOrdersFragment(activity: Activity) {
        (activity as? MainActivity)?.goToQuickOrdersFragment()
    }

    fun goToQuickOrderMarketsFragment(activity: Activity) {
        (activity as? MainActivity)?.goToQuickOrderMarketsFragment()
    }

    /**
     * The activity must be a MainActivity: this hard cast throws ClassCastException for any other
     * activity.
     */
    fun getMarketsTablayout(activity: Activity): TabLayout = (activity as MainActivity).getMarketsTablayout()

    fun setTradeHeaderOptions(activity: Activity, data: LiveOrdersResponse) {
        (activity as? MainActivity)?.setTradeHeaderOptions(data)
    }

    /**
     * Weak keys and weak dialog values let a destroyed activity and its dialog be collected even
     * if loader(false) never ran.
     */
    private val loaders = WeakHashMap<Activity, WeakReference<Dialog>>()

    /**
     * A non-cancellable progress dialog over the activity, one per activity.
     */
    fun loader(activity: Activity, show: Boolean) {
        activity.runOnUiThread {
            if (show) {
                // A second show while one dialog is visible is ignored, so repeated calls do not
                // stack dialogs. A finishing activity gets no dialog.
                if (activity.isFinishing || loaders[activity]?.get()?.isShowing == true) return@runOnUiThread
                val dialog = Dialog(activity).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setCancelable(false)
                    // A bare ProgressBar is the whole content, and the transparent background
                    // leaves only the spinner visible.
                    setContentView(ProgressBar(activity))
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                // Remembered so that loader(false) dismisses this exact dialog.
                loaders[activity] = WeakReference(dialog)
                dialog.show()
            } else {
                // Hiding removes the entry. With nothing stored (already hidden or collected) it
                // does nothing.
                loaders.remove(activity)?.get()?.dismiss()
            }
        }
    }

    /** The material SnackbarManager holds a snack that waits its turn only weakly: the last one is kept here. */
    private var lastSnack: Snackbar? = null

    /**
     * type: 1 error, 2 info, 3 warning, 4 success.
     */
    fun snack(activity: Activity, message: String?, type: Int) {
        activity.runOnUiThread {
            // An activity without a content view shows nothing.
            val root = activity.findViewById<View>(android.R.id.content) ?: return@runOnUiThread
            // The text is left empty because the built-in label is hidden below and the custom
            // layout carries the message.
            val snackbar = Snackbar.make(root, "", Snackbar.LENGTH_LONG)
            val layout = snackbar.view as ViewGroup
            // The snackbar's own background and padding are removed so only the custom card is
            // visible.
            layout.setBackgroundColor(Color.TRANSPARENT)
            layout.setPadding(0, 0, 0, 0)
            // INVISIBLE rather than GONE, so the hidden label keeps its size in the layout.
            layout.findViewById<View>(com.google.android.material.R.id.snackbar_text)?.visibility = View.INVISIBLE
            // Inflated with the snackbar layout as the parent for its layout params, but not
            // attached. addView below attaches it at index 0, ahead of the built-in children.
            val custom = LayoutInflater.from(activity).inflate(R.layout.layout_custom_snackbar, layout, false)
            // Colour by type: 1 error, 3 warning, 4 success. Type 2 and any unknown type get the
            // info colour.
            val color = ContextCompat.getColor(activity, when (type) {
                1 -> R.color.colorSnackError
                3 -> R.color.colorSnackWarning
                4 -> R.color.colorSnackSuccess
                else -> R.color.colorSnackInfo
            })
            val card = custom.findViewById<View>(R.id.cardSnackbar)
            // Works whether cardSnackbar is a CardView or a plain view, and a missing view is
            // skipped.
            if (card is CardView) card.setCardBackgroundColor(color) else card?.setBackgroundColor(color)
            custom.findViewById<TextView>(R.id.customSnackbarTextview)?.text = message ?: ""
            layout.addView(custom, 0)
            lastSnack = snackbar
            snackbar.show()
        }
    }

    /**
     * Resolves the resource through the application, so the text follows the application's
     * language.
     */
    fun snack(activity: Activity, @StringRes message: Int, type: Int) = snack(activity, getString(message), type)

    fun changeTextColorTemporarily(activity: Activity, textView: TextView, oldValue: Double, newValue: Double) {
        // Equal values leave the colour alone.
        if (oldValue == newValue) return
        activity.runOnUiThread {
            val original = textView.currentTextColor
            // Green for a rise, red for a fall.
            textView.setTextColor(ContextCompat.getColor(activity, if (newValue > oldValue) R.color.colorGreenText else R.color.colorRedText))
            // The colour read before the change is restored 2000 ms later on the main thread.
            doAfter(2000) { textView.setTextColor(original) }
        }
    }

    fun getUserLevelIcon(levelName: String?): Drawable? {
        // mutate gives this drawable its own state, so the tint below does not change other users
        // of ic_user_levels.
        val drawable = ContextCompat.getDrawable(G.app, R.drawable.ic_user_levels)?.mutate() ?: return null
        val name = levelName?.lowercase(Locale.ROOT) ?: ""
        // The first match in this order wins, so "VIP Gold" counts as gold. An unknown or null
        // name gets the light blue colour.
        val color = when {
            name.contains("bronze") -> R.color.colorOrange
            name.contains("silver") -> R.color.colorGrayText
            name.contains("gold") -> R.color.colorYellow
            name.contains("vip") -> R.color.colorBlue
            else -> R.color.colorBlueLight
        }
        return DrawableCompat.wrap(drawable).also { DrawableCompat.setTint(it, ContextCompat.getColor(G.app, color)) }
    }

    /**
     * The palette for default avatars; setDefaultAvatar picks from it by the name's hash.
     */
    private val avatarColors = intArrayOf(R.color.colorBlue, R.color.colorGreen, R.color.colorOrange, R.color.colorRed, R.color.colorYellow)

    /**
     * No picture: the name's first letter over a colour picked from the name.
     */
    fun setDefaultAvatar(activity: Activity, name: String, imageView: CircleImageView, textView: TextView) {
        // floorMod keeps the index in 0..4 even for a negative hash, so a hash of -7 gives index
        // 3, colorRed. The same name always gets the same colour.
        val color = avatarColors[Math.floorMod(name.hashCode(), avatarColors.size)]
        imageView.setImageDrawable(ColorDrawable(ContextCompat.getColor(activity, color)))
        // Shows the first character after trimming, upper-cased. A blank name leaves the text
        // empty.
        textView.text = name.trim().take(1).uppercase()
        textView.visibility = View.VISIBLE
    }

    /**
     * Image paths are resolved against RetrofitClient.baseUrl by plain concatenation.
     */
    private fun imageUrl(path: String) = RetrofitClient.baseUrl + path

    fun setCryptoIcon(imageView: ImageView, iso: String?) {
        // Nothing is loaded for a null or empty code, so the view keeps what it showed.
        if (iso.isNullOrEmpty()) return
        // The code is lower-cased with ROOT, so "BTC" loads images/currencies/btc.png.
        Picasso.get().load(imageUrl("images/currencies/${iso.lowercase(Locale.ROOT)}.png")).into(imageView, CryptoIconCallback())
    }

    // ---------------------------------------------------------------- keyboard and clipboard

    fun hideKeyboardFrom(context: Context, view: View) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The field keeps its cursor but the system keyboard no longer opens for it.
     */
    fun disableEditTextKeyboard(activity: Activity, editText: EditText) {
        // Focus no longer opens the keyboard. The window mode and the hide call close a keyboard
        // that is already open.
        editText.showSoftInputOnFocus = false
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        hideKeyboardFrom(activity, editText)
    }

    /**
     * 0 or less removes the limit.
     */
    fun setMaxLength(editText: EditText, maxLength: Int) {
        // Other filters survive and any earlier LengthFilter is replaced, so repeated calls never
        // stack limits. For example, 10 and then 0 first sets a 10-character cap and then removes
        // it.
        val others = editText.filters.filterNot { it is InputFilter.LengthFilter }
        editText.filters = (if (maxLength > 0) others + InputFilter.LengthFilter(maxLength) else others).toTypedArray()
    }

    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text also serves as the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
        Toast.makeText(context, getString(R.string.copiedToTheClipboard), Toast.LENGTH_SHORT).show()
    }

    fun pasteToEdittext(activity: Activity, edittext: CustomEdittext) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Only the first clip item is read, coerced to text. An empty clipboard leaves the field
        // as it was.
        val text = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(activity)?.toString()
        if (!text.isNullOrEmpty()) edittext.setText(text.trim())
    }

    // ---------------------------------------------------------------- form checks

    /**
     * An empty field gets the "required" error.
     */
    fun isEmpty(e: CustomEdittext): Boolean {
        // Whitespace-only text counts as empty.
        val empty = e.getEdittext().text.toString().trim().isEmpty()
        if (empty) e.setError(getString(R.string.requiredField))
        return empty
    }

    /**
     * map checks every field before any combines the results, so each empty field gets its error,
     * not only the first.
     */
    fun isEmpty(list: ArrayList<CustomEdittext>): Boolean = list.map { isEmpty(it) }.any { it }

    fun isEmpty(s: String?): Boolean = s.isNullOrEmpty()

    fun isAmountEmpty(e: CustomAmountEditText): Boolean {
        val empty = e.getEdittext().text.toString().trim().isEmpty()
        if (empty) e.setError(getString(R.string.requiredField))
        return empty
    }

    /**
     * All fields are checked and marked before the results are combined, as in the list version of
     * isEmpty.
     */
    fun isAmountEmpty(list: ArrayList<CustomAmountEditText>): Boolean = list.map { isAmountEmpty(it) }.any { it }

    /**
     * Surrounding spaces are ignored before matching Android's EMAIL_ADDRESS pattern.
     */
    fun isEmailValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    /**
     * The digits of s, in order ("" when it has none).
     */
    fun extractNumber(s: String): String? = toEnglishNumber(s).filter { it in '0'..'9' }

    /**
     * True if any character falls in the Arabic block or in Arabic presentation forms A or B,
     * which also hold Persian letters. null is false.
     */
    fun isProbablyArabic(s: String?): Boolean = s?.any { it in '\u0600'..'\u06FF' || it in '\uFB50'..'\uFDFF' || it in '\uFE70'..'\uFEFF' } ?: false

    fun getCountOfChar(c: Char, s: String): Int = s.count { it == c }

    // ---------------------------------------------------------------- numbers

    fun toPersianNumber(s: String): String = s.map { if (it in '0'..'9') '۰' + (it - '0') else it }.joinToString("")

    /**
     * Persian (۰ to ۹) and Arabic-Indic (٠ to ٩) digits map to ASCII by offset, so "۱۲٣" becomes
     * "123". Other characters pass through.
     */
    fun toEnglishNumber(s: String): String = s.map {
        when (it) {
            in '۰'..'۹' -> '0' + (it - '۰')
            in '٠'..'٩' -> '0' + (it - '٠')
            else -> it
        }
    }.joinToString("")

    /**
     * Reads a typed or formatted number: Persian digits and thousands separators are accepted,
     * anything unreadable is 0.
     */
    fun stringToDouble(s: String?): Double =
            toEnglishNumber(s ?: "").replace(",", "").replace("٬", "").replace(" ", "").toDoubleOrNull() ?: 0.0

    /**
     * BigDecimal.valueOf goes through Double.toString, so 5.1430579E7 becomes "51430579" and 2.50
     * becomes "2.5". NaN and infinities throw and fall back to their own text.
     */
    fun removeScientificNotation(value: Double): String = try {
        BigDecimal.valueOf(value).stripTrailingZeros().toPlainString()
    } catch (e: NumberFormatException) {
        value.toString()
    }

    /**
     * Cuts (does not round) the value to the given number of decimals.
     */
    fun limitDecimal(value: Double, decimals: Int): Double = try {
        // DOWN cuts toward zero, so 1.239 with 2 decimals is 1.23 and -1.239 is -1.23. NaN or
        // infinity is returned as given.
        BigDecimal.valueOf(value).setScale(decimals, RoundingMode.DOWN).toDouble()
    } catch (e: NumberFormatException) {
        value
    }

    fun separateNumber(value: Double): String = separateNumber(removeScientificNotation(value))

    /**
     * Groups the integer part in threes with ","; the decimals (and a trailing ".") stay as given.
     * A Double's text ("5.1430579E7", "1607205.0") is read as its number: no exponent, no ".0".
     * Text that is not a number comes back unchanged.
     */
    fun separateNumber(value: String): String {
        // After separators are dropped, the text goes through removeScientificNotation only when
        // it is exactly how a Double prints, so "1607205.0" becomes "1607205". A typed "12.50"
        // prints as 12.5, so it does not match, is kept, and its zero survives.
        val plain = toEnglishNumber(value).replace(",", "").trim()
            .let { p -> p.toDoubleOrNull()?.takeIf { it.toString() == p }?.let(::removeScientificNotation) ?: p }
        // Only an optional minus, digits and one optional point pass, with at least one digit.
        // Input such as "." or "1e5" returns the original value untouched.
        if (!plain.matches(Regex("-?\\d*\\.?\\d*")) || plain.none { it.isDigit() }) return value
        val negative = plain.startsWith("-")
        val body = plain.removePrefix("-")
        val integer = body.substringBefore(".")
        // Groups from the right by reversing: "1234567" reversed is "7654321", which splits into
        // "765", "432", "1"; joining and reversing gives "1,234,567".
        val grouped = integer.reversed().chunked(3).joinToString(",").reversed()
        // For example "-1234.50" gives "-1,234.50", and "12." keeps its trailing point.
        return (if (negative) "-" else "") + grouped + (if (body.contains(".")) "." + body.substringAfter(".") else "")
    }

    /**
     * Removes spaces and regroups by four, so "1234567812345678" gives "1234 5678 1234 5678".
     */
    fun separateCardNumber(number: String): String = number.replace(" ", "").chunked(4).joinToString(" ")

    /**
     * Applies the same regrouping by four to an IBAN, and letters are kept.
     */
    fun separateSheba(iban: String): String = iban.replace(" ", "").chunked(4).joinToString(" ")

    /**
     * For example, 25 percent of 200 is 50.
     */
    fun getNumberByPercentage(percent: Double, total: Double): Double = total * percent / 100

    /**
     * A zero total gives 0 instead of an infinity or NaN.
     */
    fun getPercentageOfNumber(part: Number, total: Double): Double = if (total == 0.0) 0.0 else part.toDouble() * 100 / total

    fun makePositiveNumbers(list: ArrayList<Double>): List<Double> = list.map { abs(it) }

    /**
     * Decimals of a single currency: the configs.decimal_currencies entry matched by code ignoring
     * case, else 0 for irt and 8 for any other or null code. For example, "IRT" with no entry
     * gives 0.
     */
    private fun currencyDecimal(iso: String?): Int {
        val code = iso?.lowercase(Locale.ROOT) ?: return 8
        configs.decimal_currencies?.firstOrNull { it?.currency.equals(code, true) }?.let { return it.decimal }
        return if (code == "irt") 0 else 8
    }

    /**
     * The configs.decimal_points entry for this currency on this base, matched ignoring case. It
     * is null when either code is missing.
     */
    private fun decimalPoint(currency: String?, base: String?): DecimalPoint? =
            if (currency == null || base == null) null
            else configs.decimal_points?.firstOrNull { it?.currency.equals(currency, true) && it?.base.equals(base, true) }

    /**
     * Decimals an input for this currency (or pair) takes. For a pair (configs.decimal_points of
     * currency1 on base currency2): fee / isFirstField = the count of currency1, target = the
     * price, base / isSecondField = the total in currency2.
     */
    fun getMaxDecimal(currency1: String, currency2: String? = null, fee: Boolean = false, target: Boolean = false, base: Boolean = false,
                      isFirstField: Boolean = false, isSecondField: Boolean = false): Int {
        val point = decimalPoint(currency1, currency2)
        // When several flags are set, order decides: a null currency2 ignores all flags, fee or
        // isFirstField beats target, and target beats base. For example, btc/irt with target and
        // no matching point gives irt's 0.
        return when {
            currency2 == null -> currencyDecimal(currency1)
            fee || isFirstField -> point?.count ?: currencyDecimal(currency1)
            target -> point?.rate ?: currencyDecimal(currency2)
            base || isSecondField -> point?.total ?: currencyDecimal(currency2)
            else -> currencyDecimal(currency1)
        }
    }

    /**
     * An amount for display, cut to the decimals that apply and grouped with ",". Without a flag it
     * is an amount of currency1. With the pair currency1/currency2 (configs.decimal_points): count =
     * a count of currency1; withCurrency, target, isPrice, digits, space = a price in currency2;
     * total = a total in currency2. needsTooman: a price held in currency1's own units (currency1 is
     * the quote currency). need_to_unit_name adds the Persian name of the price's currency. prec
     * keeps the trailing zeros of the decimals.
     */
    fun getAmount(amount: Number, currency1: String?, currency2: String? = null, count: Boolean = false, withCurrency: Boolean = false,
                  total: Boolean = false, needsTooman: Boolean = false, target: Boolean = false, need_to_unit_name: Boolean = false,
                  space: Boolean = false, digits: Boolean = false, isPrice: Boolean = false, prec: Boolean = false): String {
        val point = decimalPoint(currency1, currency2)
        val isRate = withCurrency || target || isPrice || digits || space || need_to_unit_name
        // needsTooman is checked first, so it uses currency1's decimals even when a pair is given.
        // For example, 1234.5678 for btc/irt with total and no matching point uses irt's 0
        // decimals and gives "1,234".
        val decimals = when {
            needsTooman -> currencyDecimal(currency1)
            currency2 == null -> currencyDecimal(currency1)
            count -> point?.count ?: currencyDecimal(currency1)
            isRate -> point?.rate ?: currencyDecimal(currency2)
            total -> point?.total ?: currencyDecimal(currency2)
            else -> currencyDecimal(currency1)
        }
        val text = try {
            // Built from the number's text, so a Double 0.1 stays 0.1. maxOf guards against a
            // negative count from configs. DOWN truncates, so 0.123456789 with 8 decimals becomes
            // 0.12345678.
            var value = BigDecimal(amount.toString()).setScale(maxOf(decimals, 0), RoundingMode.DOWN)
            // Without prec the zeros go, so 0.12300000 prints as 0.123; with prec all 8 places
            // stay. toPlainString matters because stripTrailingZeros turns 1200 into 1.2E+3.
            if (!prec) value = value.stripTrailingZeros()
            separateNumber(value.toPlainString())
        } catch (e: NumberFormatException) {
            // NaN and infinity cannot become a BigDecimal, so they come back as their text.
            amount.toString()
        }
        // The unit is the Persian name of currency2 when it is given, else of currency1, after one
        // space.
        return if (need_to_unit_name) "$text ${getFaIsoCode(currency2 ?: currency1)}" else text
    }

    // ---------------------------------------------------------------- currency names (configs)

    private fun lookUp(map: Map<String, String>, key: String?): String? =
            key?.let { map[it] ?: map[it.lowercase(Locale.ROOT)] ?: map[it.uppercase(Locale.ROOT)] }

    /**
     * Lookups try the code as given, then lower-case, then upper-case. An unknown code comes back
     * upper-cased, and a null one as "".
     */
    fun getFaIsoCode(iso: String?): String = lookUp(VarHolder.fa_iso_codes, iso) ?: iso?.uppercase(Locale.ROOT) ?: ""

    fun getEnIsoCode(iso: String?): String = lookUp(VarHolder.en_iso_codes, iso) ?: iso?.uppercase(Locale.ROOT) ?: ""

    fun getBeautifiedIsoCode(iso: String?): String = lookUp(VarHolder.beatified_en_iso_code, iso) ?: iso?.uppercase(Locale.ROOT) ?: ""

    /**
     * A reverse lookup by value, after trimming the input. When several keys share a name, the
     * first in map order wins. No match returns the input as given.
     */
    fun getEnIsoCodeByFaIsoCode(faIso: String?): String =
            VarHolder.fa_iso_codes.entries.firstOrNull { it.value == faIso?.trim() }?.key ?: faIso ?: ""

    /**
     * An unknown word comes back unchanged.
     */
    fun getFaWord(word: String?): String = lookUp(VarHolder.fa_words, word) ?: word ?: ""

    /**
     * Under FXMETAGOLD the irt wallets are dropped into a new list. Otherwise the same list
     * instance is returned, so changing the result changes the caller's list.
     */
    fun filterWalletsRelatedToProject(wallets: ArrayList<Wallet>): ArrayList<Wallet> =
            if (PROJECT.CURRENT_PROJECT == PROJECT.FXMETAGOLD) wallets.filterTo(ArrayList()) { it.iso_code != "irt" } else wallets

    // ---------------------------------------------------------------- banks

    fun getBanksData(context: Context): List<BankCardColor> = try {
        // The asset is read and parsed on every call, and use closes the reader.
        context.assets.open("banks.json").bufferedReader().use { reader ->
            gson.fromJson<com.telnero.android.model.data.BankCardColors>(reader, BankCardColorsTypeToken().type).banks
        }
    } catch (e: Exception) {
        print(e.localizedMessage, "banks")
        // Any read or parse failure is logged and gives an empty list, so lookups find no bank.
        emptyList()
    }

    private fun findBank(context: Context, number: String?, isSheba: Boolean): BankCardColor? {
        // Only spaces are removed. Dashes or Persian digits make the parse below fail, which
        // returns null.
        val digits = number?.replace(" ", "") ?: return null
        return try {
            if (isSheba) {
                // For an IBAN, the first four characters (country letters and check digits) are
                // skipped and the next three digits are the bank code. For example, "IR990550..."
                // gives 55, which is compared with field6 read as an int.
                val code = digits.drop(4).take(3).toInt()
                getBanksData(context).firstOrNull { it.field6.toInt() == code }
            } else {
                // For a card, the first six digits are compared with firstSixNumber.
                val bin = digits.take(6).toInt()
                getBanksData(context).firstOrNull { it.firstSixNumber == bin }
            }
        } catch (e: NumberFormatException) {
            // Non-numeric input or a non-numeric field6 ends here and counts as no bank.
            null
        }
    }

    /**
     * The logo of the bank the card number (BIN) or IBAN (bank code) belongs to; an unknown bank
     * gets the "other" logo.
     */
    fun getBankLogoUrl(context: Context, number: String?, isSheba: Boolean = false): String =
            imageUrl("images/banks/${findBank(context, number, isSheba)?.field2 ?: "other"}.png")

    fun setBankLogo(activity: Activity, imageView: ImageView, number: String?, isSheba: Boolean = false) {
        // An unknown bank clears the image instead of loading the "other" logo that getBankLogoUrl
        // would give. banks.json is read up to twice per call.
        if (findBank(activity, number, isSheba) == null) imageView.setImageDrawable(null)
        else Picasso.get().load(getBankLogoUrl(activity, number, isSheba)).into(imageView)
    }

    /**
     * "sheba" for an IBAN (IR and 24 digits), "card" for a 16-digit card number, else "other".
     */
    fun getBankType(number: String?): String {
        // Persian digits, spaces and dashes are normalised first, so a spaced "IR12 3456 ..."
        // still counts. The IR prefix matches in any letter case.
        val text = toEnglishNumber(number ?: "").replace(" ", "").replace("-", "")
        return when {
            text.matches(Regex("(?i)IR\\d{24}")) -> "sheba"
            text.matches(Regex("\\d{16}")) -> "card"
            else -> "other"
        }
    }

    fun generateQRCode(text: String): Bitmap? = try {
        val size = 512
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        // Pixels are row-major, as createBitmap expects: index i is column i % 512 and row i /
        // 512.
        val pixels = IntArray(size * size) { if (matrix.get(it % size, it / size)) Color.BLACK else Color.WHITE }
        Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    } catch (e: Exception) {
        print(e.localizedMessage, "qr")
        // Encoding errors are logged and give null.
        null
    }

    // ---------------------------------------------------------------- time

    fun doAfter(delayMs: Long, action: () -> Unit) {
        // Runs on the main thread whatever thread called, so the action may touch views.
        mainHandler.postDelayed({ action() }, delayMs)
    }

    fun doAfter(delayMs: Int, action: () -> Unit) = doAfter(delayMs.toLong(), action)

    /**
     * Runs the action once after the delay on a timer thread, for work in loops off the UI thread.
     */
    fun doAfterForLoop(periodMs: Long, action: () -> Unit) {
        // All actions share one daemon Timer thread, so they run one after another and a slow
        // action delays the rest.
        loopTimer.schedule(periodMs) { action() }
    }

    private val loopTimer by lazy { Timer("doAfterForLoop", true) }

    fun doAfterForLoop(periodMs: Int, action: () -> Unit) = doAfterForLoop(periodMs.toLong(), action)

    /**
     * The server's date ("2024-03-20 12:30:00", ISO-8601 with a zone, or epoch seconds) in the
     * Jalali calendar, in the device's zone. format: Y year, y two-digit year, d day, H hour, i
     * minute, s second; m is the month before an H and the minute after it ("Y/m/d H:m").
     */
    fun getJalaliTime(date: String?, format: String = "Y/m/d H:m"): String {
        // A null date gives "", and a date that cannot be parsed is returned as given.
        val calendar = parseServerDate(date ?: return "") ?: return date
        // Calendar months are 0-based, hence the +1.
        val jalali = gregorianToJalali(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
        val out = StringBuilder()
        // Set at the first H. From then on m prints minutes, so the default format on "2024-03-20
        // 12:30:00" gives "1403/01/01 12:30".
        var afterHour = false
        // Characters not listed, such as "/" or "M", are copied as they are.
        for (c in format) {
            when (c) {
                'Y' -> out.append(jalali[0])
                'y' -> out.append(two(jalali[0] % 100))
                'm' -> out.append(two(if (afterHour) calendar.get(Calendar.MINUTE) else jalali[1]))
                'd' -> out.append(two(jalali[2]))
                'H' -> {
                    out.append(two(calendar.get(Calendar.HOUR_OF_DAY)))
                    afterHour = true
                }
                'i' -> out.append(two(calendar.get(Calendar.MINUTE)))
                's' -> out.append(two(calendar.get(Calendar.SECOND)))
                else -> out.append(c)
            }
        }
        return out.toString()
    }

    private fun two(n: Int) = n.toString().padStart(2, '0')

    private fun parseServerDate(date: String): Calendar? {
        val text = date.trim()
        // 9 to 13 digits is epoch time: more than 11 digits is read as milliseconds, fewer as
        // seconds. For example, "1700000000" is seconds and is multiplied by 1000.
        if (text.matches(Regex("\\d{9,13}"))) {
            val millis = text.toLong().let { if (text.length > 11) it else it * 1000 }
            return Calendar.getInstance().apply { timeInMillis = millis }
        }
        // find rather than matches, so text around the date is tolerated. Time, seconds, fraction
        // and zone are optional, and a date alone means midnight.
        val match = Regex("(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[T ](\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?(?:\\.\\d+)?)?\\s*(Z|[+-]\\d{2}:?\\d{2})?")
                .find(text) ?: return null
        val g = match.groupValues
        // No zone means the device zone, and "Z" is UTC. "+0330" is rewritten to "GMT+03:30", and
        // "+03:30" is used as "GMT+03:30".
        val zone = g[7].let {
            when {
                it.isEmpty() -> TimeZone.getDefault()
                it == "Z" -> TimeZone.getTimeZone("UTC")
                else -> TimeZone.getTimeZone("GMT" + if (it.contains(":")) it else it.substring(0, 3) + ":" + it.substring(3))
            }
        }
        val source = Calendar.getInstance(zone).apply {
            // clear zeroes every field, milliseconds included, before set. The month is made
            // 0-based.
            clear()
            set(g[1].toInt(), g[2].toInt() - 1, g[3].toInt(), g[4].toIntOrNull() ?: 0, g[5].toIntOrNull() ?: 0, g[6].toIntOrNull() ?: 0)
        }
        // The same instant in the device's zone, so the fields read afterwards are local time.
        return Calendar.getInstance().apply { timeInMillis = source.timeInMillis }
    }

    /**
     * Gregorian to Jalali (solar hijri) date: [year, month, day].
     */
    private fun gregorianToJalali(gy: Int, gm: Int, gd: Int): IntArray {
        // Days before each month in a common year; the year terms below add leap days.
        val daysBeforeMonth = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)
        // For March or later, the leap terms use the next year so that the current year's leap day
        // is counted.
        val gy2 = if (gm > 2) gy + 1 else gy
        // A day count from a fixed epoch using the Gregorian leap rules: every 4th year, except
        // every 100th, except every 400th.
        var days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + daysBeforeMonth[gm - 1]
        // 12053 is the number of days in 33 Jalali years (33 × 365 + 8), so whole 33-year cycles
        // are counted first.
        var jy = -1595 + 33 * (days / 12053)
        days %= 12053
        // 1461 days make a 4-year span with one leap year.
        jy += 4 * (days / 1461)
        days %= 1461
        // In the 4-year span the first year has 366 days, so past day 365 one day is removed and
        // the remaining years are counted in 365s.
        if (days > 365) {
            jy += (days - 1) / 365
            days = (days - 1) % 365
        }
        // The first six months have 31 days (6 × 31 = 186) and the rest have 30. For 2024-03-20,
        // days is 0 here, giving 1403/1/1.
        val jm = if (days < 186) 1 + days / 31 else 7 + (days - 186) / 30
        val jd = 1 + if (days < 186) days % 31 else (days - 186) % 30
        return intArrayOf(jy, jm, jd)
    }

    // ---------------------------------------------------------------- Pusher

    private const val CHANNEL_SUFFIX = "9aa237bdc443e1d3bfab0305ec993c18a71ca0b35c398fa726a98df31379cc0f"
    /**
     * A public channel for market updates, subscribed once when the client is made.
     */
    private const val MARKETS_CHANNEL = "markets"

    /**
     * The single client. It stays null until connectToWebSocket runs, and resubscribe does nothing
     * while it is null.
     */
    var pusher: Pusher? = null

    /**
     * Only the rate and markets event names are bound in this object. The two order names are not
     * bound here.
     */
    const val rateEventName = "fastOrder.rate"
    const val myOrdersEventName = "user-order.list"
    const val otherUserOrdersEventName = "order.list"
    const val marketsEventName = "markets"

    /**
     * The current channel handles. Each resubscribe replaces one, and unsubscribeRate and
     * finishLogout clear theirs.
     */
    var rate: Channel? = null
    var myOrders: Channel? = null
    var otherUserOrders: Channel? = null
    var markets: Channel? = null

    /**
     * Callbacks for screens to set. Only rateListener has a setter here; the others are assigned
     * directly.
     */
    var rateListener: ((PusherEvent) -> Unit)? = null
    var marketsListener: ((PusherEvent) -> Unit)? = null
    var overallRateListener: ((PusherEvent) -> Unit)? = null
    var quickOrdersListener: ((PusherEvent) -> Unit)? = null

    /**
     * The pair that subscribeRate() last used, so a later call without arguments restores the same
     * channel.
     */
    private var rateTarget = "usdt"
    private var rateBase = "irt"

    /**
     * One client for the whole app, made on the first call and reconnected when it has dropped.
     * Host, port and key come from the system properties telnero.pusher.host / .port / .key; TLS
     * is used only for the default host.
     */
    fun connectToWebSocket() {
        // Created only while pusher is null, and later calls reuse it.
        val client = pusher ?: run {
            val hostProperty = System.getProperty("telnero.pusher.host")
            // One port, 6001 unless set, serves both plain and TLS connections.
            val port = System.getProperty("telnero.pusher.port")?.toIntOrNull() ?: 6001
            val options = PusherOptions()
                    .setHost(hostProperty ?: "socket.service.example")
                    .setWsPort(port)
                    .setWssPort(port)
                    .setUseTLS(hostProperty == null)
            Pusher(System.getProperty("telnero.pusher.key", "YOUR_PUSHER_KEY"), options).also {
                pusher = it
                // The markets channel is subscribed right after creation, before the connection
                // opens, and this method never subscribes it again.
                markets = it.subscribe(MARKETS_CHANNEL, MarketsChannelListener(), marketsEventName)
            }
        }
        // Only a DISCONNECTED client is connected, so a call while connecting or connected does
        // nothing. The listener gets every state change.
        if (client.connection.state == ConnectionState.DISCONNECTED)
            client.connect(WebSocketConnectionListener(), ConnectionState.ALL)
    }

    private fun resubscribe(channelName: String, listener: ChannelEventListener? = null, vararg eventNames: String): Channel? {
        val client = pusher ?: return null
        // The client holds one channel per name, so an existing channel is dropped before
        // subscribing again, which turns a repeat call into a refresh.
        if (client.getChannel(channelName) != null) client.unsubscribe(channelName)
        return client.subscribe(channelName, listener, *eventNames)
    }

    fun subscribeOtherUserOrderAndTrades(channelName: String) {
        // No listener and no event names: nothing is bound here, so callers bind events on the
        // stored channel.
        otherUserOrders = resubscribe(channelName)
    }

    fun subscribeMyOrderAndTrades(channelName: String) {
        myOrders = resubscribe(channelName)
    }

    fun subscribeRate(target: String, base: String) {
        // Stored before subscribing, so later calls without arguments keep this pair.
        rateTarget = target
        rateBase = base
        subscribeRate()
    }

    /**
     * The fast-order rate of the last pair given (usdt/irt at first); its events go to rateListener.
     */
    fun subscribeRate() {
        // The channel name joins the prefix, the pair and CHANNEL_SUFFIX. For example, target btc
        // and base irt give fastOrder.rate.btc-irt- followed by the suffix.
        rate = resubscribe("fastOrder.rate.$rateTarget-$rateBase-$CHANNEL_SUFFIX", RateChannelListener(), rateEventName)
    }

    fun unsubscribeRate() {
        // Unsubscribes by the stored channel's name, and does nothing when no rate channel is
        // held.
        rate?.let { pusher?.unsubscribe(it.name) }
        rate = null
    }

    fun rateEventListener(listener: (PusherEvent) -> Unit) {
        // Replaces any earlier listener, so only one rate callback is kept.
        rateListener = listener
    }
}
