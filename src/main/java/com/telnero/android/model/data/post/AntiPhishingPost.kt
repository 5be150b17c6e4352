/*
 * Wraps one non-null anti_phishing_code string as the only field.
 */
package com.telnero.android.model.data.post

data class AntiPhishingPost(var anti_phishing_code: String)
