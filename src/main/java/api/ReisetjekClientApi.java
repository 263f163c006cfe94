/*
 * Declares the status check and the subscription create and cancel calls; only createSubscription
 * takes a device id, and it may be null.
 */
package api;

import androidx.annotation.NonNull;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface ReisetjekClientApi {
    @NonNull Completable fetchStatus();
    @NonNull Single createSubscription(@NonNull String token, String deviceId, boolean shouldAutoExtend);
    @NonNull Single cancelSubscription(@NonNull String token, boolean shouldAutoExtend);
}
