/*
 * Holds a string key with a value of any type T, both fixed when the entity is created.
 */
package com.meltelor.danaai.entity

data class CMDDefaultEntity<T>(
    val key: String,
    val value: T
)
