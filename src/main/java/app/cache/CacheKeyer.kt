/*
 * Turns a value and its load options into a string cache key.
 */
package app.cache

import options.LoadOptions

interface CacheKeyer<T : Any> {
    fun key(data: T, options: LoadOptions): String
}
