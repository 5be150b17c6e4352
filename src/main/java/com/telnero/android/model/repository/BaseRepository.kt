/*
 * Shares one re helper that forwards a throwable and an optional activity to U.re.
 */
package com.telnero.android.model.repository

import android.app.Activity
import com.telnero.android.utils.U

open class BaseRepository {
    fun re(t: Throwable, activity: Activity? = null) {
        U.re(t, activity)
    }
}
