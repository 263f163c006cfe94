/*
 * Static setter that hands a NotificationApi to a NotificationsSettingsJobService by assigning its
 * api field.
 */
package app.settings.notifications;

import no.calvadex.reise.settings.notifications.NotificationsSettingsJobService;

public abstract class NotificationsSettingsInjector {
  public static void setApi(NotificationsSettingsJobService service, NotificationApi api) {
    service.api = api;
  }
}
