/*
 * Supplies the NetworkService binding from AppComponent.networkService using the given
 * NetworkConfig; a null service makes checkNotNullFromProvides throw.
 */
package di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import network.NetworkConfig;
import network.NetworkService;

public abstract class NetworkServiceModule implements Provider<NetworkService> {
    public static NetworkService provideNetworkService(AppComponent component, NetworkConfig config) {
        return Preconditions.checkNotNullFromProvides(component.networkService(config));
    }
}
