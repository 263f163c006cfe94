/*
 * Holds one place row for the search list. The secondary constructor builds it from a Place with
 * distance 0, meaning unknown, and copies the extra icons only when the place is a StopPlace.
 * equals and hashCode cover all nine constructor properties, including the private ones, so two
 * items with the same place but a different distance or places type are not equal.
 */
package search.place

import androidx.annotation.DrawableRes
import no.calvadex.reise.model.entur.Place
import no.calvadex.reise.model.entur.StopPlace
import no.calvadex.reise.util.adapter.PlaceAdapter.PlacesType
import search.adapter.ListItem

class PlaceItem(
    val name: String,
    private val locality: String,
    /**
     * The distance from the current user position to the place, or 0 if the distance is not known
     */
    val distanceToStopPlace: Long,
    val place: Place,
    @DrawableRes private val icon: Int,
    @DrawableRes private val secondaryIcon: Int?,
    @DrawableRes private val thirdIcon: Int?,
    val placesType: PlacesType?
) : ListItem {

    /**
     * Example: a Place that is not a StopPlace yields secondaryIcon and thirdIcon of null, and
     * distanceToStopPlace of 0.
     */
    constructor(place: Place, placesType: PlacesType? = null) : this(
        place.name,
        place.locality,
        0L,
        place,
        place.icon,
        (place as? StopPlace)?.secondaryIcon,
        (place as? StopPlace)?.thirdIcon,
        placesType
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaceItem) return false
        if (name != other.name) return false
        if (locality != other.locality) return false
        if (distanceToStopPlace != other.distanceToStopPlace) return false
        if (place != other.place) return false
        if (icon != other.icon) return false
        if (secondaryIcon != other.secondaryIcon) return false
        if (thirdIcon != other.thirdIcon) return false
        if (placesType != other.placesType) return false
        return true
    }

    /**
     * The fields are combined in the same order as in equals, each step multiplying by 31; null
     * icons and a null placesType add 0.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + locality.hashCode()
        result = 31 * result + distanceToStopPlace.hashCode()
        result = 31 * result + place.hashCode()
        // icon is a non-null Int resource id, so it is added directly instead of through hashCode.
        result = 31 * result + icon
        result = 31 * result + (secondaryIcon?.hashCode() ?: 0)
        result = 31 * result + (thirdIcon?.hashCode() ?: 0)
        result = 31 * result + (placesType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The distance is printed under the label distanceToStopPlaceFromUserLocation, not under
        // the property's name.
        return "PlaceItem(name=$name, locality=$locality, " +
            "distanceToStopPlaceFromUserLocation=$distanceToStopPlace, " +
            "place=$place, icon=$icon, " +
            "secondaryIcon=$secondaryIcon, " +
            "thirdIcon=$thirdIcon, " +
            "placesType=$placesType)"
    }
}
