package app.ui.situations

import no.calvadex.reise.model.reis3.Crisis

/**
 * The crises last fetched, kept for when the feed cannot be reached.
 */
class FavoritesLocalSource {
    var crises: List<Crisis>? = null
}
