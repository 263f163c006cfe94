/*
 * Supplies the SirisClientApi binding by passing an OkHttpClient, a Context and a Retrofit
 * converter factory to AppComponent.sirisClientApi; checkNotNullFromProvides throws if it returns
 * null.
 */
package di;

import android.content.Context;

import api.SirisClientApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

import okhttp3.OkHttpClient;

public abstract class SirisClientApiModule implements Provider<SirisClientApi> {
    public static SirisClientApi provideSirisClientApi(AppComponent component, OkHttpClient httpClient, Context context, Converter.Factory sourceFactory) {
        return Preconditions.checkNotNullFromProvides(component.sirisClientApi(httpClient, context, sourceFactory));
    }
}
