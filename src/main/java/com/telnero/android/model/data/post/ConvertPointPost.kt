/*
 * Carries a single string naming the points action to perform.
 */
package com.telnero.android.model.data.post

data class ConvertPointPost(
    var action: String //积分操作
)
