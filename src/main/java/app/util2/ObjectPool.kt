/*
 * Declares a pool: acquire may return null, and release reports acceptance.
 */
package app.util2

interface ObjectPool<T> {
    fun acquire(): T?
    fun release(instance: T): Boolean
}
