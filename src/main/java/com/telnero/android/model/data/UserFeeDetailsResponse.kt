/*
 * Wraps a UserFeeDetails that Gson fills from the JSON key "object".
 */
package com.telnero.android.model.data

import com.google.gson.annotations.SerializedName

data class UserFeeDetailsResponse(
    @SerializedName("object")
    var structure : UserFeeDetails
)
