package search.adapter.error

import errors.RuterError
import search.adapter.ListItem

/** A failed place search, shown as a card with the error's header and text. */
data class ErrorItem(val error: RuterError) : ListItem
