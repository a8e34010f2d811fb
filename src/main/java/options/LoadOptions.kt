package options

import android.content.Context

/**
 * The settings one image load runs with, handed to each [loader.ModelLoader] and
 * [app.cache.CacheKeyer]; the loaders read resources and the package name through [context].
 */
class LoadOptions(val context: Context)
