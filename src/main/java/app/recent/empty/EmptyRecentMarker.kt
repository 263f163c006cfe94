package app.recent.empty

import search.adapter.ListItem

/** The fixed card that leads the stops page's list ([NoDepartureFavoritesAdapter] draws it). */
class EmptyRecentMarker : ListItem
