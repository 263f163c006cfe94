package no.calvadex.reise.model.entur

import android.os.Parcel
import android.os.Parcelable
import no.calvadex.reise.graphql.fragment.LineFragment
import no.calvadex.reise.graphql.fragment.SituationFragment
import no.calvadex.reise.graphql.type.TransportMode

/**
 * A line: its public code and transport mode, the operator and colours it is shown with, and the
 * notices on it. A missing public code is "", a missing mode unknown.
 */
data class Line(
    val id: String,
    val name: String?,
    val publicCode: String,
    val transportMode: TransportMode,
    val authority: Authority? = null,
    val colour: String? = null,
    val textColour: String? = null,
    val notices: List<Notice>? = null
) : Parcelable {

    constructor(apollo: LineFragment) : this(
        apollo.id,
        null,
        apollo.publicCode ?: "",
        apollo.transportMode ?: TransportMode.unknown,
        apollo.authority?.let { Authority(it) },
        apollo.presentation?.colour,
        apollo.presentation?.textColour,
        apollo.notices.map { Notice(it) }
    )

    constructor(apollo: SituationFragment.Line) : this(
        apollo.id,
        null,
        apollo.publicCode ?: "",
        apollo.transportMode ?: TransportMode.unknown
    )

    constructor(id: String, publicCode: String) : this(id, null, publicCode, TransportMode.unknown)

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
        writeString(colour)
        writeString(textColour)
        writeInt(if (notices == null) 0 else 1)
        if (notices != null) {
            writeInt(notices.size)
            notices.forEach { it.writeToParcel(this, flags) }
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
                readString(),
                readString(),
                if (readInt() == 0) null else (0 until readInt()).map { Notice.createFromParcel(this) }
            )
        }

        override fun newArray(size: Int): Array<Line?> = arrayOfNulls(size)
    }
}
