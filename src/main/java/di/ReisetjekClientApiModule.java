/*
 * Supplies the ReisetjekClientApi binding by passing an OkHttpClient, the application context and
 * a Retrofit converter factory to AppComponent.reisetjekClientApi; a null result makes
 * checkNotNullFromProvides throw.
 */
package di;

import android.content.Context;

import api.ReisetjekClientApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

import okhttp3.OkHttpClient;

public abstract class ReisetjekClientApiModule implements Provider<ReisetjekClientApi> {
    public static ReisetjekClientApi provideReisetjekClientApi(AppComponent component, OkHttpClient httpClient, Context appContext, Converter.Factory sourceFactory) {
        return Preconditions.checkNotNullFromProvides(component.reisetjekClientApi(httpClient, appContext, sourceFactory));
    }
}
