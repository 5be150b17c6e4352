package com.telnero.android.model.data.post

/**
 * Device defaults to "android", so callers normally pass only the version.
 */
data class CheckVersionPost(
    var version: String, //版本号
    var device: String = "android" //设备 默认android
)
