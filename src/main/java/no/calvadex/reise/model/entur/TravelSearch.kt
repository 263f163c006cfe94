/*
 * Holds one journey search: the from and to places, the departure-or-arrival flag, the time, extra
 * time, allowed modes and an optional chosen trip pattern. It passes between Android components as
 * a Parcelable, so writeToParcel and CREATOR must read and write the fields in the same order.
 * id() hashes the trip's legs into a key, and isOld() decides whether the trip has already ended.
 */
package no.calvadex.reise.model.entur

import android.os.Parcel
import android.os.Parcelable
import no.calvadex.reise.graphql.type.Mode
import org.joda.time.DateTime

data class TravelSearch(
        var fromPlace: Place,
        var toPlace: Place,
        var isAfter: Boolean,
        var searchTime: DateTime?,
        var extraTime: Int?,
        val transportTypes: Set<TransportationType>,
        var tripPattern: TripPattern? = null
) : Parcelable {
    companion object {
        const val TRAVEL_EXPIRE_TIME = 10
        @JvmField
        val CREATOR: Parcelable.Creator<TravelSearch> = object : Parcelable.Creator<TravelSearch> {
            // A flag int comes before extraTime and before tripPattern. Transport types arrive as
            // a count followed by enum names, and the LinkedHashSet keeps them in order.
            override fun createFromParcel(parcel: Parcel) =
                    TravelSearch(
                            parcel.readParcelable(TravelSearch::class.java.classLoader)!!,
                            parcel.readParcelable(TravelSearch::class.java.classLoader)!!,
                            parcel.readInt() != 0,
                            parcel.readSerializable() as DateTime?,
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            arrayOfNulls<String>(parcel.readInt()).run {
                                for (i in indices)
                                    this[i] = parcel.readString()

                                mapTo(LinkedHashSet()) { TransportationType.valueOf(it!!) }
                            },
                            if (parcel.readInt() == 0) null else TripPattern.CREATOR.createFromParcel(parcel)
                    )
            override fun newArray(size: Int) = arrayOfNulls<TravelSearch>(size)
        }
    }
    fun id(): Int {
        // Legs that are neither foot nor bicycle are cast to TransportLeg. With no trip pattern
        // the string stays empty and the id is its hash, 0.
        val id = (tripPattern?.legs ?: emptyList()).fold("") { acc, it ->
            if(it.mode == Mode.foot) {
                acc + "Walk-${it.aimedStartTime}-${it.aimedEndTime}"
            } else if(it.mode == Mode.bicycle) {
                acc + "Bike-${it.aimedStartTime}-${it.aimedEndTime}"
            } else {
                acc + "Transport-${it.aimedEndTime}${(it as TransportLeg).serviceJourney.line.transportMode} ${it.serviceJourney.line.id}\$${it.serviceJourney.line.authority}"
            }
        }
        val hash = id.hashCode()
        return hash
    }
    /**
     * Returns true when there is no trip pattern or no operational legs. Otherwise, a last leg
     * ending at 12:00 counts as old once the clock passes 12:10.
     */
    fun isOld(): Boolean = tripPattern?.operationalLegs?.run {
        if (isEmpty()) true else last().aimedEndTime.plusMinutes(TRAVEL_EXPIRE_TIME).isBefore(DateTime.now())
    } ?: true

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeParcelable(fromPlace, flags)
        writeParcelable(toPlace, flags)
        writeInt(if (isAfter) 1 else 0)
        writeSerializable(searchTime)
        extraTime?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)

        writeInt(transportTypes.size)
        for (type in transportTypes) writeString(type.name)

        tripPattern?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        } ?: writeInt(0)
    }
    /**
     * These are declared outside the constructor, so they are not parceled and equals, hashCode
     * and copy ignore them; calendarEventId starts at -1.
     */
    var reminderMinutes: Int = 0
    var calendarEventId: Long = -1
}
