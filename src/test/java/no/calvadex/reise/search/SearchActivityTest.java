/*
 * Drives SearchActivity as the planner opens it and as it returns. searchFromPlanner builds
 * MainActivity, clicks the planner's to field and builds the search from the recorded request.
 * tripsAfter hands the search's result back to that same MainActivity and returns the trip search
 * it starts. The two share main and request, so searchFromPlanner must run first. Some tests seed
 * the database on a worker before the search opens, and pick and row find a result row by its
 * exact name.
 */
package no.calvadex.reise.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.concurrent.Executors;
import myplace3.MyPlaceLink;
import myplace3.PlaceEntity;
import myplace3.RecentPlace;
import no.calvadex.ostfoldkollektivtrafikk.R;
import no.calvadex.reise.main.MainActivity;
import no.calvadex.reise.model.entur.Address;
import no.calvadex.reise.model.entur.MyLocation;
import no.calvadex.reise.model.entur.Place;
import no.calvadex.reise.persistence.room.database.KKReiseDatabase;
import no.calvadex.reise.search.stoplist.StopListActivity;
import no.calvadex.reise.settings.myplaces.editmyplace.EditMyPlaceActivity;
import no.calvadex.reise.settings.myplaces.myplaceslist.MyPlacesActivity;
import no.calvadex.reise.travel.results.TravelResultsActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import testing.Screens;

