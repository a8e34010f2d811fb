package com.meltelor.danaai.entity

/** The newest app package that the backend's version check returns. */
data class VersionInfo(
    val versionNumber: String = "",
    val resourceSize: String = "",
    /** "1": the user must update before using the app. */
    val forceUpdate: String = "",
    val upgradeMessage: String = "",
    /** The package's path under GApp.downloadUrlDomain. */
    val resourceUrl: String = "",
)
