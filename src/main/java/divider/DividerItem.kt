package divider

import adapter.AdapterItem

/** A divider row between groups of a travel list. */
class DividerItem : AdapterItem<DividerItem> {
    override fun equals(other: Any?) = other is DividerItem

    override fun hashCode() = DividerItem::class.hashCode()
}
