/*
 * Implements NotificationApi without contacting any server: each method rejects a null instance
 * id, then returns a Single that emits true at once, so every update reports success.
 */
package app.settings.notifications;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpNotificationService implements NotificationApi {

  @Override
  public Single updateSetting(String instanceId, String setting, boolean value) {
    Intrinsics.checkNotNullParameter(instanceId, "token");
    Single just = Single.just(true);
    Intrinsics.checkNotNullExpressionValue(just, "just(true)");
    return just;
  }

  @Override
  public Single updateAllSettings(String instanceId, boolean allValue) {
    Intrinsics.checkNotNullParameter(instanceId, "token");
    Single just = Single.just(true);
    Intrinsics.checkNotNullExpressionValue(just, "just(true)");
    return just;
  }
}
