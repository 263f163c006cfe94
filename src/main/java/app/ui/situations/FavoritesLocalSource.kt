package app.ui.situations

import no.calvadex.reise.model.reis3.Crisis

/**
 * The situations last loaded from the feed, kept in memory, despite its name.
 */
class FavoritesLocalSource {
    var situations: List<Crisis>? = null
}
