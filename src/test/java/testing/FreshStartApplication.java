package testing;

import no.calvadex.reise.MainApplication;
import no.calvadex.reise.persistence.Favorites;

/**
 * The app's own MainApplication, started as a new process starts it. Robolectric builds a new
 * application for every test but keeps static fields; the database singleton would still be the
 * previous test's (with that test's rows), so it is forgotten before the app starts.
 */
public class FreshStartApplication extends MainApplication {

    @Override
    public void onCreate() {
        Screens.forgetDatabase();
        super.onCreate();
        // Favorites, one per process too, takes this start's database
        component.inject(Favorites.Companion.getInstance());
    }
}
