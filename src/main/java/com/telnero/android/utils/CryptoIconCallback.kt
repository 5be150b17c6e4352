/*
 * Picasso callback that does nothing on success and logs the error message through U.print, using
 * an empty string when the exception or message is null.
 */
package com.telnero.android.utils

import com.squareup.picasso.Callback

class CryptoIconCallback: Callback {

    override fun onSuccess() {
    }

    override fun onError(e: java.lang.Exception?) {
        U.print(e?.localizedMessage ?: "", "f32f2f3f23fwegs")
    }

}
