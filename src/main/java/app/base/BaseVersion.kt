package app.base

/**
 * A version of dotted numbers (major.minor.patch...). A reader is compatible with a version of
 * the same major number and no newer minor number; before 1.0 the minor number must match too.
 */
open class BaseVersion(vararg val numbers: Int) {
    val major: Int = numbers.getOrElse(0) { -1 }
    val minor: Int = numbers.getOrElse(1) { -1 }

    fun isCompatibleWith(ours: BaseVersion): Boolean =
        if (major == 0) ours.major == 0 && minor == ours.minor
        else major == ours.major && minor <= ours.minor
}
