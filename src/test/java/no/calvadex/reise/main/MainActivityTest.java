/*
 * Starts MainActivity under Robolectric on a fixed 360×640 dp screen and checks which page its
 * bottom navigation shows in five cases: a first start, the next start after a page was chosen, a
 * place sent from another screen, a widget click, and a recreated map page. assertPage checks
 * three things together: the container's fragment, the selected navigation item and the toolbar
 * title. The @Before method starts the server before every test.
 */
package no.calvadex.reise.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.format.PlaceNavigator;
import app.map.MapFragment;
import app.stops.StopsFragment;
import app.valrafen.ValraFenFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import no.calvadex.reise.MainApplication;
import no.calvadex.reise.persistence.room.database.KKReiseDatabase;
import no.calvadex.ostfoldkollektivtrafikk.R;
import no.calvadex.reise.model.entur.StopPlace;
import no.calvadex.reise.widget.departures.DeparturesWidgetProvider;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import testing.Screens;

/** The app's start and its main navigation: MainApplication, then the launcher MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void server() {
        Screens.server();
    }

    private static void assertPage(MainActivity activity, Class<?> page, int item, String title) {
        // The fragment class must equal the page exactly, so a subclass of it fails. The title is
        // waited for, since it may be set after the fragment is in place.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(page, shown.getClass());
        assertEquals(item, ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).getSelectedItemId());
        assertTrue(Screens.waitFor(() -> title.equals(((TextView) activity.findViewById(R.id.toolbarTitle)).getText().toString())));
    }

    @Test
    public void aFreshInstallSeedsHomeAndWorkAndOpensTheTravelPlanner() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(Screens.shows(activity, "Jobb"));
        assertPage(activity, ValraFenFragment.class, R.id.nav_travel_planner, "Reiseplanlegger");
        assertTrue(Screens.texts(activity).containsAll(List.of("Hjem", "Jobb")));

        ((MainApplication) app).onCreate(); // the app's next start seeds nothing more
        // The condition never holds, so the wait runs its whole time and gives any seeding the
        // second onCreate started a chance to finish before the rows are read.
        Screens.waitFor(() -> false);
        // Room refuses queries on the main thread, so the read runs on the io scheduler and
        // blockingGet waits for it. Exactly Hjem and Jobb, in that order, shows the second start
        // added no duplicates.
        List<String> names = Single.fromCallable(() -> KKReiseDatabase.Companion.getDatabase(app).getFavoriteDeparturesDao().getAll())
                .subscribeOn(Schedulers.io()).blockingGet().stream().map(p -> p.getMyPlace().getName()).collect(Collectors.toList());
        assertEquals(List.of("Hjem", "Jobb"), names);
    }

    @Test
    public void theChosenPageIsShownAgainOnTheNextStart() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        first.findViewById(R.id.nav_settings).performClick();
        Screens.waitFor(() -> false);
        first.finish();

        // A new activity built with no intent opens on settings, so the page choice outlived the
        // finished activity that made it.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertPage(again, settings.GeneralPreferenceFragment.class, R.id.nav_settings, "Innstillinger");
    }

    @Test
    public void aPlaceFromAnotherScreenShowsOnTheMapAndTravelFromOpensThePlannerFromIt() {
        StopPlace stop = new StopPlace("NSR:StopPlace:1", "Fredrikstad bussterminal", "Fredrikstad", "",
                new LatLng(59.2106, 10.9358), Collections.emptyList());
        Activity otherScreen = Robolectric.buildActivity(Activity.class).setup().get();
        PlaceNavigator.openPlaceAsOrigin(otherScreen, stop);
        // MainActivity is built from the intent PlaceNavigator started from the plain activity, so
        // the stop reaches it the way it would from another screen.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(otherScreen).getNextStartedActivity()).setup().get();
        assertPage(activity, MapFragment.class, R.id.nav_map, "Kart");
        assertTrue(Screens.shows(activity, "Fredrikstad bussterminal"));

        View placeMenu = activity.findViewById(R.id.overflow);
        assertTrue(placeMenu.isShown()); // the place card's menu, then its first item, travel from
        placeMenu.performClick();
        // The overflow click opens a popup whose content is a ListView. Item 0 is travel from, and
        // performItemClick at position 0 picks it without needing a row view.
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 0, 0);
        Screens.waitFor(() -> false);
        assertPage(activity, ValraFenFragment.class, R.id.nav_travel_planner, "Reiseplanlegger");
        assertTrue(Screens.shows(activity, "Fredrikstad bussterminal"));
    }

    @Test
    public void aFavouriteDepartureClickedInTheWidgetOpensTheStopsPage() {
        // The action and EXTRA_DEPARTURE_GROUP carry the quay id of the widget row. onReceive is
        // given the application as context, which is why the started intent is read from the
        // application's shadow.
        Intent click = new Intent("no.calvadex.reise.ITEM_CLICK_ACTION").putExtra(MainActivity.EXTRA_DEPARTURE_GROUP, "NSR:Quay:11");
        new DeparturesWidgetProvider().onReceive(app, click);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        assertPage(activity, StopsFragment.class, R.id.nav_stops, "Holdeplasser");
        // The stops fragment receives the quay id unchanged as its favoriteDepartureGroupId
        // argument.
        assertEquals("NSR:Quay:11", activity.getSupportFragmentManager().findFragmentById(R.id.container)
                .requireArguments().getString("favoriteDepartureGroupId"));
    }

    @Test
    public void theMapPageKeepsItsTitleWhenTheScreenTurns() {
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.nav_map).performClick();
        Screens.waitFor(() -> false);
        // recreate() runs a configuration change's destroy and create on the same controller, so
        // controller.get() then returns the new instance.
        controller.recreate();
        assertPage(controller.get(), MapFragment.class, R.id.nav_map, "Kart");
    }
}
