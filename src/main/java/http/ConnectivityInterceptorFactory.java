/*
 * Provider that builds a ConnectivityInterceptor from a ConnectivityManager taken from another
 * provider.
 */
package http;

import android.net.ConnectivityManager;

import javax.inject.Provider;

public final class ConnectivityInterceptorFactory implements Provider {

    private final Provider provider;

    public ConnectivityInterceptorFactory(Provider managerProvider) {
        this.provider = managerProvider;
    }

    public static ConnectivityInterceptorFactory create(Provider managerProvider) {
        return new ConnectivityInterceptorFactory(managerProvider);
    }

    public static ConnectivityInterceptor newInstance(ConnectivityManager manager) {
        return new ConnectivityInterceptor(manager);
    }

    @Override
    public ConnectivityInterceptor get() {
        // Each call asks the wrapped provider again and returns a new interceptor; the raw
        // provider's result is cast, so a value that is not a ConnectivityManager fails here with
        // ClassCastException.
        return newInstance((ConnectivityManager) provider.get());
    }
}
