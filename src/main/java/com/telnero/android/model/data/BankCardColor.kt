/*
 * Links a bank name and first six card digits to two RGB color strings.
 */
package com.telnero.android.model.data

data class BankCardColor(
        var bankName: String,
        var firstSixNumber: Int,
        var firstColorRGB: String,
        var secondColorRGB: String,
        var field2: String,
        var field6: String)
