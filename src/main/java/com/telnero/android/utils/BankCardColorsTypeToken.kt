/*
 * Gson type token that captures BankCardColors as the target type.
 */
package com.telnero.android.utils

import com.telnero.android.model.data.BankCardColors
import com.google.gson.reflect.TypeToken

class BankCardColorsTypeToken: TypeToken<BankCardColors>() {
}
