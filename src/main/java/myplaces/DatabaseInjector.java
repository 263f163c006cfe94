/*
 * Sets a MyPlacesPresenter's db field directly to the given database.
 */
package myplaces;

import no.calvadex.reise.persistence.room.database.KKReiseDatabase;

public abstract class DatabaseInjector {

    public static void injectDatabase(MyPlacesPresenter myPlacesModel, KKReiseDatabase db) {
        myPlacesModel.db = db;
    }
}
