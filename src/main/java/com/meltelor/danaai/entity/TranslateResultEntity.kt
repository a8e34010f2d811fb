/*
 * Holds one translation outcome; defaults let error results omit text and audio.
 */
package com.meltelor.danaai.entity

data class TranslateResultEntity(
    val originalText: String = "",
    val targetText: String = "",
    val targetTextAudio: List<String>? = null,
    val isError: Boolean = false,
    var errorMessage: String = "",
)
