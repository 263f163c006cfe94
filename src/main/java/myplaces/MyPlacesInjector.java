package myplaces;

import no.calvadex.reise.persistence.room.database.KKReiseDatabase;

public abstract class MyPlacesInjector {

    /**
     * Sets the database the my places list is read from and saved to. No null check.
     */
    public static void injectDatabase(final MyPlacesPresenter presenter, final KKReiseDatabase database) {
        presenter.db = database;
    }
}
