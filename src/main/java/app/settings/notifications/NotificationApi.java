package app.settings.notifications;

import io.reactivex.Single;

/**
 * Pushes notification settings. Both implementations reject a null instanceId.
 */
public interface NotificationApi {
  Single updateSetting(String instanceId, String setting, boolean value);

  Single updateAllSettings(String instanceId, boolean allValue);
}
