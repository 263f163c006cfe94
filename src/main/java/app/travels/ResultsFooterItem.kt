package app.travels

/**
 * The row that ends the journey results: the button that loads later trips.
 */
class ResultsFooterItem {
    override fun equals(other: Any?): Boolean = other is ResultsFooterItem

    override fun hashCode(): Int = ResultsFooterItem::class.hashCode()
}
