/*
 * Holds the display settings for one dialog option, where only name is required and every other
 * field has a default.
 */
package com.telnero.android.model.data

import android.graphics.drawable.Drawable

/**
 * Because id is typed Any, equals and hashCode depend on the stored object's own equality.
 */
data class DialogOption(
    var name: String,
    var descriptionTitle: String?=null,
    var description: String?=null,
    var nameLeft: String?=null,
    var icon: Int?=null,
    var isEnable: Boolean=false,
    var isDescriptionVisible: Boolean=true,
    var id: Any=0,
    var iconDrawable: Drawable?=null,
    var iconCircle: Boolean?=false,
    var iconRealColor: Boolean=false,
    var center: Boolean?=false,
    var iconUrl: String?=null

)
