/*
 * Wraps a Retrofit service built from ReisetjekApiDefinition behind ReisetjekClientApi, building
 * it once in the constructor. fetchStatus delegates directly, while both subscription methods pack
 * their arguments into a SubscriptionRequest body before delegating.
 */
package api;

import androidx.annotation.NonNull;

import no.calvadex.reise.model.reis3.SubscriptionRequest;

import io.reactivex.Completable;
import io.reactivex.Single;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class ReisetjekClient implements ReisetjekClientApi {
    @NonNull
    private final ReisetjekApiDefinition api;

    public ReisetjekClient(@NonNull OkHttpClient okHttpClient, @NonNull Converter.Factory jsonConverterFactory, @NonNull String url) {
        this.api = createApi(okHttpClient, jsonConverterFactory, url);
    }

    @NonNull
    private ReisetjekApiDefinition createApi(@NonNull OkHttpClient okHttpClient, @NonNull Converter.Factory jsonConverterFactory, @NonNull String url) {
        // Same builder setup as the other clients: JSON conversion, RxJava 2 call adapters and the
        // supplied OkHttp client.
        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(jsonConverterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build();

        return retrofit.create(ReisetjekApiDefinition.class);
    }

    @NonNull
    @Override
    public Completable fetchStatus() {
        return api.fetchStatus();
    }

    @NonNull
    @Override
    public Single createSubscription(@NonNull String token, String deviceId, boolean shouldAutoExtend) {
        // The device id may be null and is put into the request as given.
        return api.createSubscription(new SubscriptionRequest(token, deviceId, shouldAutoExtend));
    }

    @NonNull
    @Override
    public Single cancelSubscription(@NonNull String token, boolean shouldAutoExtend) {
        // Cancelling sends no device id, so the request carries only the token and the auto-extend
        // flag.
        return api.cancelSubscription(new SubscriptionRequest(token, null, shouldAutoExtend));
    }
}
