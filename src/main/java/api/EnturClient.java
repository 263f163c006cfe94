/*
 * Wraps a Retrofit service built from EnturApiDefinition behind the EnturClientApi interface. The
 * constructor builds the service once from the given OkHttp client, JSON converter factory and
 * base URL. Each public method passes its arguments straight to the matching service method and
 * returns the RxJava 2 stream unchanged.
 */
package api;

import androidx.annotation.NonNull;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class EnturClient implements EnturClientApi {
    @NonNull
    private final EnturApiDefinition api;

    public EnturClient(@NonNull OkHttpClient okHttpClient, @NonNull Converter.Factory jsonConverterFactory, @NonNull String url) {
        this.api = createApi(okHttpClient, jsonConverterFactory, url);
    }

    @NonNull
    private EnturApiDefinition createApi(@NonNull OkHttpClient okHttpClient, @NonNull Converter.Factory jsonConverterFactory, @NonNull String url) {
        // The RxJava 2 call adapter lets service methods return Observable and Maybe; Retrofit
        // rejects a base URL whose path does not end in a slash.
        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(jsonConverterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build();

        return retrofit.create(EnturApiDefinition.class);
    }

    @NonNull
    @Override
    public Observable searchPlaces(@NonNull String searchText, @NonNull String counties, @NonNull String lat, @NonNull String lon) {
        return api.searchPlaces(searchText, counties, lat, lon);
    }

    @NonNull
    @Override
    public Maybe fetchForBaseUrl(@NonNull String baseUrl) {
        return api.fetchForBaseUrl(baseUrl);
    }
}
