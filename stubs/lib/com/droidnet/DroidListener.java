// Stand-in for com.droidnet.DroidListener (the DroidNet library, not served by any registry).
package com.droidnet;

public interface DroidListener {
    void onInternetConnectivityChanged(boolean isConnected);
}
