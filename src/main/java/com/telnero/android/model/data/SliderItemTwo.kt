/*
 * Same url and target pair, but read-only and without data-class equality.
 */
package com.telnero.android.model.data

import androidx.annotation.Keep

@Keep
class SliderItemTwo(val url: String, val target: String)
