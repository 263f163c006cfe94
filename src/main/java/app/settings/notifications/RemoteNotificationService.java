/*
 * Implements NotificationApi on top of ReisetjekClientApi, passing each call straight to the
 * client after checking that the instance id is non-null.
 */
package app.settings.notifications;

import api.ReisetjekClientApi;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteNotificationService implements NotificationApi {

  private final ReisetjekClientApi api;

  public RemoteNotificationService(ReisetjekClientApi api) {
    Intrinsics.checkNotNullParameter(api, "api");
    this.api = api;
  }

  @Override
  public Single updateSetting(String instanceId, String setting, boolean value) {
    Intrinsics.checkNotNullParameter(instanceId, "token");
    // Per-setting updates go through createSubscription with the setting name and its new value.
    return this.api.createSubscription(instanceId, setting, value);
  }

  @Override
  public Single updateAllSettings(String instanceId, boolean allValue) {
    Intrinsics.checkNotNullParameter(instanceId, "token");
    // The all-settings flag is forwarded to cancelSubscription.
    return this.api.cancelSubscription(instanceId, allValue);
  }
}
