package di;

import android.content.Context;

import api.EnturClientApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public abstract class EnturClientApiModule implements Provider<EnturClientApi> {

    /**
     * Here the source factory comes before the app context, unlike in the Siris and Reisetjek
     * modules. A null result throws.
     */
    public static EnturClientApi provideEnturClientApi(AppComponent component, OkHttpClient httpClient, tf.i_2.a_2 sourceFactory, Context appContext) {
        return Preconditions.checkNotNullFromProvides(component.enturClientApi(httpClient, sourceFactory, appContext));
    }
}
