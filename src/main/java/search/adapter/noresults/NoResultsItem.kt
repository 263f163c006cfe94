package search.adapter.noresults

import search.adapter.ListItem

/** The card shown when a search finds nothing, with its explanation. */
data class NoResultsItem(val text: String) : ListItem
