/*
 * Pairs an action string with an integer value; equality and copy come from the data class.
 */
package com.meltelor.danaai.entity

data class BluetoothFunction(
    val action: String,
    val value: Int
)
