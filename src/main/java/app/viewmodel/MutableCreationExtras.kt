/*
 * Mutable CreationExtras seeded with the given extras' entries, then settable per key.
 */
package app.viewmodel

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {

    init {
        map.putAll(initialExtras.map)
    }

    override fun get(key: Key<*>) = map[key]

    operator fun <T> set(key: Key<T>, value: T?) {
        map[key] = value
    }
}
