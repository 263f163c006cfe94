/*
 * Supplies the NetworkFactory binding by passing the header, connectivity and upgrade interceptors
 * together with the socket factory to AppComponent.networkFactory. The caller supplies all four
 * collaborators; this class only forwards them and rejects a null NetworkFactory through
 * checkNotNullFromProvides.
 */
package di;

import dagger.internal.Preconditions;

import http.ConnectivityInterceptor;
import http.HeaderInterceptor;
import http.UpgradeInterceptor;

import javax.inject.Provider;
import javax.net.SocketFactory;

import network.NetworkFactory;

public abstract class NetworkFactoryModule implements Provider<NetworkFactory> {
    public static NetworkFactory provideNetworkFactory(AppComponent component, HeaderInterceptor headerInterceptor, ConnectivityInterceptor connectivityInterceptor, UpgradeInterceptor upgradeInterceptor, SocketFactory socketFactory) {
        return Preconditions.checkNotNullFromProvides(component.networkFactory(headerInterceptor, connectivityInterceptor, upgradeInterceptor, socketFactory));
    }
}
