/*
 * Represents an address as a Street whose place type is ADDRESS; every value is passed up to the
 * Street constructor unchanged.
 */
package no.calvadex.reise.model.entur

import android.content.Context
import com.google.android.gms.maps.model.LatLng

/**
 * Street takes county before street, so the arguments are reordered here.
 */
class Address(override val id: String, override val name: String, override val street: String, override val locality: String, override val county: String, override val latLng: LatLng) : Street(id, name, locality, county, street, latLng) {

    override val type = Place.PlaceType.ADDRESS

    override fun getTypeName(context: Context) : String {
        return "Street"
    }
}
