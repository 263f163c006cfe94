package testing;

import java.lang.reflect.Field;
import no.calvadex.reise.MainApplication;
import no.calvadex.reise.persistence.room.database.KKReiseDatabase;

/**
 * The app's own MainApplication, started as a new process starts it. Robolectric builds a new
 * application for every test but keeps static fields; the database singleton would still be the
 * previous test's (with that test's rows), so it is forgotten before the app starts.
 */
public class FreshStartApplication extends MainApplication {

    @Override
    public void onCreate() {
        try {
            Field instance = KKReiseDatabase.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
