package com.meltelor.danaai.entity

/**
 * Entité représentant la réponse de l'agent AI
 */
data class AssistantEntity(
    val sessionId: String,
    val state: Int,
    val serverText: String = ""
)
