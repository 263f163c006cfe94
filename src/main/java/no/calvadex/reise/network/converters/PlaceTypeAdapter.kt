/*
 * Turns a decoded IntermediatePlace into one concrete Place subtype when Moshi reads JSON.
 * fromJson picks the subtype from the address value and the lowercased property list, and a to*
 * helper then copies the fields across. Stop places also get transport modes derived from that
 * same list.
 */
package no.calvadex.reise.network.converters

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import no.calvadex.reise.graphql.type.TransportMode
import no.calvadex.reise.model.entur.Address
import no.calvadex.reise.model.entur.Area
import no.calvadex.reise.model.entur.Place
import no.calvadex.reise.model.entur.Poi
import no.calvadex.reise.model.entur.SearchResponse
import no.calvadex.reise.model.entur.StopPlace
import no.calvadex.reise.model.entur.Street

class PlaceTypeAdapter {
    /**
     * Throws NullPointerException when country is null, because street is filled from it with !!;
     * toStreet has the same requirement.
     */
    private fun toAddress(place: IntermediatePlace) = Address(
        id = place.description,
        name = place.region,
        street = place.country!!,
        locality = place.city,
        county = place.name,
        latLng = LatLng(place.latitude, place.longitude)
    )

    private fun toArea(place: IntermediatePlace) = Area(
        id = place.description,
        name = place.region,
        locality = place.city,
        county = place.name,
        latLng = LatLng(place.latitude, place.longitude),
        category = place.propertyList
    )

    /**
     * Matching ignores case, and each check adds its mode at most once, so the result has no
     * duplicates and keeps the order metro, tram, bus, rail, water. For example, ["onstreetBus",
     * "BusStation", "railStation"] gives [bus, rail]. Unknown or empty input yields an empty list.
     */
    private fun toTransportModes(types: List<String>): List<TransportMode> {
        val modes = mutableListOf<TransportMode>()
        val tempTypes = types.map { it.lowercase() }

        if (tempTypes.contains("metrostation")) {
            modes.add(TransportMode.metro)
        }

        if (tempTypes.contains("onstreettram")) {
            modes.add(TransportMode.tram)
        }

        if (tempTypes.contains("onstreetbus") || tempTypes.contains("busstation")) {
            modes.add(TransportMode.bus)
        }

        if (tempTypes.contains("railstation")) {
            modes.add(TransportMode.rail)
        }

        if (
            tempTypes.contains("ferryport")
            || tempTypes.contains("ferrystop")
            || tempTypes.contains("harbourstop")
            || tempTypes.contains("harbourport")
        ) {
            modes.add(TransportMode.water)
        }

        return modes
    }

    private fun toPoi(place: IntermediatePlace) = Poi(
        id = place.description,
        name = place.region,
        locality = place.city,
        county = place.name,
        latLng = LatLng(place.latitude, place.longitude)
    )

    private fun toStopPlace(place: IntermediatePlace) = StopPlace(
        id = place.description,
        name = place.region,
        locality = place.city,
        county = place.name,
        latLng = LatLng(place.latitude, place.longitude),
        transportModes = toTransportModes(place.propertyList),
    )

    private fun toStreet(place: IntermediatePlace) = Street(
        id = place.description,
        name = place.region,
        locality = place.city,
        county = place.name,
        street = place.country!!,
        latLng = LatLng(place.latitude, place.longitude)
    )

    /**
     * Moshi first decodes the JSON into IntermediatePlace and passes it here.
     */
    @FromJson
    private fun fromJson(place: IntermediatePlace): Place {
        val tempPropertyList = place.propertyList.map { it.lowercase() }

        // Order matters: a venue address wins before any property is looked at, and properties are
        // tested case-insensitively from vegadresse down to poi, so ["Street", "POI"] becomes a
        // Street. Anything unmatched falls back to an Area that keeps the raw property list as its
        // category.
        return when {
            place.address == "venue" -> toStopPlace(place)
            tempPropertyList.contains("vegadresse") -> toAddress(place)
            tempPropertyList.contains("street") -> toStreet(place)
            tempPropertyList.contains("poi") -> toPoi(place)
            else -> toArea(place)
        }
    }

    @ToJson
    private fun toJson(place: Place) = SearchResponse()
}
