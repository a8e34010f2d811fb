package app.cache

import android.content.ContentResolver
import android.net.Uri
import options.LoadOptions
import app.util.nightMode

internal class UriKeyer : CacheKeyer<Uri> {

    override fun key(data: Uri, options: LoadOptions): String {
        // Resource URIs get the night mode in their key, as resources may differ by it.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${options.context.resources.configuration.nightMode}"
        } else {
            // Other URIs are keyed by their full string, so one resource reached through two URIs
            // gets two entries.
            data.toString()
        }
    }
}
