/*
 * Main screen UI state; starts on the tws tab with the bottom bar shown.
 */
package com.meltelor.danaai.entity

data class MainUIState(
    val currentTab: String = "tws",
    val showBottomBar: Boolean = true,
    val distributionGif: DistributionGif? = null,
)
