package com.meltelor.danaai.framework.entity

import app.assistant.SongInfo

/**
 * A song the assistant asked to play (the params of a `play_music` function call): its title,
 * the url of its audio, its cover, its singer and the playlist it belongs to.
 */
data class DMusic(
    val songName: String,
    val url: String,
    val imageUrl: String,
    val singer: String,
    val musicList: List<SongInfo>
)
