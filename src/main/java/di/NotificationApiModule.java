/*
 * Supplies the NotificationApi binding by giving AppComponent.notificationApi both the remote and
 * the no-op notification services and returning whatever it builds from them; a null result makes
 * checkNotNullFromProvides throw.
 */
package di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.settings.notifications.NoOpNotificationService;
import app.settings.notifications.NotificationApi;
import app.settings.notifications.RemoteNotificationService;

public abstract class NotificationApiModule implements Provider<NotificationApi> {
    public static NotificationApi provideNotificationApi(AppComponent component, RemoteNotificationService remote, NoOpNotificationService noOp) {
        return Preconditions.checkNotNullFromProvides(component.notificationApi(remote, noOp));
    }
}
