package api;

import androidx.annotation.NonNull;

import o5.j_2;
import o5.o_2;

/**
 * Latitude and longitude are strings, formatted entirely by the caller.
 */
public interface EnturClientApi {
    @NonNull o_2 searchPlaces(@NonNull String searchText, @NonNull String counties, @NonNull String lat, @NonNull String lon);
    @NonNull j_2 fetchForBaseUrl(@NonNull String baseUrl);
}
