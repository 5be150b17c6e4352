/*
 * Wraps a single mobile number string, which may be null at construction.
 */
package com.telnero.android.model.data.post

data class TemporarySubmitMobile(var mobile_number: String?)
