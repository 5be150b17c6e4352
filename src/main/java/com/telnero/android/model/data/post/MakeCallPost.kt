/*
 * Wraps one phone number string in a mutable data class.
 */
package com.telnero.android.model.data.post

data class MakeCallPost(
    var phone_number: String
)
