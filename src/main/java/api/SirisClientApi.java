package api;

import androidx.annotation.NonNull;

import o5.t_2;

import org.joda.time.DateTime;

public interface SirisClientApi {
    /**
     * The start time is passed as a DateTime, not a formatted string.
     */
    @NonNull t_2 fetchSituations(@NonNull DateTime fromDate);
}
