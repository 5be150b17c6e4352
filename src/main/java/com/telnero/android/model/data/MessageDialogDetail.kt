/*
 * Optional key, value and display settings for one dialog entry; every field defaults, so any
 * subset can be given. The icon can come as a resource Int, Drawable or URL, and copy text is kept
 * apart from value.
 */
package com.telnero.android.model.data

import android.graphics.drawable.Drawable

data class MessageDialogDetail(
    var key: String? = null,
    var value: String? = null,
    var icon: Int? = null,
    var iconDrawable: Drawable? = null,
    var iconUrl: String? = null,
    var copy: Boolean = false,
    var valueToCopy: String? = null,
    var maxLength: Int? = null,
    var rtl: Boolean = true
)
