package app.headers

import search.adapter.ListItem

/**
 * The header over a quay's favourite departures: the quay's id and the text shown.
 */
data class QuayHeaderItem(val quayId: String, val title: String) : ListItem
