/*
 * Keeps up to maxPoolSize released instances in a fixed array used as a stack. Release pushes at
 * index size and acquire pops the most recently released instance, with both sharing the size
 * counter.
 */
package app.util2

open class SimpleObjectPool<T>(maxPoolSize: Int) : ObjectPool<T> {

    private val items: Array<Any?>
    private var size = 0

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls<Any>(maxPoolSize)
    }

    private operator fun contains(instance: T): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                return true
            }
        }
        return false
    }

    override fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex: Int = size - 1
            val instance: T = items[lastPooledIndex] as T
            items[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }

    override fun release(instance: T): Boolean {
        // Membership is by identity, so releasing the same object twice throws
        // IllegalStateException, while an equal but distinct object is accepted.
        check(!contains(instance)) { "Already in the pool!" }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }
}
