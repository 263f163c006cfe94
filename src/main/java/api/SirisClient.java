package api;

import androidx.annotation.NonNull;

import o5.t_2;

import okhttp3.OkHttpClient;

import org.joda.time.DateTime;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class SirisClient implements SirisClientApi {
    @NonNull
    private final SirisxApiDefinition api;

    public SirisClient(@NonNull OkHttpClient okHttpClient, @NonNull Converter.Factory jsonConverterFactory, @NonNull String url) {
        this.api = createApi(okHttpClient, jsonConverterFactory, url);
    }

    @NonNull
    private SirisxApiDefinition createApi(@NonNull OkHttpClient okHttpClient, @NonNull Converter.Factory jsonConverterFactory, @NonNull String url) {
        // Retrofit rejects a base URL whose path does not end in '/', so construction throws for
        // such a url value.
        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(jsonConverterFactory)
            .addCallAdapterFactory(uf.g_2.d())
            .client(okHttpClient)
            .build();

        return retrofit.create(SirisxApiDefinition.class);
    }

    @NonNull
    @Override
    public t_2 fetchSituations(@NonNull DateTime fromDate) {
        // fromDate is passed on as a DateTime; this class does no formatting.
        return api.fetchSituations(fromDate);
    }
}
