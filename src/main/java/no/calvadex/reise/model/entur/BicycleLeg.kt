/*
 * Describes one bicycle leg of a trip: its aimed and expected times, mode, distance, route points
 * and situations. It is built either from a SingleModeTripQuery leg or from a Parcel.
 * writeToParcel and CREATOR share one layout: four serialized DateTimes, the mode name, a 0/1
 * realtime flag, the distance, then a count-prefixed list of points and a count-prefixed list of
 * situations.
 */
package no.calvadex.reise.model.entur

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil as PolylineCodec
import no.calvadex.reise.graphql.SingleModeTripQuery
import no.calvadex.reise.graphql.type.Mode
import org.joda.time.DateTime

data class BicycleLeg(override val aimedStartTime: DateTime,
                      override val expectedStartTime: DateTime?,
                      override val aimedEndTime: DateTime,
                      override val expectedEndTime: DateTime?,
                      override val mode: Mode,
                      override val realtime: Boolean,
                      override val distance: Double,
                      override val points: List<LatLng>,
                      override val situations: List<Situation>) :
        Leg() {

    /**
     * Only the aimed times come from the query. Expected times stay null, realtime is false and
     * situations are empty. The route is the encoded polyline decoded into LatLngs, and a null
     * pointsOnLink or points value throws through !!.
     */
    constructor(apollo: SingleModeTripQuery.Leg) :
            this(aimedStartTime = DateTime(apollo.aimedStartTime),
                 expectedStartTime = null,
                 aimedEndTime = DateTime(apollo.aimedEndTime),
                 expectedEndTime = null,
                 mode = apollo.mode,
                 realtime = false,
                 distance = apollo.distance,
                 points = PolylineCodec.decode(apollo.pointsOnLink?.points!!),
                 situations = emptyList())

    companion object CREATOR : Parcelable.Creator<BicycleLeg> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            BicycleLeg(aimedStartTime = readSerializable() as DateTime,
                       expectedStartTime = readSerializable() as DateTime?,
                       aimedEndTime = readSerializable() as DateTime,
                       expectedEndTime = readSerializable() as DateTime?,
                       mode = Mode.valueOf(readString()!!),
                       realtime = readInt() != 0,
                       distance = readDouble(),
                       points = (0 until readInt()).map { readParcelable<LatLng>(BicycleLeg::class.java.classLoader) },
                       situations = (0 until readInt()).map { Situation.CREATOR.createFromParcel(this) })
        }

        override fun newArray(size: Int): Array<BicycleLeg?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeSerializable(aimedStartTime)
        writeSerializable(expectedStartTime)
        writeSerializable(aimedEndTime)
        writeSerializable(expectedEndTime)
        // The mode is stored by its enum name, and Mode.valueOf restores it, so the name must
        // match a constant of Mode.
        writeString(mode.name)
        writeInt(if (realtime) 1 else 0)
        writeDouble(distance)
        points.let {
            writeInt(it.size)
            it.forEach { p ->
                writeParcelable(p, flags)
            }
        }
        situations.let {
            writeInt(it.size)
            it.forEach { s ->
                s.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents() = 0
}
