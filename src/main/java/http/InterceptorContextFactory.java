package http;

import android.content.Context;

import q6.a_2;

public final class InterceptorContextFactory implements a_2 {

    private final a_2 provider;

    public InterceptorContextFactory(a_2 contextProvider) {
        this.provider = contextProvider;
    }

    public static InterceptorContextFactory create(a_2 contextProvider) {
        return new InterceptorContextFactory(contextProvider);
    }

    public static UpgradeInterceptor newInstance(Context context) {
        return new UpgradeInterceptor(context);
    }

    @Override
    public UpgradeInterceptor get() {
        // Each call builds a fresh UpgradeInterceptor from a Context taken from the stored
        // provider at that moment. No instance is cached.
        return newInstance((Context) provider.get());
    }
}
