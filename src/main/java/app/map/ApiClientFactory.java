package app.map;

import o5.j_2;

/**
 * Maps a base URL to a j_2. Implementations may ignore the URL.
 */
public interface ApiClientFactory {
    j_2 createApiClient(String baseUrl);
}
