/*
 * Holds two lists: plain strings in sliders and SliderItemTwo entries in sliders2.
 */
package com.telnero.android.model.data

import androidx.annotation.Keep

@Keep
class SliderImagesResponse (val sliders: ArrayList<String>, val sliders2: ArrayList<SliderItemTwo>)
