/*
 * Sets a presenter's public db field from outside the presenter.
 */
package ui.myplace;

import no.calvadex.reise.persistence.room.database.KKReiseDatabase;

public abstract class DatabaseInjector {
    public static void injectDatabase(MyPlacePresenter presenter, KKReiseDatabase db) {
            presenter.db = db;
    }
}
