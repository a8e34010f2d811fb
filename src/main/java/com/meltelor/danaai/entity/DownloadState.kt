/*
 * Names the four download stages; DownloadCourseEntity parcels these by name.
 */
package com.meltelor.danaai.entity

enum class DownloadState{
    INIT,
    DOWNLOADING,
    SUCCESS,
    FAIL
}
