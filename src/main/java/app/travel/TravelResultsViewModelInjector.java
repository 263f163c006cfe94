package app.travel;

import com.apollographql.apollo3.ApolloClient;

import no.calvadex.reise.persistence.room.database.KKReiseDatabase;

public abstract class TravelResultsViewModelInjector {

    /**
     * Sets the client the journey queries go through. No null check.
     */
    public static void setApolloClient(final TravelResultsViewModel viewModel, final ApolloClient apolloClient) {
        viewModel.apollo = apolloClient;
    }

    public static void setDatabase(final TravelResultsViewModel viewModel, final KKReiseDatabase database) {
        viewModel.db = database;
    }
}
