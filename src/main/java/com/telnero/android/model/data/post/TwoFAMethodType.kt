/*
 * Groups three method-name strings in one singleton; they are var, so reads see the latest
 * assignment.
 */
package com.telnero.android.model.data.post

object TwoFAMethodType {
    var Email = "email"
    var Sms = "sms"
    var Google = "google"
}
