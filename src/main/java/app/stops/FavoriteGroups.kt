package app.stops

import app.favorites.FavoritesLoader
import io.reactivex.Observable
import no.calvadex.reise.model.DepartureGroup

/**
 * The stored favourite departures, one group each, without their calls.
 */
@Suppress("UNCHECKED_CAST")
fun FavoritesLoader.favoriteDepartureGroups(): Observable<DepartureGroup> = observeFavorites() as Observable<DepartureGroup>
