/*
 * Robolectric tests for the travel planner page, which lists the user's places with the next trip
 * to each from the device's position. @Before fixes the Joda-Time clock at 12:20 Oslo time and
 * @After returns it to the system clock. Each test calls planner(), which grants location, sets a
 * GPS position, waits for the my-places setup flag, writes two stop places and the Hjem and Jobb
 * rows through Room on a worker thread, and only then builds MainActivity. The tests then read the
 * page's texts, change the transport filter, or save a trip and build a second activity to see it
 * listed.
 */
package app.valrafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.concurrent.Executors;
import androidx.appcompat.app.AlertDialog;
import myplace.MyPlaceItem;
import myplace3.MyPlace2;
import myplace3.PlaceEntity;
import no.calvadex.ostfoldkollektivtrafikk.R;
import no.calvadex.reise.MainApplication;
import no.calvadex.reise.main.MainActivity;
import no.calvadex.reise.model.entur.TravelSearch;
import no.calvadex.reise.persistence.Favorites;
import no.calvadex.reise.persistence.room.database.KKReiseDatabase;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import testing.Screens;

/** The travel planner page: my places with the next trip to each, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class ValraFenFragmentTest {
    /**
     * JUnit makes a new instance per test, so this is fetched for each test's Robolectric
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void server() {
        Screens.server();
        // the app's clock at 12:20 in the stand-in's zone: the next bus 360 (12:45) reaches Sarpsborg before the next train
        DateTimeUtils.setCurrentMillisFixed(ZonedDateTime.now(ZoneId.of("Europe/Oslo")).withHour(12).withMinute(20).toInstant().toEpochMilli());
    }

    @After
    public void systemClock() {
        // Joda-Time's fixed clock is static, so without this every later test in the same JVM
        // would see the fixed time.
        DateTimeUtils.setCurrentMillisSystem();
    }

    /** The planner page, with the device at Fredrikstad bussterminal, home at Sarpsborg stasjon and work at Gamlebyen ferjekai. */
    private MainActivity planner() throws Exception {
        // the device stands at Fredrikstad bussterminal
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(59.2106);
        here.setLongitude(10.9358);
        // Stamped with the system clock, not the fixed Joda-Time clock.
        here.setTime(System.currentTimeMillis());
        // The shadow LocationManager returns this position from getLastKnownLocation for the GPS
        // provider.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // home is set to Sarpsborg stasjon and work to Gamlebyen ferjekai, the rows the my-place editor writes
        Screens.waitFor(() -> app.getSharedPreferences("myPlaces", 0).getBoolean("myPlacesSetUpKey", false));
        // Companion is how Java reaches the Kotlin companion's getDatabase.
        KKReiseDatabase db = KKReiseDatabase.Companion.getDatabase(app);
        Executors.newSingleThreadExecutor().submit(() -> {
            // Both places are stored under their stop place ids, which the Hjem and Jobb rows
            // below refer to.
            db.getPlaceDao().insert(new PlaceEntity("NSR:StopPlace:6", "Sarpsborg stasjon", "Sarpsborg", "Østfold", null, 2, null, null, null, 0, 59.2847, 11.1118));
            db.getPlaceDao().insert(new PlaceEntity("NSR:StopPlace:5", "Gamlebyen ferjekai", "Fredrikstad", "Østfold", null, 2, null, null, null, 0, 59.2075, 10.956));
            // Hjem and Jobb are the labels the tests later search the screen for.
            db.getFavoriteDeparturesDao().upsert(new MyPlace2(1L, "Hjem", "NSR:StopPlace:6", 0));
            db.getFavoriteDeparturesDao().upsert(new MyPlace2(2L, "Jobb", "NSR:StopPlace:5", 1));
        }).get();

        // No navigation follows: the assertion below expects the planner's text right after setup.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Fra line names the departure stop, confirming the position was read; the screen
        // texts go into the failure message.
        assertTrue(Screens.texts(activity).toString(), Screens.shows(activity, "Fra Fredrikstad bussterminal"));
        return activity;
    }

    @Test
    public void homeAndWorkShowTheirNextTripOnceTheirPlaceIsSet() throws Exception {
        MainActivity activity = planner();

        List<String> texts = Screens.texts(activity);
        // indexOf returns the first occurrence, or -1, which the check below rejects.
        int home = texts.indexOf("Hjem");
        int work = texts.indexOf("Jobb");
        // home's trip takes bus 360 to Sarpsborg, work's takes the ferry F1 over the river
        assertTrue(texts.toString(), home >= 0 && work > home);
        // 360 is searched only between Hjem and Jobb, so a 360 under Jobb would not satisfy it.
        assertTrue(texts.toString(), texts.subList(home, work).contains("360"));
        // F1 is searched only from Jobb to the end of the texts.
        assertTrue(texts.toString(), texts.subList(work, texts.size()).contains("F1"));
    }

    @Test
    public void withoutBusesInTheFilterHomesTripTakesTheTrain() throws Exception {
        MainActivity activity = planner();
        // Confirms the bus trip is shown first, so its later absence comes from the filter.
        assertTrue(Screens.shows(activity, "360"));
        activity.findViewById(R.id.btnFilter).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog filter = (AlertDialog) ShadowDialog.getLatestDialog();
        // The box is reached by position, the first child of the first child of the dialog's
        // custom view; the text check below guards against picking the wrong one.
        CheckBox bus = (CheckBox) ((ViewGroup) ((ViewGroup) filter.findViewById(R.id.custom)).getChildAt(0)).getChildAt(0);
        assertEquals("Buss", bus.getText().toString());
        bus.performClick();
        // Clicking the box unchecked buses; the positive button applies the filter.
        filter.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertTrue(Screens.texts(activity).toString(), Screens.shows(activity, "R20"));
        // contains matches whole texts only, so it checks that no text is exactly 360.
        assertFalse(Screens.texts(activity).contains("360"));
    }

    @Test
    public void aSavedTripIsListedAmongThePlannedJourneys() throws Exception {
        MainActivity activity = planner();
        assertTrue(Screens.shows(activity, "360"));
        // get() throws if no ValraFenFragment is among the activity's fragments.
        ValraFenFragment page = (ValraFenFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ValraFenFragment).findFirst().get();
        // The first MyPlaceItem is taken as home, relying on Hjem being listed before Jobb.
        TravelSearch home = page.getJourneyItems().stream().filter(item -> item instanceof MyPlaceItem)
                .map(item -> ((MyPlaceItem) item).getTravelSearch()).findFirst().get();
        // saved as the trip details' save button saves it
        Executors.newSingleThreadExecutor().submit(() -> Favorites.Companion.getInstance().saveSearch(home, app)).get();

        // A second MainActivity reads what was stored, as a later start of the app would.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Screens.texts(again).toString(), Screens.shows(again, "Til Sarpsborg stasjon"));
        assertTrue(Screens.texts(again).contains("Planlagt reise"));
    }
}
