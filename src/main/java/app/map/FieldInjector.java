/*
 * Writes dependencies straight into MapPresenter's fields through static setters, one per
 * dependency. Each setter only assigns, with no null check, so a null argument leaves that field
 * null.
 */
package app.map;

import com.patloew.rxlocation.RxLocation;

import no.calvadex.reise.persistence.room.database.KKReiseDatabase;

public abstract class FieldInjector {
    /**
     * Sets apolloClient.
     */
    public static void injectApolloClient(MapPresenter target, com.apollographql.apollo3.ApolloClient apolloClient) {
        target.apolloClient = apolloClient;
    }

    public static void injectDatabase(MapPresenter target, KKReiseDatabase database) {
        target.database = database;
    }

    public static void injectApiFactory(MapPresenter target, ApiClientFactory apiClientFactorys) {
        // The factory is stored in the presenter's mapApi field.
        target.mapApi = apiClientFactorys;
    }

    public static void injectLocationProvider(MapPresenter target, RxLocation rxLocation) {
        target.rxLocation = rxLocation;
    }
}
