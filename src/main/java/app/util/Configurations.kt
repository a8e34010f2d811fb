package app.util

import android.content.res.Configuration

/** The night bits of [Configuration.uiMode] (UI_MODE_NIGHT_YES, _NO or _UNDEFINED). */
val Configuration.nightMode: Int
    get() = uiMode and Configuration.UI_MODE_NIGHT_MASK
