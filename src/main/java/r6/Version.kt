/*
 * Represents a major.minor.patch version packed into one integer, so ordering, equality and
 * hashing all use that single code.
 */
package r6

/**
 * Class for representing a version.
 */
class Version(private val major: Int, private val minor: Int, private val patch: Int) :
    Comparable<Version> {

    constructor(major: Int, minor: Int) : this(major, minor, 0)

    companion object {

        @JvmField
        val UNKNOWN: Version = Versions.unknown()
    }

    private val versionCode: Int

    init {
        versionCode = encode(major, minor, patch)
    }

    private fun encode(major: Int, minor: Int, patch: Int): Int {
        require(
            !(major !in 0..255 || minor !in 0..255 || patch !in 0..255),
            {"Version components are out of range: $major.$minor.$patch"},
        )
        // Each component takes 8 bits; for example, 1.2.3 encodes as 65536 + 512 + 3 = 66051. The
        // require above rejects values outside 0..255, which would spill into a neighbouring
        // field.
        return (major shl 16) + (minor shl 8) + patch
    }

    override fun compareTo(other: Version): Int = this.versionCode.minus(other.versionCode)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        val version = other as? Version ?: return false

        return versionCode == version.versionCode
    }

    override fun hashCode(): Int {
        return versionCode
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }
}
