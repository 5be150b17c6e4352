/*
 * All three fields are nullable, so callers must handle each one being absent.
 */
package com.telnero.android.model.data

data class UpdateNationalCode(
        var succeeded: Boolean?,
        var is_verified: Boolean?,
        var api_error: String?
)
