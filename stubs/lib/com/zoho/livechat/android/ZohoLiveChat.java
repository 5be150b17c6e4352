// Stand-in for com.zoho.livechat.android.ZohoLiveChat (the Zoho SalesIQ live-chat SDK, not served by any registry).
package com.zoho.livechat.android;

import android.app.Activity;
import android.content.Intent;

import com.droidnet.DroidNet;

public final class ZohoLiveChat {

    private ZohoLiveChat() {
    }

    public static final class Chat {

        private Chat() {
        }

        /** Opens the chat screen over the activity in front; does nothing when none is known. */
        public static void show() {
            Activity activity = DroidNet.getInstance().getCurrentActivity();
            if (activity != null) {
                activity.startActivity(new Intent(activity, ChatActivity.class));
            }
        }
    }
}
