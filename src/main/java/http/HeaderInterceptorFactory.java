/*
 * Provider that builds a HeaderInterceptor from a Context supplied by another provider.
 */
package http;

import android.content.Context;

import javax.inject.Provider;

public final class HeaderInterceptorFactory implements Provider {

    private final Provider provider;

    public HeaderInterceptorFactory(Provider contextProvider) {
        this.provider = contextProvider;
    }

    public static HeaderInterceptorFactory create(Provider contextProvider) {
        return new HeaderInterceptorFactory(contextProvider);
    }

    public static HeaderInterceptor newInstance(Context context) {
        return new HeaderInterceptor(context);
    }

    @Override
    public HeaderInterceptor get() {
        // Returns a new interceptor, and so a newly built user-agent string, on every call; the
        // raw provider's value is cast to Context.
        return newInstance((Context) provider.get());
    }
}
