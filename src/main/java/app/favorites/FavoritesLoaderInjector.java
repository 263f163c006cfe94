/*
 * Assigns the given database to a FavoritesLoader's public field, which satisfies the unset check
 * in getDatabase.
 */
package app.favorites;

import no.calvadex.reise.persistence.room.database.KKReiseDatabase;

public abstract class FavoritesLoaderInjector {

    public static void injectDatabase(final FavoritesLoader favoritesLoader, final KKReiseDatabase kkReiseDatabase) {
        favoritesLoader.database = kkReiseDatabase;
    }
}
