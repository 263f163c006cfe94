package app.myplace.adapter

import no.calvadex.reise.model.entur.MyPlace
import search.adapter.ListItem

/** A my place whose place is not chosen yet, in the place search; picking it opens its editor. */
data class MyPlaceUndefinedItem(val myPlace: MyPlace) : ListItem
