/*
 * Stores the favourites and my-places counts, exposes only the favourites count and their sum.
 */
package no.calvadex.reise.model

class NumberOfFavoritesAndMyPlaces(
    val numberOfFavorites: Int,
    private val numberOfMyPlaces: Int
) {
    val numberOfFavoritesAndMyPlaces: Int
        get() = numberOfFavorites + numberOfMyPlaces
}
