/*
 * Lazily computes a value with double-checked locking. A volatile read serves the fast path, and
 * the initializer runs at most once under the lock, which is the given object or, if none is
 * given, this instance. The initializer is released afterwards.
 */
package r6

import java.io.Serializable

private class LockedLazy<out T : Any>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var storedValue: Any? = UninitializedValue

    private val lock = lock ?: this

    override val value: T
        get() {
            val _v1 = storedValue
            @Suppress("UNCHECKED_CAST")
            if (_v1 !== UninitializedValue) {
                return _v1 as T
            }

            return synchronized(lock) {
                // Rechecked inside the lock because another thread may have stored the value while
                // this one waited.
                var _v2 = storedValue
                @Suppress("UNCHECKED_CAST")
                if (_v2 !== UninitializedValue) {
                    return _v2 as T
                }

                val typedValue = initializer!!()
                storedValue = typedValue
                initializer = null
                return typedValue
            }
        }

    fun isInitialized(): Boolean = storedValue !== UninitializedValue

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
