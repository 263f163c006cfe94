/*
 * Holds one journey option: its start and end time, its duration and its ordered legs. It is built
 * from either of two GraphQL trip result types, or restored from a Parcel, and every path ends in
 * the primary constructor, whose init block derives operationalLegs. Parcel writing and reading
 * must keep one fixed field order.
 */
package no.calvadex.reise.model.entur

import android.os.Parcel
import android.os.Parcelable
import no.calvadex.reise.graphql.SingleModeTripQuery
import no.calvadex.reise.graphql.TripsQuery
import org.joda.time.DateTime

data class TripPattern(val startTime: DateTime, val endTime: DateTime, val duration: Long, val legs: List<Leg>) : Parcelable {
    /**
     * Only the legs that are TransportLeg instances, kept in their original order. It is not
     * parceled; init recomputes it after unparceling.
     */
    val operationalLegs: List<TransportLeg>

    /**
     * Uses the expected rather than the scheduled times. The duration must arrive as an Int and is
     * widened to Long.
     */
    constructor(apollo: TripsQuery.TripPattern) : this(
        DateTime(apollo.expectedStartTime),
        DateTime(apollo.expectedEndTime),
        duration = (apollo.duration as Int).toLong(),
        legs = apollo.legs.map { it.toModel() }
    )

    constructor(apollo: SingleModeTripQuery.TripPattern) : this(
            DateTime(apollo.expectedStartTime),
            DateTime(apollo.expectedEndTime),
            duration = (apollo.duration as Int).toLong(),
            legs = apollo.legs.map { it.toModel() }
    )

    init {
        operationalLegs = legs.filterIsInstance(TransportLeg::class.java)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(startTime)
        out.writeSerializable(endTime)
        out.writeLong(duration)
        out.writeInt(legs.size);
        for (leg in legs)
            out.writeParcelable(leg, flags);
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<TripPattern> {
            override fun createFromParcel(source: Parcel): TripPattern {
                val startTime = source.readSerializable() as DateTime
                val endTime = source.readSerializable() as DateTime
                val duration = source.readLong()
                val legListSize = source.readInt()
                val legList = ArrayList<Leg>(legListSize)
                // For a count of 0 the range 0..-1 is empty, so no legs are read.
                for (i in 0..legListSize-1) {
                    legList.add(source.readParcelable(TripPattern::class.java.classLoader))
                }

                return TripPattern(startTime, endTime, duration, legList)
            }
            override fun newArray(size: Int): Array<TripPattern?> {
                return arrayOfNulls(size)
            }
        }
    }
}
