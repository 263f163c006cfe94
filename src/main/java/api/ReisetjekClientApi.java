package api;

import androidx.annotation.NonNull;

import o5.b_2;
import o5.t_2;

public interface ReisetjekClientApi {
    @NonNull b_2 fetchStatus();
    @NonNull t_2 createSubscription(@NonNull String token, String deviceId, boolean shouldAutoExtend);
    @NonNull t_2 cancelSubscription(@NonNull String token, boolean shouldAutoExtend);
}
