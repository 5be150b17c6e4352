package com.telnero.android.view.activity.Preferences

import com.telnero.android.utils.VarHolder

/**
 * Copied once when initialized. Later changes to VarHolder are not reflected.
 */
var test: Double = VarHolder.totalAmountToIrt
    get() {
        return field
    }
    set(value) {
        field = value
    }
