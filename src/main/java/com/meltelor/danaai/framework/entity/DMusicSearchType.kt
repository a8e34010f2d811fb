/*
 * Lists the categories a music search can target, such as song, singer, album or lyric.
 */
package com.meltelor.danaai.framework.entity

enum class DMusicSearchType {
    SEARCH_TYPE_ALBUM,
    SEARCH_TYPE_FOLDER,
    SEARCH_TYPE_LYRIC,
    SEARCH_TYPE_MIX,
    SEARCH_TYPE_MV,
    SEARCH_TYPE_SINGER,
    SEARCH_TYPE_SONG,
    SEARCH_TYPE_SIMILAR_SONG,
    SEARCH_TYPE_USER
}
