/*
 * Supplies the ApiClientFactory binding by passing both the Entur-backed factory and the empty
 * factory to AppComponent.apiClientFactory, which returns the factory to use.
 */
package di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.map.ApiClientFactory;
import app.map.EmptyApiClientFactory;
import app.map.EnturApiClientFactory;

public abstract class ApiClientFactoryModule implements Provider<ApiClientFactory> {
    /**
     * A null from AppComponent makes checkNotNullFromProvides throw, so this binding never yields
     * null.
     */
    public static ApiClientFactory provideApiClientFactory(AppComponent component, EnturApiClientFactory enturApiClientFactory, EmptyApiClientFactory emptyApiClientFactory) {
        return Preconditions.checkNotNullFromProvides(component.apiClientFactory(enturApiClientFactory, emptyApiClientFactory));
    }
}
