package app.valrafen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import java.util.List;
import java.util.concurrent.Executors;
import myplace3.MyPlace2;
import myplace3.PlaceEntity;
import no.calvadex.reise.main.MainActivity;
import no.calvadex.reise.persistence.room.database.KKReiseDatabase;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import testing.Screens;

/** The travel planner page: my places with the next trip to each, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class ValraFenFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void server() {
        Screens.server();
    }

    @After
    public void forgetDatabase() {
        Screens.forgetDatabase();
    }

    @Test
    public void homeAndWorkShowTheirNextTripOnceTheirPlaceIsSet() throws Exception {
        // the device stands at Fredrikstad bussterminal
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(59.2106);
        here.setLongitude(10.9358);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // home is set to Sarpsborg stasjon and work to Gamlebyen, the rows the my-place editor writes
        Screens.waitFor(() -> app.getSharedPreferences("myPlaces", 0).getBoolean("myPlacesSetUpKey", false));
        KKReiseDatabase db = KKReiseDatabase.Companion.getDatabase(app);
        Executors.newSingleThreadExecutor().submit(() -> {
            db.getPlaceDao().insert(new PlaceEntity("NSR:StopPlace:6", "Sarpsborg stasjon", "Sarpsborg", "Østfold", null, 2, null, null, null, 0, 59.2847, 11.1118));
            db.getPlaceDao().insert(new PlaceEntity("NSR:StopPlace:3", "Gamlebyen", "Fredrikstad", "Østfold", null, 2, null, null, null, 0, 59.2056, 10.9626));
            db.getFavoriteDeparturesDao().upsert(new MyPlace2(1L, "Hjem", "NSR:StopPlace:6", 0));
            db.getFavoriteDeparturesDao().upsert(new MyPlace2(2L, "Jobb", "NSR:StopPlace:3", 1));
        }).get();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(Screens.shows(activity, "Fra Fredrikstad bussterminal"));
        List<String> texts = Screens.texts(activity);
        int home = texts.indexOf("Hjem");
        int work = texts.indexOf("Jobb");
        // home's trip takes bus 360 to Sarpsborg, work's takes bus 1 to Gamlebyen
        assertTrue(texts.toString(), home >= 0 && work > home);
        assertTrue(texts.toString(), texts.subList(home, work).contains("360"));
        assertTrue(texts.toString(), texts.subList(work, texts.size()).contains("1"));
    }
}
