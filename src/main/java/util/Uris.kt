package util

import android.net.Uri

/** The first segment of this URI's path, or null when the path is empty. */
fun Uri.getFirstPathSegment(): String? = pathSegments.firstOrNull()

/** True for a `file:///android_asset/...` URI, which names an APK asset rather than a file. */
fun Uri.isAssetUri(): Boolean = scheme == "file" && getFirstPathSegment() == "android_asset"
