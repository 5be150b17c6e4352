/*
 * Wraps a single email string, which may be null at construction.
 */
package com.telnero.android.model.data.post

data class TemporarySubmitEmail(var email: String?)
