package states

import selection.ItemListing

/**
 * What a departures tab shows: the rows of a successful load, or the error rows of a failed one.
 */
abstract class DepartureState(val items: List<ItemListing>)

class SuccessState(items: List<ItemListing>) : DepartureState(items)

class ErrorState(items: List<ItemListing>) : DepartureState(items)