/** The place search, as the travel planner opens it: the stand-in's geocoder and the app's recents. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class SearchActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void server() {
        Screens.server();
    }

    private MainActivity main;
    private ShadowActivity.IntentForResult request;

    /** The place search as the planner's "to" button opens it. */
    private SearchActivity searchFromPlanner() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The planner's to field may not be in the view tree as soon as setup returns, so it is
        // waited for.
        Screens.waitFor(() -> main.findViewById(R.id.to_text) != null);
        main.findViewById(R.id.to_text).performClick();
        // The request is kept so the result can later be delivered against that same intent.
        request = shadowOf(main).getNextStartedActivityForResult();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, request.intent).setup().get();
        // the empty query's list (my places, recents) has come
        assertTrue(Screens.shows(search, "Siste steder"));
        return search;
    }

    /** Hands the search's result back to the planner and gives the trip search it starts. */
    private Intent tripsAfter(SearchActivity search) {
        assertTrue(search.isFinishing());
        // receiveResult needs the request's own intent to route the result to the planner. With
        // both ends now set, the planner starts TravelResultsActivity.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        Intent trips = shadowOf(main).getNextStartedActivity();
        assertEquals(TravelResultsActivity.class.getName(), trips.getComponent().getClassName());
        return trips;
    }

    @Test
    public void aPlaceFoundByNameGoesBackToThePlanner() {
        SearchActivity search = searchFromPlanner();

        ((EditText) search.findViewById(R.id.search_input)).setText("Gamle");
        // both of the stand-in's places of that name
        assertTrue(Screens.texts(search).toString(), Screens.shows(search, "Gamlebyen ferjekai"));
        assertTrue(Screens.texts(search).contains("Gamlebyen"));
        Screens.click(search, "Gamlebyen ferjekai");

        // with both ends set, the planner asks for trips from here to the picked place
        Intent trips = tripsAfter(search);
        // The from end was never chosen in this test, so it is a MyLocation, while the to end is
        // the picked place.
        assertTrue(trips.getParcelableExtra("fromPlace") instanceof MyLocation);
        assertEquals("Gamlebyen ferjekai", ((Place) trips.getParcelableExtra("toPlace")).getName());
    }

    @Test
    public void anEmptyQueryShowsRecentsAndOneLetterSearchesNothing() throws Exception {
        // a place picked before, as RecentPlaceRecorder stores it
        KKReiseDatabase db = KKReiseDatabase.Companion.getDatabase(app);
        // Room refuses the main thread, so the seed rows are written on a worker, and get() waits
        // for them before the search opens.
        Executors.newSingleThreadExecutor().submit(() -> {
            db.getPlaceDao().insert(new PlaceEntity("OSM:Poi:2", "Fredrikstad domkirke", "Fredrikstad", "Østfold", null, null, null, null, null, 2, 59.2118, 10.9372));
            // The visit time is stored in seconds: milliseconds divided by 1000.
            db.getMyPlaceDao().insert(new RecentPlace("OSM:Poi:2", 0, System.currentTimeMillis() / 1000));
        }).get();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.Companion.createIntent(app, true, false, false, false)).setup().get();
        assertTrue(Screens.shows(search, "Fredrikstad domkirke"));

        ((EditText) search.findViewById(R.id.search_input)).setText("G");
        // One letter runs no place search, so no Gamlebyen result appears and the recents list
        // stays.
        assertFalse(Screens.shows(search, "Gamlebyen"));
        assertTrue(Screens.texts(search).contains("Fredrikstad domkirke"));
    }

    /** Taps the result row that shows exactly this name (the box may hold the same text). */
    private void pick(SearchActivity search, String name) {
        RecyclerView results = search.findViewById(R.id.search_results);
        // The row may only appear once the search answers, so it is waited for. Then
        // idleMainLooper lets the click's posted work run.
        assertTrue(Screens.waitFor(() -> row(results, name) != null));
        row(results, name).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View row(RecyclerView results, String name) {
        // Only rows the RecyclerView has laid out are its children, so a name outside the laid-out
        // part is not found.
        for (int i = 0; i < results.getChildCount(); i++) {
            View row = results.getChildAt(i);
            TextView placeName = row.findViewById(R.id.placeName);
            // Requires an exact match on a shown name, so hidden views or other text holding the
            // same words do not count.
            if (placeName != null && placeName.isShown() && name.contentEquals(placeName.getText())) return row;
        }
        return null;
    }

    @Test
    public void aStreetAsksForTheHouseNumberAndEndsInTheAddress() {
        SearchActivity search = searchFromPlanner();
        EditText input = search.findViewById(R.id.search_input);
        input.setText("Storg");
        pick(search, "Storgata");
        // Picking a street puts its name and a space back in the box, keeping the search open for
        // a house number.
        assertEquals("Storgata ", input.getText().toString());

        input.append("5");
        pick(search, "Storgata 5");
        // With the house number added, the pick is an Address named Storgata 5, and it goes back
        // to the planner.
        Place address = tripsAfter(search).getParcelableExtra("toPlace");
        assertTrue(address instanceof Address);
        assertEquals("Storgata 5", address.getName());
    }

    @Test
    public void aPreviousTravelUnderItsTabSetsBothEnds() throws Exception {
        // a trip searched before, as TripsResultBuilder stores it
        KKReiseDatabase db = KKReiseDatabase.Companion.getDatabase(app);
        Executors.newSingleThreadExecutor().submit(() -> {
            db.getPlaceDao().insert(new PlaceEntity("NSR:StopPlace:2", "Fredrikstad stasjon", "Fredrikstad", "Østfold", null, 2, null, null, null, 0, 59.2085, 10.9503));
            db.getPlaceDao().insert(new PlaceEntity("NSR:StopPlace:7", "Halden stasjon", "Halden", "Østfold", null, 2, null, null, null, 0, 59.1226, 11.3889));
            // A previous travel from Fredrikstad stasjon to Halden stasjon, pointing by id at the
            // two places stored just before.
            db.getPreviousTravelDao().insert(new MyPlaceLink("NSR:StopPlace:2", "NSR:StopPlace:7", System.currentTimeMillis() / 1000));
        }).get();
        SearchActivity search = searchFromPlanner();

        Screens.click(search, "Siste reiser");
        // Tapping the entry under the Siste reiser tab fills both ends, so the trip search gets
        // the stored from and to places.
        Screens.click(search, "Halden stasjon");

        Intent trips = tripsAfter(search);
        assertEquals("Fredrikstad stasjon", ((Place) trips.getParcelableExtra("fromPlace")).getName());
        assertEquals("Halden stasjon", ((Place) trips.getParcelableExtra("toPlace")).getName());
    }

    @Test
    public void theSearchAndTheScreensBesideItAreDeclaredForTheDevice() {
        // With checkActivities on, starting an activity the manifest does not declare fails.
        // Opening the search and resolving each screen therefore show they are declared.
        shadowOf(app).checkActivities(true); // as on a device: only the manifest's activities start
        searchFromPlanner();
        for (Class<?> screen : java.util.List.of(StopListActivity.class, EditMyPlaceActivity.class, MyPlacesActivity.class))
            assertNotNull(screen.getName(), app.getPackageManager().resolveActivity(new Intent(app, screen), 0));
    }
}
