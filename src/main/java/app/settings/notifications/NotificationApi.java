package app.settings.notifications;

import reactive.ReactiveSource;

/**
 * Pushes notification settings. Both implementations reject a null instanceId.
 */
public interface NotificationApi {
  ReactiveSource updateSetting(String instanceId, String setting, boolean value);

  ReactiveSource updateAllSettings(String instanceId, boolean allValue);
}
