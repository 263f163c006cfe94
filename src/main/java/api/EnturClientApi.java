/*
 * Declares the place search and base-URL fetch calls that EnturClient implements by delegating to
 * a Retrofit service.
 */
package api;

import androidx.annotation.NonNull;

import io.reactivex.Maybe;
import io.reactivex.Observable;

public interface EnturClientApi {
    @NonNull Observable searchPlaces(@NonNull String searchText, @NonNull String counties, @NonNull String lat, @NonNull String lon);
    @NonNull Maybe fetchForBaseUrl(@NonNull String baseUrl);
}
