/*
 * Static setters that write the presenter's dependencies straight into its fields, which must
 * therefore be visible within this package.
 */
package app.stops;

import app.network.CapacityApi;

import com.apollographql.apollo3.ApolloClient;
import com.patloew.rxlocation.RxLocation;

import no.calvadex.reise.persistence.room.database.KKReiseDatabase;

public abstract class FavoriteDeparturesPresenterInjector {

    /**
     * Sets the client the nearby stops and favourite departures are queried through. No null
     * check.
     */
    public static void setApolloClient(final FavoriteDeparturesPresenter presenter, final ApolloClient apolloClient) {
        presenter.apollo = apolloClient;
    }

    /**
     * Each setter only assigns; the presenter finds null in a field whose setter was not called.
     */
    public static void setDatabase(final FavoriteDeparturesPresenter presenter, final KKReiseDatabase database) {
        presenter.db = database;
    }

    public static void setRxLocation(final FavoriteDeparturesPresenter presenter, final RxLocation rxLocation) {
        presenter.rxLocation = rxLocation;
    }

    public static void setCapacityApi(final FavoriteDeparturesPresenter presenter, final CapacityApi capacityApi) {
        presenter.capacityApi = capacityApi;
    }
}
