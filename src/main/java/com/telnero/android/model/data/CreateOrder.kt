/*
 * Wraps one CreateOrderStructure, so equality compares that nested structure by value.
 */
package com.telnero.android.model.data

data class CreateOrder(var structure: CreateOrderStructure)
