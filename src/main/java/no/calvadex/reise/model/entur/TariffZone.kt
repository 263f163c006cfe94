/*
 * Holds a tariff zone's id and name, built from a GraphQL fragment whose name must be non-null,
 * and passed through Android Parcels.
 */
package no.calvadex.reise.model.entur

import android.os.Parcel
import android.os.Parcelable

import no.calvadex.reise.graphql.fragment.TariffZoneFragment

data class TariffZone(val id: String, val name: String) : Parcelable {
  constructor(tariffZone: TariffZoneFragment) : this(tariffZone.id, tariffZone.name!!)

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(name)
  }

  companion object CREATOR : Parcelable.Creator<TariffZone> {
    /**
     * Reads id then name, the order writeToParcel wrote them.
     */
    override fun createFromParcel(parcel: Parcel) = TariffZone(parcel.readString()!!, parcel.readString()!!)

    override fun newArray(size: Int): Array<TariffZone?> = arrayOfNulls(size)
  }
}
