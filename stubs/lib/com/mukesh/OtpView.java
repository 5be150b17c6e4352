// Stand-in for com.mukesh.OtpView (the OtpView library, not served by any registry).
package com.mukesh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** A one-line field for a verification code; the callers use only EditText's own members. */
public class OtpView extends AppCompatEditText {

    public OtpView(Context context) {
        super(context);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OtpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
