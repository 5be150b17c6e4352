/*
 * Holds address, city, post_code and province, with post_code kept as a String rather than a
 * number.
 */
package com.telnero.android.model.data.post

data class AddressPost(var address: String, var city: String, var post_code: String, var province: String)
