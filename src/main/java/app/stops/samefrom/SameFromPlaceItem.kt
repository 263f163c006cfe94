package app.stops.samefrom

/**
 * The row telling that the origin and the destination are the same place.
 */
class SameFromPlaceItem {
    override fun equals(other: Any?): Boolean = other is SameFromPlaceItem

    override fun hashCode(): Int = SameFromPlaceItem::class.hashCode()
}
