/*
 * The returned Maybe completes without emitting, so no client ever reaches subscribers.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Maybe;

/**
 * Accepts any baseUrl and always returns Maybe.empty().
 */
public final class EmptyApiClientFactory implements ApiClientFactory {
    @Override
    public Maybe createApiClient(String baseUrl) {
        // The URL is ignored, but it must still be non-null.
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Maybe empty = Maybe.empty();
        Intrinsics.checkNotNullExpressionValue(empty, "empty()");
        return empty;
    }
}
