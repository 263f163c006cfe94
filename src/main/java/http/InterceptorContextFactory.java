/*
 * Provider that builds an UpgradeInterceptor from a Context supplied by another provider, in the
 * same create, newInstance and get shape as the other interceptor factories here.
 */
package http;

import android.content.Context;

import javax.inject.Provider;

public final class InterceptorContextFactory implements Provider {

    private final Provider provider;

    public InterceptorContextFactory(Provider contextProvider) {
        this.provider = contextProvider;
    }

    public static InterceptorContextFactory create(Provider contextProvider) {
        return new InterceptorContextFactory(contextProvider);
    }

    public static UpgradeInterceptor newInstance(Context context) {
        return new UpgradeInterceptor(context);
    }

    @Override
    public UpgradeInterceptor get() {
        // Asks the wrapped provider for a Context on each call and returns a new
        // UpgradeInterceptor.
        return newInstance((Context) provider.get());
    }
}
