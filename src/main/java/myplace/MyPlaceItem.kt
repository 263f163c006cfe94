/*
 * Holds one saved-place card: its texts, place, search result, arrival flag, error and selection
 * flags. SelectableItem's getters and setters map to the private selected flag and to selectable.
 */
package myplace

import errors.RuterError as TravelError
import no.calvadex.reise.model.entur.MyPlace
import no.calvadex.reise.model.entur.TravelSearch
import selection.SelectableItem
import app.travel.item.TravelItem

/**
 * As a data class, equality also compares selected and selectable.
 */
data class MyPlaceItem(
    override val titleText: String,
    override val minutesText: String,
    private val myPlace: MyPlace,
    val travelSearch: TravelSearch?,
    val isHere: Boolean? = null,
    val error: TravelError? = null,
    private var selected: Boolean = false,
    var selectable: Boolean = false
) : TravelItem(), SelectableItem {
    override fun getMyPlace() = myPlace

    override fun isSelected() = selected

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    /** In delete mode the card's taps choose it instead of opening its trip. */
    override fun setDeletable(deletable: Boolean) {
        selectable = deletable
    }
}
