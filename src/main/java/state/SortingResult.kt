package state

import app.ui.list.ItemListingHost

/**
 * The rows of the departures screen split into its tabs, one list per transport mode in tab order:
 * items for the first tab, errors for the second, warnings for the third and infos for the
 * fourth. A tab the stop has no mode for gets null.
 */
data class SortingResult(
    val items: List<ItemListingHost>,
    val errors: List<ItemListingHost>?,
    val warnings: List<ItemListingHost>?,
    val infos: List<ItemListingHost>?
)
