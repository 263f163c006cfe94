/*
 * Models a bike rack on the map as a Place with a bike icon and the OTHER type. The lock count is
 * fixed, while bike, lock and service status can change. updateBikesStatus refreshes availability
 * in place and reports whether the values moved. The rack is parcelled field by field, and CREATOR
 * reads the fields in the same order they are written.
 */
package no.calvadex.reise.model.entur

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import no.calvadex.ostfoldkollektivtrafikk.R

class BikeRack(
        override val id: String,
        override val name: String,
        override val locality: String,
        override val county: String,
        override val latLng: LatLng,
        val numberOfLocks: Long,
        var availableBikes: Long,
        var availableLocks: Long,
        var inService: Boolean
) : Place() {

    /**
     * whiteIcon starts at 0 and can be changed only from inside this class.
     */
    @Transient
    override var whiteIcon = 0
        private set

    @Transient
    override val icon = R.drawable.ic_bike

    @Transient
    override val type = Place.PlaceType.OTHER

    /**
     * Returns true only when the bike or lock count differs from the stored one. For example,
     * going from 3 bikes and 5 locks to 3 and 4 gives true. Both counts are overwritten either
     * way, and inService is left as it is.
     */
    fun updateBikesStatus(availableBikes: Long, availableLocks: Long): Boolean {
        val shouldUpdateMarker = this.availableBikes != availableBikes || this.availableLocks != availableLocks
        this.availableBikes = availableBikes
        this.availableLocks = availableLocks
        return shouldUpdateMarker
    }

    override fun onClick(activity: Activity) {
    }

    override fun getTypeName(context: Context) : String {
        return "Bike rack"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(locality)
        out.writeString(county)
        out.writeParcelable(latLng, flags)
        out.writeLong(numberOfLocks)
        out.writeLong(availableBikes)
        out.writeLong(availableLocks)
        // inService is written as 1 or 0 and read back as readInt() != 0.
        out.writeInt(if (inService) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BikeRack> {
        override fun createFromParcel(parcel: Parcel): BikeRack {
            return with(parcel) {
                BikeRack(readString()!!, readString()!!, readString()!!, readString()!!, parcel.readParcelable<LatLng>(BikeRack::class.java.classLoader)!!, readLong(), readLong(), readLong(), readInt() != 0)
            }
        }

        override fun newArray(size: Int): Array<BikeRack?> {
            return arrayOfNulls(size)
        }
    }
}
