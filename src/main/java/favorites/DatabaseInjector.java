/*
 * Sets the database field of a notification handler from outside that class, so the handler can
 * use the given database.
 */
package favorites;

import no.calvadex.reise.persistence.room.database.KKReiseDatabase;
import no.calvadex.reise.ui.notifications.NotificationHandler;

public abstract class DatabaseInjector {
    public static void injectDatabase(NotificationHandler notificationHandler, KKReiseDatabase database) {
        notificationHandler.db = database;
    }
}
