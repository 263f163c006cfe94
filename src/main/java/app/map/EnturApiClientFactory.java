/*
 * Gets a client by passing the non-null base URL unchanged to the injected EnturClientApi.
 * Whatever that call's Maybe emits, or its completing empty or with an error, goes straight to the
 * caller.
 */
package app.map;

import api.EnturClientApi;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Maybe;

public final class EnturApiClientFactory implements ApiClientFactory {
    private final EnturClientApi enturApiContainer;

    public EnturApiClientFactory(EnturClientApi enturApiContainer) {
        Intrinsics.checkNotNullParameter(enturApiContainer, "enturApiContainer");
        this.enturApiContainer = enturApiContainer;
    }

    @Override
    public Maybe createApiClient(String baseUrl) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        return this.enturApiContainer.fetchForBaseUrl(baseUrl);
    }
}
