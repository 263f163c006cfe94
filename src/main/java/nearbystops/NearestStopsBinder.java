/*
 * Sets a presenter's Apollo client field directly, for dependency injection.
 */
package nearbystops;

public abstract class NearestStopsBinder {
    public static void injectApollo(NearestStopsPresenter presenter, com.apollographql.apollo3.ApolloClient apollo) {
        presenter.apollo = apollo;
    }
}
