package defaults

import adapter.AdapterItem

/** The planner's one-time info message row, drawn by InfoMessageAdapterDelegate. */
class DefaultsItem : AdapterItem<DefaultsItem> {
    override fun equals(other: Any?) = other is DefaultsItem

    override fun hashCode() = DefaultsItem::class.hashCode()
}

typealias InfoMessageItem = DefaultsItem

typealias InfoMessage = DefaultsItem
