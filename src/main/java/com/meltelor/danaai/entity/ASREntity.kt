package com.meltelor.danaai.entity

/**
 * Entité représentant une transcription ASR
 */
data class ASREntity(
    val sessionId: String,
    val state: Int,
    val serverText: String = "",
    val localText: String = "",
    val chunk: String = "",
    val sentence: String = "",
    val language: String = "",
    val error: String? = null, // Message d'erreur si erreur ASR
    val filePath: String? = null
)
