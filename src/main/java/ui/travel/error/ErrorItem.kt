package ui.travel.error

import errors.RuterError

/**
 * The row shown instead of trips when a search fails.
 */
data class ErrorItem(val error: RuterError)
