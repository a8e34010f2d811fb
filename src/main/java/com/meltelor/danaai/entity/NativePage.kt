/*
 * Pairs a page code string with page data of any type.
 */
package com.meltelor.danaai.entity

data class NativePage<T> (
    val pageCode: String,
    val pageData: T
)
