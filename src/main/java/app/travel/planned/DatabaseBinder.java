package app.travel.planned;

import no.calvadex.reise.persistence.room.database.KKReiseDatabase;

/**
 * Sets the presenter's db field directly, with no other checks or side effects.
 */
public abstract class DatabaseBinder {

    /**
     * Binds database to presenter.
     * @param presenter Presenter
     * @param database Database
     */
    public static void setDatabase(PlannedTravelPresenter presenter, KKReiseDatabase database) {
        presenter.db = database;
    }
}
