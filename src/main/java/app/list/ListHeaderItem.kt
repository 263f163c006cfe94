package app.list

import adapter.AdapterItem

/** The planner's card that asks for the location permission, drawn by LocationPermissionDelegate. */
class ListHeaderItem : AdapterItem<ListHeaderItem> {
    override fun equals(other: Any?) = other is ListHeaderItem

    override fun hashCode() = ListHeaderItem::class.hashCode()
}
