package errors

import app.ui.list.ItemListingHost

/**
 * A list row that shows an error.
 */
data class ErrorItem(val error: RuterError) : ItemListingHost
