package app.recent

import search.adapter.ListItem

/** Which recent list is empty. */
enum class RecentItemType { RECENT_PLACES, RECENT_TRAVELS }

typealias EmptyRecentType = RecentItemType

/** The placeholder row of an empty recent list. */
data class EmptyRecentItem(val type: RecentItemType) : ListItem
