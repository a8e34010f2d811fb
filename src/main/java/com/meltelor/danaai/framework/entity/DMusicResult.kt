/*
 * Defines the closed set of outcomes a music operation can report: status objects with no payload,
 * song or folder lists, an empty marker, or a raw Bundle.
 */
package com.meltelor.danaai.framework.entity

import android.os.Bundle

sealed class DMusicResult{
    data object EXC_FAIL:DMusicResult()
    data object EXC_SUCCESS:DMusicResult()
    data object BIND_SUCCESS:DMusicResult()
    data object BIND_FAIL:DMusicResult()
    data object UN_AUTH:DMusicResult()
    data object UN_INSTALL:DMusicResult()
    data object UN_BIND:DMusicResult()
    data object NO_PERMISSION:DMusicResult()
    data class SongList(val songs: List<DSong>) : DMusicResult()
    data class FolderList(val folders: List<DSongFolderInfo>) : DMusicResult()
    data object Empty : DMusicResult()
    /**
     * Wraps an unparsed Bundle, so callers must read its keys themselves.
     */
    data class Result(val bundle: Bundle):DMusicResult()
}
