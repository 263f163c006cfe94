package callbacks

import no.calvadex.reise.model.entur.Place

/** Told which place of a list was tapped. */
interface PlaceClickCallback {
    fun onPlaceClicked(place: Place)
}
