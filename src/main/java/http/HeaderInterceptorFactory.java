package http;

import android.content.Context;

import q6.a_2;

public final class HeaderInterceptorFactory implements a_2 {

    private final a_2 provider;

    public HeaderInterceptorFactory(a_2 contextProvider) {
        this.provider = contextProvider;
    }

    public static HeaderInterceptorFactory create(a_2 contextProvider) {
        return new HeaderInterceptorFactory(contextProvider);
    }

    public static HeaderInterceptor newInstance(Context context) {
        return new HeaderInterceptor(context);
    }

    @Override
    public HeaderInterceptor get() {
        // Builds a new HeaderInterceptor on every call, with a Context taken from the stored
        // provider each time.
        return newInstance((Context) provider.get());
    }
}
