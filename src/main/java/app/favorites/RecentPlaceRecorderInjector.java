/*
 * Assigns the given database to a RecentPlaceRecorder's public field, which satisfies the unset
 * check in getDatabase.
 */
package app.favorites;

import no.calvadex.reise.persistence.room.database.KKReiseDatabase;

public abstract class RecentPlaceRecorderInjector {

    public static void injectDatabase(final RecentPlaceRecorder recentPlaceRecorder, final KKReiseDatabase kkReiseDatabase) {
        recentPlaceRecorder.database = kkReiseDatabase;
    }
}
