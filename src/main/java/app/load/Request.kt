package app.load

import android.content.Context

/** One image load: what to load ([data]: a URL, Uri, File, resource id or bytes) and where from. */
class Request(val context: Context, val data: Any?)
