package app.stops;

import com.apollographql.apollo3.ApolloClient;

import no.calvadex.reise.persistence.room.database.KKReiseDatabase;

public abstract class FavoriteDeparturesRepositoryInjector {

    /**
     * Sets the client the favourite departures are queried through. No null check.
     */
    public static void setApolloClient(final FavoriteDeparturesRepository repository, final ApolloClient apolloClient) {
        repository.apolloClient = apolloClient;
    }

    public static void setDatabase(final FavoriteDeparturesRepository repository, final KKReiseDatabase database) {
        repository.database = database;
    }
}
