/*
 * Holds the chat SDK's static state and routes every public setter through one check, a_2.m().
 * While that check is false, user data, session data and events are stored in static fields and
 * collections, and d() later pushes them through the network singleton and clears what was
 * accepted. While it is true, configuration, token and reset requests are stored instead, and c()
 * replays them before clearing the context that a(Context) sets.
 */
package im.crisp.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import im.crisp.client.data.Company;
import im.crisp.client.data.SessionEvent;
import im.crisp.client.internal.network.a_2;
import im.crisp.client.internal.utils.b;
import im.crisp.client.internal.utils.n;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Main class of Crisp SDK.
 */
public final class Crisp {

    public static final String a = "Crisp";

    public static final boolean b_3 = false;

    public static final boolean c = false;

    public static final boolean d = false;

    /**
     * Set by ChatActivity.onCreate through a(Context) and cleared at the end of c(). It stays null
     * before the first of these calls.
     */
    private static Context f;

    // Configuration and reset requests kept while a_2.m() holds, applied in c()
    private static String g;

    /**
     * Token waiting to be applied, kept either while a_2.m() is true or while no website ID has
     * been set yet.
     */
    private static String h;

    /**
     * j, k, l, m, n_2, the maps o, p and q, the list r and s all hold values given while a_2.m()
     * is false. resetChatSession clears every one of them.
     */
    private static String j;

    private static Company k;

    private static String l;

    private static String m;

    private static String n_2;

    private static String s;

    private static final HashMap<String, Boolean> o = new HashMap<>();

    private static final HashMap<String, Integer> p = new HashMap<>();

    private static final HashMap<String, String> q = new HashMap<>();

    private static final ArrayList<SessionEvent> r = new ArrayList<>();

    private static String e;

    /**
     * Set when resetChatSession is called while a_2.m() is true. c() then performs the reset and
     * clears the flag.
     */
    private static boolean i;

    public static Context a() {
        return f;
    }

    static void a(final Context context) {
        f = context;
    }

