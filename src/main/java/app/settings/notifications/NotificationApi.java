/*
 * Contract for sending notification settings for an instance id, each call yielding a Boolean
 * Single.
 */
package app.settings.notifications;

import io.reactivex.Single;

public interface NotificationApi {
  Single<Boolean> updateSetting(String instanceId, String setting, boolean value);

  Single<Boolean> updateAllSettings(String instanceId, boolean allValue);
}
