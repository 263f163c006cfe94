/*
 * Assigns the given database to the db field of a Favorites object, with no null check on either
 * argument.
 */
package app.favorites;

import no.calvadex.reise.persistence.Favorites;
import no.calvadex.reise.persistence.room.database.KKReiseDatabase;

public abstract class FavoritesInjector {

    public static void injectDatabase(final Favorites favorites, final KKReiseDatabase kkReiseDatabase) {
        favorites.db = kkReiseDatabase;
    }
}