    public static void a(final Runnable runnable) {
        // Always posts to the main looper, so the runnable runs later even when this is called
        // from the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Returns the website ID given to {@link #configure(Context, String)}.
     */
    public static String b() {
        return e;
    }

    /**
     * Applies the configuration, token and reset requests that were kept back, then drops the
     * context.
     */
    static void c() {
        b.a().c();
        if (g != null) {
            Crisp.configure(f, g);
            g = null;
        }
        if (h != null) {
            Crisp.setTokenID(h);
            h = null;
        }
        if (i) {
            Crisp.resetChatSession(f);
            i = false;
        }
        // Cleared last because the configure and resetChatSession calls above both read f.
        Crisp.a((Context) null);
    }

    /**
     * Specifies the website this application will connect to.
     *
     * @param context   the application Context
     * @param websiteId unique identifier of the website
     */
    public static void configure(final Context context, final String websiteId) {
        if (a_2.m()) {
            g = websiteId;
        } else {
            // A first call with e null gives true. Repeating the same ID gives false, so the
            // session is kept, while a different ID gives true and triggers a reset.
            boolean isInteractionReset = e == null || !e.equals(websiteId);
            e = websiteId;
            a_2.a(isInteractionReset);
            // Runs after e has been set, so setTokenID no longer holds the token back for lack of
            // a website ID.
            if (h != null) {
                setTokenID(h);
                h = null;
            }
            if (isInteractionReset) {
                resetChatSession(context);
                // Clears any reset flag kept from earlier, since resetChatSession has just been
                // called.
                i = false;
            }
        }
    }

    /**
     * Pushes the user and session data that was kept back. Values that could not be pushed are
     * kept for later.
     */
    public static void d() {
        // Each stored value goes back through its own setter. In the a_2.m() branch, a successful
        // push sets the field to null, while a failed one leaves it stored for a later d().
        if (j != null) {
            Crisp.setUserAvatar(j);
        }
        if (k != null) {
            Crisp.setUserCompany(k);
        }
        if (l != null) {
            Crisp.setUserEmail(l);
        }
        if (m != null) {
            Crisp.setUserNickname(m);
        }
        if (n_2 != null) {
            Crisp.setUserPhone(n_2);
        }
        if (!o.isEmpty() || !p.isEmpty() || !q.isEmpty()) {
            f();
        }
        if (!r.isEmpty()) {
            e();
        }
        if (s != null) {
            Crisp.setSessionSegment(s);
        }
    }

    private static void e() {
        // r is cleared right after the call, with no result check, unlike the maps in f().
        im.crisp.client.internal.network.b.k().b(r);
        r.clear();
    }

    private static void f() {
        // All three maps are sent in one call and cleared together only when it returns true.
        // Otherwise they stay for the next d().
        if (im.crisp.client.internal.network.b.k().a(o, p, q)) {
            o.clear();
            p.clear();
            q.clear();
        }
    }

    /**
     * Pushes an event to the client's session, or keeps it until it can be pushed.
     */
    public static void pushSessionEvent(SessionEvent sessionEvent) {
        // The queueing runs the opposite way to configure: when a_2.m() is false the event is
        // queued, and otherwise it is sent at once as a one-element list.
        if (!a_2.m()) {
            r.add(sessionEvent);
        } else {
            im.crisp.client.internal.network.b.k().b(new ArrayList<>(Collections.singletonList(sessionEvent)));
        }
    }

    /**
     * Resets the chat session and clears the cache, or defers the reset to {@link #c()}.
     */
    public static void resetChatSession(final Context context) {
        if (a_2.m()) {
            i = true;
        } else {
            // Clears both caches and every stored user and session value, so a later d() pushes
            // nothing from before the reset.
            im.crisp.client.internal.cache.a_2.a(context).f();
            im.crisp.client.internal.cache.b.a(context).d();
            j = null;
            k = null;
            l = null;
            m = null;
            n_2 = null;
            o.clear();
            p.clear();
            q.clear();
            r.clear();
            s = null;
        }
    }

    public static void setSessionBool(final String key, final boolean data) {
        if (!a_2.m()) {
            o.put(key, data);
        } else {
            im.crisp.client.internal.network.b.k().b(key, data);
        }
    }

    public static void setSessionInt(final String key, final int data) {
        if (!a_2.m()) {
            p.put(key, data);
        } else {
            im.crisp.client.internal.network.b.k().a(key, data);
        }
    }

    public static void setSessionSegment(final String data) {
        if (!a_2.m()) {
            s = data;
        } else {
            // The kept segment is cleared only when this push returns true.
            if (im.crisp.client.internal.network.b.k().c(new ArrayList<>(Collections.singleton(data)))) {
                s = null;
            }
        }
    }

    public static void setSessionString(final String key, final String data) {
        if (!a_2.m()) {
            q.put(key, data);
        } else {
            im.crisp.client.internal.network.b.k().a(key, data);
        }
    }

    public static void setTokenID(final String data) {
        // Held back when a_2.m() is true or when e is still null. configure and c() apply it
        // later.
        if (a_2.m() || e == null) {
            h = data;
        } else {
            a_2.k().a(data);
        }
    }

    public static boolean setUserAvatar(final String data) {
        // When n.d(data) gives null, the method returns false and nothing is stored or sent.
        URL avatarUrl = n.d(data);
        if (avatarUrl == null) {
            return false;
        }
        if (a_2.m()) {
            // A failed push still returns true and leaves j as it was. A successful push clears
            // any avatar kept earlier.
            if (!im.crisp.client.internal.network.b.k().a(avatarUrl)) {
                return true;
            }
            j = null;
        } else {
            j = data;
        }
        return true;
    }

    public static void setUserCompany(final Company data) {
        if (!a_2.m()) {
            k = data;
        } else if (im.crisp.client.internal.network.b.k().a(data)) {
            k = null;
        }
    }

    public static boolean setUserEmail(final String data) {
        // The return value reports only the n.a(data) check, not whether the push succeeded.
        if (!n.a(data)) {
            return false;
        }
        if (a_2.m()) {
            if (!im.crisp.client.internal.network.b.k().b(data)) {
                return true;
            }
            l = null;
        } else {
            l = data;
        }
        return true;
    }

    public static void setUserNickname(final String data) {
        if (!a_2.m()) {
            m = data;
        } else if (im.crisp.client.internal.network.b.k().c(data)) {
            m = null;
        }
    }

    /**
     * Same pattern as setUserEmail, with n.b(data) as the check and n_2 as the kept value.
     */
    public static boolean setUserPhone(final String data) {
        if (!n.b(data)) {
            return false;
        }
        if (a_2.m()) {
            if (!im.crisp.client.internal.network.b.k().d(data)) {
                return true;
            }
            n_2 = null;
        } else {
            n_2 = data;
        }
        return true;
    }
}
