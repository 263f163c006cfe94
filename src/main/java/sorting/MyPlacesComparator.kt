package sorting

import myplace.MyPlaceItem
import places.MyPlacesHeaderItem

/**
 * Orders the planner's my-place rows: the "my places" header first, then the places by name
 * (ignoring case); other rows keep their order after them.
 */
class MyPlacesComparator : Comparator<Any> {
    override fun compare(first: Any, second: Any): Int = when {
        first is MyPlacesHeaderItem -> if (second is MyPlacesHeaderItem) 0 else -1
        second is MyPlacesHeaderItem -> 1
        first is MyPlaceItem && second is MyPlaceItem -> first.myPlace.myName.compareTo(second.myPlace.myName, ignoreCase = true)
        first is MyPlaceItem -> -1
        second is MyPlaceItem -> 1
        else -> 0
    }
}
