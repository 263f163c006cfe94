package http;

import android.net.ConnectivityManager;

import q6.a_2;

public final class ConnectivityInterceptorFactory implements a_2 {

    private final a_2 provider;

    public ConnectivityInterceptorFactory(a_2 managerProvider) {
        this.provider = managerProvider;
    }

    public static ConnectivityInterceptorFactory create(a_2 managerProvider) {
        return new ConnectivityInterceptorFactory(managerProvider);
    }

    public static ConnectivityInterceptor newInstance(ConnectivityManager manager) {
        return new ConnectivityInterceptor(manager);
    }

    @Override
    public ConnectivityInterceptor get() {
        // Each call makes a new ConnectivityInterceptor around whatever ConnectivityManager the
        // stored provider returns at that moment.
        return newInstance((ConnectivityManager) provider.get());
    }
}
