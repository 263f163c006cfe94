package app.loading

import search.adapter.ListItem

/** A list row that shows that the list is loading. */
class LoadingItem : ListItem
