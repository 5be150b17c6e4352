package com.telnero.android.utils

/**
 * "type1": a missing permission sends the user to AuthenticationActivity; "type2" does not. A
 * const (no JVM getter), so getProjectKYCType() can sit beside it.
 */
object KYCType {
    const val projectKYCType = "type1"

    fun getProjectKYCType() = projectKYCType
}
