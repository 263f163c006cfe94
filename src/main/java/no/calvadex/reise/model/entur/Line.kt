package no.calvadex.reise.model.entur

import android.os.Parcel
import android.os.Parcelable
import no.calvadex.reise.graphql.fragment.LineFragment
import no.calvadex.reise.graphql.fragment.SituationFragment
import no.calvadex.reise.graphql.type.TransportMode

/**
 * A line: its public code and transport mode, the operator and colours (ARGB) it is shown with, and
 * the notices and situations on it. A missing public code is "", a missing mode unknown, a missing
 * colour grey with white text.
 */
data class Line @JvmOverloads constructor(
    val id: String,
    val name: String?,
    val publicCode: String,
    val transportMode: TransportMode,
    val authority: Authority? = null,
    val colour: Int = DEFAULT_COLOUR,
    val textColour: Int = DEFAULT_TEXT_COLOUR,
    val notices: List<Notice>? = null
) : Parcelable, Comparable<Line> {

    /**
     * The situations on the line; not part of equality.
     */
    var situations: List<Situation>? = null

    constructor(apollo: LineFragment) : this(
        apollo.id,
        null,
        apollo.publicCode ?: "",
        apollo.transportMode ?: TransportMode.unknown,
        apollo.authority?.let { Authority(it) },
        parseColour(apollo.presentation?.colour, DEFAULT_COLOUR),
        parseColour(apollo.presentation?.textColour, DEFAULT_TEXT_COLOUR),
        apollo.notices.map { Notice(it) }
    ) {
        situations = apollo.situations.map { Situation(it.situationFragment) }
    }

    constructor(apollo: SituationFragment.Line) : this(
        apollo.id,
        null,
        apollo.publicCode ?: "",
        apollo.transportMode ?: TransportMode.unknown
    )

    constructor(id: String, publicCode: String) : this(id, null, publicCode, TransportMode.unknown)

    /**
     * Lines sort by public code: numbered ones first, by number, then the rest by code.
     */
    override fun compareTo(other: Line): Int =
        compareValuesBy(this, other, { it.publicCode.toIntOrNull() ?: Int.MAX_VALUE }, { it.publicCode })

    override fun describeContents() = 0

    /**
     * createFromParcel reads the fields back in this order; optional ones after a 0/1 flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int): Unit = with(out) {
        writeString(id)
        writeString(name)
        writeString(publicCode)
        writeString(transportMode.name)
        writeInt(if (authority == null) 0 else 1)
        authority?.writeToParcel(this, flags)
        writeInt(colour)
        writeInt(textColour)
        writeInt(if (notices == null) 0 else 1)
        if (notices != null) {
            writeInt(notices.size)
            notices.forEach { it.writeToParcel(this, flags) }
        }
        val situations = situations
        writeInt(if (situations == null) 0 else 1)
        if (situations != null) {
            writeInt(situations.size)
            situations.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<Line> {
        override fun createFromParcel(parcel: Parcel): Line = with(parcel) {
            Line(
                readString()!!,
                readString(),
                readString()!!,
                TransportMode.valueOf(readString()!!),
                if (readInt() == 0) null else Authority.createFromParcel(this),
                readInt(),
                readInt(),
                if (readInt() == 0) null else (0 until readInt()).map { Notice.createFromParcel(this) }
            ).also {
                it.situations = if (readInt() == 0) null else (0 until readInt()).map { Situation.CREATOR.createFromParcel(this) }
            }
        }

        const val DEFAULT_COLOUR = 0xFF6E6E6E.toInt()
        const val DEFAULT_TEXT_COLOUR = 0xFFFFFFFF.toInt()

        /**
         * The opaque colour of a hex code such as "E60000" (with or without "#"); [default] for none
         * or an unreadable one.
         */
        private fun parseColour(hex: String?, default: Int): Int =
            hex?.removePrefix("#")?.toLongOrNull(16)?.let { (it or 0xFF000000).toInt() } ?: default

        override fun newArray(size: Int): Array<Line?> = arrayOfNulls(size)
    }
}
