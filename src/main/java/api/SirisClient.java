/*
 * Wraps a Retrofit service built from SirisxApiDefinition behind SirisClientApi, building it once
 * in the constructor from the OkHttp client, converter factory and base URL.
 */
package api;

import androidx.annotation.NonNull;

import io.reactivex.Single;

import okhttp3.OkHttpClient;

import org.joda.time.DateTime;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class SirisClient implements SirisClientApi {
    @NonNull
    private final SirisxApiDefinition api;

    public SirisClient(@NonNull OkHttpClient okHttpClient, @NonNull Converter.Factory jsonConverterFactory, @NonNull String url) {
        this.api = createApi(okHttpClient, jsonConverterFactory, url);
    }

    @NonNull
    private SirisxApiDefinition createApi(@NonNull OkHttpClient okHttpClient, @NonNull Converter.Factory jsonConverterFactory, @NonNull String url) {
        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(jsonConverterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build();

        return retrofit.create(SirisxApiDefinition.class);
    }

    @NonNull
    @Override
    public Single fetchSituations(@NonNull DateTime fromDate) {
        // Returns the service's Single unchanged; with the RxJava 2 adapter the request is sent
        // only when the Single is subscribed.
        return api.fetchSituations(fromDate);
    }
}
