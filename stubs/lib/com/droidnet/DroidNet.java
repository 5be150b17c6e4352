// Stand-in for com.droidnet.DroidNet (the DroidNet library, not served by any registry).
package com.droidnet;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Watches the device's connectivity through the platform ConnectivityManager (the default-network
 * callback, or the CONNECTIVITY_ACTION broadcast before API 24) and tells every registered
 * listener, on the main thread, when the state changes. A listener also gets the current state
 * when it is added. Listeners are held weakly, so an activity that never removes itself can still
 * be collected.
 */
public final class DroidNet {

    private static DroidNet instance;

    private final Context appContext;
    private final ConnectivityManager connectivityManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<WeakReference<DroidListener>> listeners = new ArrayList<>();
    private boolean connected;
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private DroidNet(Context context) {
        Context app = context.getApplicationContext();
        appContext = app;
        connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        connected = isActiveNetworkConnected();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    onStateChanged(true);
                }

                @Override
                public void onLost(Network network) {
                    onStateChanged(false);
                }
            });
        } else {
            app.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    onStateChanged(isActiveNetworkConnected());
                }
            }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(new ActivityTracker());
        }
    }

    /** A new Application (as in each Robolectric test) gets a new instance watching its own ConnectivityManager. */
    public static DroidNet init(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new DroidNet(context);
        }
        return instance;
    }

    public static DroidNet getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DroidNet.init(context) has not been called");
        }
        return instance;
    }

    public void addInternetConnectivityListener(DroidListener listener) {
        if (listener == null) return;
        listeners.add(new WeakReference<>(listener));
        listener.onInternetConnectivityChanged(connected);
    }

    public void removeInternetConnectivityChangeListener(DroidListener listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            DroidListener l = listeners.get(i).get();
            if (l == null || l == listener) listeners.remove(i);
        }
    }

    /** The activity in front, for stand-ins that need one to open a screen of their own. */
    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    private boolean isActiveNetworkConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void onStateChanged(final boolean isConnected) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> onStateChanged(isConnected));
            return;
        }
        if (isConnected == connected) return;
        connected = isConnected;
        for (WeakReference<DroidListener> ref : new ArrayList<>(listeners)) {
            DroidListener l = ref.get();
            if (l != null) l.onInternetConnectivityChanged(isConnected);
        }
    }

    private final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { currentActivity = new WeakReference<>(activity); }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { currentActivity = new WeakReference<>(activity); }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) {
            if (currentActivity.get() == activity) currentActivity = new WeakReference<>(null);
        }
    }
}
