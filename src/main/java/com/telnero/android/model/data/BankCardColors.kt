/*
 * Holds a mutable list of BankCardColor entries under one banks field.
 */
package com.telnero.android.model.data

import java.util.ArrayList

data class BankCardColors (
    var banks: ArrayList<BankCardColor>
)
