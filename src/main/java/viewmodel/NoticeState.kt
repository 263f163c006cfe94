package viewmodel

/**
 * Whether the departures screen shows its info bubble; NONE hides it.
 */
class NoticeState private constructor() {
    companion object {
        @JvmField
        val NONE = NoticeState()
    }
}
