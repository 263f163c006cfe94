package app.empty

import search.adapter.ListItem

/** Stands in the favourite departures tab while there are no favourite departures. */
class EmptyDepartureFavoritesItem : ListItem
