/*
 * Static setters that put the presenter's Apollo client, location source and database into its
 * fields from outside the presenter's own class.
 */
package app.valrafen;

import com.apollographql.apollo3.ApolloClient;
import com.patloew.rxlocation.RxLocation;

import no.calvadex.reise.persistence.room.database.KKReiseDatabase;

/**
 * Abstract with static members only, so callers use it without an instance.
 */
public abstract class ValraFenPresenterInjector {

    /**
     * Sets the client the planner's trip queries go through. No null check.
     */
    public static void setApolloClient(final ValraFenPresenter presenter, final ApolloClient apolloClient) {
        presenter.apollo = apolloClient;
    }

    public static void setRxLocation(final ValraFenPresenter presenter, final RxLocation rxLocation) {
        presenter.rxLocation = rxLocation;
    }

    public static void setDatabase(final ValraFenPresenter presenter, final KKReiseDatabase database) {
        presenter.db = database;
    }
}
