/*
 * Row model for a list that wraps a Place with its name, locality and up to three icons. The
 * secondary constructor copies these from the place. It takes the second and third icons only from
 * a StopPlace and leaves them null for any other place.
 */
package no.calvadex.reise.model.entur

import search.adapter.ListItem
import no.calvadex.reise.util.adapter.PlaceAdapter

data class PlaceItem(val name: String,
                     val locality: String,
                     val place: Place,
                     val icon: Int,
                     val secondaryIcon: Int? = null,
                     val thirdIcon: Int? = null,
                     val placesType : PlaceAdapter.PlacesType?): ListItem {
    constructor(place: Place, placesType : PlaceAdapter.PlacesType?=null) : this(
            place.name,
            place.locality,
            place,
            place.icon,
            (place as? StopPlace)?.secondaryIcon,
            (place as? StopPlace)?.thirdIcon,
            placesType
    )
}
