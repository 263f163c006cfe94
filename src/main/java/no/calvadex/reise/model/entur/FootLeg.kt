/*
 * Turns walking legs from the two trip queries into a Leg, decoding each leg's encoded polyline
 * into map points, and carries the leg across a Parcel. The parcel stores no field names, so
 * writeToParcel and CREATOR.createFromParcel must keep the same field order and types.
 */
package no.calvadex.reise.model.entur

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import no.calvadex.reise.graphql.SingleModeTripQuery
import no.calvadex.reise.graphql.TripsQuery
import no.calvadex.reise.graphql.type.Mode
import org.joda.time.DateTime

/**
 * A leg on foot: to, between or from the legs on lines, or a whole trip walked.
 */
data class FootLeg(
    override val aimedStartTime: DateTime,
    override val expectedStartTime: DateTime?,
    override val aimedEndTime: DateTime,
    override val expectedEndTime: DateTime?,
    override val mode: Mode,
    override val realtime: Boolean,
    override val distance: Double,
    override val points: List<LatLng>,
    override val situations: List<Situation>
) : Leg() {

    /**
     * pointsOnLink and its points must be present, or the !! throws a NullPointerException while
     * building the leg.
     */
    constructor(apollo: TripsQuery.Leg) : this(
        DateTime(apollo.aimedStartTime),
        DateTime(apollo.expectedStartTime),
        DateTime(apollo.aimedEndTime),
        DateTime(apollo.expectedEndTime),
        apollo.mode,
        apollo.realtime,
        apollo.distance,
        PolyUtil.decode(apollo.pointsOnLink?.points!!),
        apollo.situations.map { Situation(it.situationFragment) }
    )

    /**
     * A walk from the single-mode query has no realtime data: no expected times, no situations.
     */
    constructor(apollo: SingleModeTripQuery.Leg) : this(
        DateTime(apollo.aimedStartTime),
        null,
        DateTime(apollo.aimedEndTime),
        null,
        apollo.mode,
        false,
        apollo.distance,
        PolyUtil.decode(apollo.pointsOnLink?.points!!),
        emptyList()
    )

    /**
     * The parcel holds no file descriptors, so no content flags are set.
     */
    override fun describeContents() = 0

    /**
     * createFromParcel reads the fields back in this order; each list's size before its items.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The times are written as Serializable objects, so a null expected time is written and
        // read back as null.
        out.writeSerializable(aimedStartTime)
        out.writeSerializable(expectedStartTime)
        out.writeSerializable(aimedEndTime)
        out.writeSerializable(expectedEndTime)
        // The mode is written as its enum name and read back with Mode.valueOf, so the name must
        // match one of Mode's constants.
        out.writeString(mode.name)
        // realtime is written as 1 or 0, and the reader takes any nonzero value as true.
        out.writeInt(if (realtime) 1 else 0)
        out.writeDouble(distance)
        // The count comes before the items so the reader knows how many to read; three points are
        // written as 3, then three LatLngs.
        out.writeInt(points.size)
        points.forEach { out.writeParcelable(it, flags) }
        out.writeInt(situations.size)
        // Situations are written by their own writeToParcel with no class name, so the reader
        // calls Situation.CREATOR directly instead of readParcelable.
        situations.forEach { it.writeToParcel(out, flags) }
    }

    /**
     * The companion is named CREATOR so the class gets the static CREATOR field that Android looks
     * for when it rebuilds a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<FootLeg> {
        override fun createFromParcel(parcel: Parcel): FootLeg = with(parcel) {
            FootLeg(
                readSerializable() as DateTime,
                readSerializable() as DateTime?,
                readSerializable() as DateTime,
                readSerializable() as DateTime?,
                Mode.valueOf(readString()!!),
                readInt() != 0,
                readDouble(),
                (0 until readInt()).map { readParcelable<LatLng>(FootLeg::class.java.classLoader)!! },
                (0 until readInt()).map { Situation.CREATOR.createFromParcel(this) }
            )
        }

        /**
         * The array holds only nulls, which the caller fills.
         */
        override fun newArray(size: Int): Array<FootLeg?> = arrayOfNulls(size)
    }
}
