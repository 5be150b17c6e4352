/*
 * Wraps one non-null national number string in a mutable data class.
 */
package com.telnero.android.model.data.post

data class UpdateNationalCodePost(var national_number: String)
