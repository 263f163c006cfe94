package app.stops.error

import errors.RuterError
import search.adapter.ListItem

/**
 * An error row of the stops page. For a missing location permission, canAskAgain tells whether
 * the app may still ask for it (else only the app settings can grant it).
 */
data class ErrorItem(val error: RuterError, val canAskAgain: Boolean? = null) : ListItem
