/*
 * Carries the UserWallet value returned as a balance freeze result.
 */
package com.telnero.android.model.data

data class BalanceFreezeResult(var wallet: UserWallet) {
}
