package app.shortcuts;

import no.calvadex.reise.persistence.room.database.KKReiseDatabase;

public abstract class AppShortcutUpdaterInjector {

    /**
     * Sets the database the recent stops are read from. No null check.
     */
    public static void setDatabase(final AppShortcutUpdater updater, final KKReiseDatabase database) {
        updater.db = database;
    }

    public static void setAppVersionApi(final AppShortcutUpdater updater, final AppVersionApi appVersionApi) {
        updater.appVersionApi = appVersionApi;
    }
}
