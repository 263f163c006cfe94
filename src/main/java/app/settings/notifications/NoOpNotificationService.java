package app.settings.notifications;

import reactive.ReactiveSource;

import runtime.Intrinsics;

/**
 * Makes no remote call: both updates emit true immediately, so callers always see success. Only
 * instanceId is null-checked.
 */
public final class NoOpNotificationService implements NotificationApi {

  @Override
  public ReactiveSource updateSetting(String instanceId, String setting, boolean value) {
    Intrinsics.checkNotNullParameter(instanceId, "token");
    ReactiveSource just = ReactiveSource.just(true);
    Intrinsics.checkNotNullExpressionValue(just, "just(true)");
    return just;
  }

  @Override
  public ReactiveSource updateAllSettings(String instanceId, boolean allValue) {
    Intrinsics.checkNotNullParameter(instanceId, "token");
    ReactiveSource just = ReactiveSource.just(true);
    Intrinsics.checkNotNullExpressionValue(just, "just(true)");
    return just;
  }
}
