/*
 * Declares the one call that fetches situations starting from a given date.
 */
package api;

import androidx.annotation.NonNull;

import io.reactivex.Single;

import org.joda.time.DateTime;

public interface SirisClientApi {
    @NonNull Single fetchSituations(@NonNull DateTime fromDate);
}
