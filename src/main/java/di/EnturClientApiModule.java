/*
 * Supplies the EnturClientApi binding from AppComponent.enturClientApi, combining the given
 * OkHttpClient, Retrofit converter factory and application context; checkNotNullFromProvides turns
 * a null result into an exception.
 */
package di;

import android.content.Context;

import api.EnturClientApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

import okhttp3.OkHttpClient;

public abstract class EnturClientApiModule implements Provider<EnturClientApi> {

    public static EnturClientApi provideEnturClientApi(AppComponent component, OkHttpClient httpClient, Converter.Factory sourceFactory, Context appContext) {
        return Preconditions.checkNotNullFromProvides(component.enturClientApi(httpClient, sourceFactory, appContext));
    }
}
