/*
 * Static setters that write a SearchPresenter's geocoder client, Room database and location
 * provider straight into its fields. Each one only assigns the value it is given, so it has to run
 * before the presenter first uses that field.
 */
package search;

import api.EnturClientApi;

import com.patloew.rxlocation.RxLocation;

import no.calvadex.reise.persistence.room.database.KKReiseDatabase;

import search2.SearchPresenter;

public abstract class SearchPresenterInjector {

    /**
     * Sets the place-search (geocoder) client. No null check.
     */
    public static void setEnturApi(final SearchPresenter presenter, final EnturClientApi enturApi) {
        presenter.enturApi = enturApi;
    }

    public static void injectDatabase(final SearchPresenter presenter, final KKReiseDatabase database) {
        presenter.db = database;
    }

    public static void setRxLocation(final SearchPresenter presenter, final RxLocation rxLocation) {
        presenter.rxLocation = rxLocation;
    }
}
