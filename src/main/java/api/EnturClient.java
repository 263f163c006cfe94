package api;

import androidx.annotation.NonNull;

import o5.j_2;
import o5.o_2;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class EnturClient implements EnturClientApi {
    @NonNull
    private final EnturApiDefinition api;

    public EnturClient(@NonNull OkHttpClient okHttpClient, @NonNull Converter.Factory jsonConverterFactory, @NonNull String url) {
        // The service proxy is built once here, so every call shares one Retrofit instance.
        this.api = createApi(okHttpClient, jsonConverterFactory, url);
    }

    @NonNull
    private EnturApiDefinition createApi(@NonNull OkHttpClient okHttpClient, @NonNull Converter.Factory jsonConverterFactory, @NonNull String url) {
        // Retrofit rejects a base URL whose path does not end in '/', so construction throws for
        // such a url value.
        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(jsonConverterFactory)
            .addCallAdapterFactory(uf.g_2.d())
            .client(okHttpClient)
            .build();

        return retrofit.create(EnturApiDefinition.class);
    }

    @NonNull
    @Override
    public o_2 searchPlaces(@NonNull String searchText, @NonNull String counties, @NonNull String lat, @NonNull String lon) {
        // Coordinates arrive as strings and are forwarded unparsed.
        return api.searchPlaces(searchText, counties, lat, lon);
    }

    @NonNull
    @Override
    public j_2 fetchForBaseUrl(@NonNull String baseUrl) {
        return api.fetchForBaseUrl(baseUrl);
    }
}
