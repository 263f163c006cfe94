/*
 * Lazily computes a value without locking. Concurrent callers may each run the factory, but a
 * compare-and-set on q stores only the first result, and every caller returns that stored value.
 * The factory is dropped after a successful store.
 */
package r6

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

private class AtomicLazy<out T : Any>(factory: () -> T) : Lazy<T>, Serializable {
    @Volatile
    private var factory: (() -> T)? = factory

    @Volatile
    private var q: Any = UninitializedValue
    private val lock = UninitializedValue

    override val value: T
        get() {
            val value = q
            if (value !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return value as T
            }

            val factory = factory
            return if (factory != null) {
                val newValue = factory()
                // A thread that loses the race discards its own result and returns the winner's
                // value read from q.
                if (updater.compareAndSet(this, UninitializedValue, newValue)) {
                    this.factory = null
                    newValue
                } else {
                    q as T
                }
            } else {
                q as T
            }
        }

    fun isInitialized(): Boolean = q !== UninitializedValue

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    companion object {
        private val updater = AtomicReferenceFieldUpdater.newUpdater<AtomicLazy<*>, Any>(
            AtomicLazy::class.java,
            Any::class.java,
            "q",
        )
    }
}
