package myplace

import errors.TravelError
import no.calvadex.reise.model.entur.MyPlace
import no.calvadex.reise.model.entur.TravelSearch
import selection.SelectableItem
import app.travel.item.TravelItem

/**
 * A null isHere counts as not here. isSelected and selectable are changed in place by the adapter.
 */
data class MyPlaceItem(
    override val titleText: String,
    override val minutesText: String,
    override val myPlace: MyPlace,
    val travelSearch: TravelSearch?,
    val isHere: Boolean? = null,
    val error: TravelError? = null,
    override var isSelected: Boolean = false,
    override var selectable: Boolean = false
) : TravelItem(), SelectableItem
