package app.widget;

import com.apollographql.apollo3.ApolloClient;

import no.calvadex.reise.persistence.room.database.KKReiseDatabase;

public abstract class DeparturesWidgetInjector {

    /**
     * Sets the database the widget reads its favourite departures from. No null check.
     */
    public static void setDatabase(final DeparturesWidgetPresenter presenter, final KKReiseDatabase database) {
        presenter.db = database;
    }

    public static void setApolloClient(final DeparturesWidgetPresenter presenter, final ApolloClient apolloClient) {
        presenter.apolloClient = apolloClient;
    }
}
