package search.adapter.mylocation

import no.calvadex.reise.model.entur.MyLocation
import no.calvadex.reise.model.entur.Place
import search.adapter.ListItem

/** A row of the search list that stands for a place picked without a search: picking it returns [place]. */
open class RecentItemResult(val place: Place) : ListItem

/** The "my location" row of the place search; picking it returns the current position. */
class MyLocationItem : RecentItemResult(MyLocation()) {
    override fun equals(other: Any?) = other is MyLocationItem

    override fun hashCode() = MyLocationItem::class.hashCode()
}
