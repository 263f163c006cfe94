package app.myplace

/** A row of the my places settings list. */
interface MyPlaceListItem

typealias PlaceListItem = MyPlaceListItem

/** A row for one of my places, which the delete mode can choose. */
interface MyPlaceSelectable : MyPlaceListItem

/** The row with the "sort by distance" switch, above the places. */
class SeparatorItem : MyPlaceListItem {
    override fun equals(other: Any?) = other is SeparatorItem

    override fun hashCode() = SeparatorItem::class.hashCode()
}

/** The "add place" row below the places. */
class FooterItem : MyPlaceListItem {
    override fun equals(other: Any?) = other is FooterItem

    override fun hashCode() = FooterItem::class.hashCode()
}

typealias AddPlaceItem = FooterItem
