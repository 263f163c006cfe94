package app.map;

import io.reactivex.Maybe;

/**
 * Maps a base URL to a Maybe. Implementations may ignore the URL.
 */
public interface ApiClientFactory {
    Maybe createApiClient(String baseUrl);
}
