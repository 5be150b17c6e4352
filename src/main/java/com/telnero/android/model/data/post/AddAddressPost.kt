/*
 * Holds province, city and address, all three non-null strings.
 */
package com.telnero.android.model.data.post

data class AddAddressPost(var province: String, var city: String, var address: String)
