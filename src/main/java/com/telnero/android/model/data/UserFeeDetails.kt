/*
 * Groups six mutable Double values that set current amount, fee and level against a target amount
 * and the next fee and level.
 */
package com.telnero.android.model.data

data class UserFeeDetails (

    var currentAmount : Double,

    var currentfee : Double,

    var currentLevel : Double,

    var targetAmount : Double,


    var nextfee : Double,

    var nextLevel : Double
)
