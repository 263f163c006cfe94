/*
 * Covers my places through the screens and the Room database: adding a place via the list, the
 * editor and a place search; refusing a name already used; and reordering by drag and deleting in
 * action mode, then checking MainActivity. Each test first waits for the myPlacesSetUpKey flag and
 * relies on the places "Hjem" and "Jobb" being there. typeName and okButton act on the latest
 * dialog, so they work only while the name dialog is the newest one.
 */
package no.calvadex.reise.settings.myplaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputLayout;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import myplaces.MyPlacesAdapter;
import no.calvadex.ostfoldkollektivtrafikk.R;
import no.calvadex.reise.main.MainActivity;
import no.calvadex.reise.persistence.room.database.KKReiseDatabase;
import no.calvadex.reise.search.SearchActivity;
import no.calvadex.reise.settings.myplaces.editmyplace.EditMyPlaceActivity;
import no.calvadex.reise.settings.myplaces.myplaceslist.MyPlacesActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import testing.Screens;

/** My places, from the settings page: the list, its editor, reordering and deleting, and the planner after. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class MyPlacesTest {

    @Before
    public void seeded() {
        Screens.server();
        // The wait keeps each test from reading the list or the existing names before the flag in
        // the "myPlaces" preferences is set.
        Screens.waitFor(() -> RuntimeEnvironment.getApplication().getSharedPreferences("myPlaces", 0).getBoolean("myPlacesSetUpKey", false));
    }

    /** The names of my places in their stored list order. */
    private static List<String> stored() {
        KKReiseDatabase db = KKReiseDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication());
        try {
            // The DAO call runs on a new single-thread executor, off the test thread, and get()
            // blocks for its result; sorting by listPosition yields stored list order however
            // getAll returns the rows.
            return Executors.newSingleThreadExecutor().submit(() -> db.getFavoriteDeparturesDao().getAll().stream()
                    .map(row -> row.getMyPlace()).sorted(Comparator.comparingInt(row -> row.getListPosition()))
                    .map(row -> row.getName()).collect(Collectors.toList())).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the editor's name dialog, types the name and gives the dialog's input. */
    private static TextInputLayout typeName(EditMyPlaceActivity edit, String name) {
        edit.findViewById(R.id.nameContainer).performClick();
        // The dialog's R.id.custom container holds the TextInputLayout as its first child.
        TextInputLayout input = (TextInputLayout) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom)).getChildAt(0);
        input.getEditText().setText(name);
        return input;
    }

    private static View okButton() {
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void aNewPlaceWithANameAndASearchedPlaceIsSavedAndListed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_settings).performClick();
        Screens.click(main, "Mine steder");
        ActivityController<MyPlacesActivity> controller =
                Robolectric.buildActivity(MyPlacesActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        MyPlacesActivity list = controller.get();
        Screens.click(list, "Legg til");
        Screens.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        EditMyPlaceActivity edit = Robolectric.buildActivity(EditMyPlaceActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

        typeName(edit, "Hytta");
        // OK is enabled here because "Hytta" is not already used, as aNameAlreadyUsedIsRefused
        // shows.
        okButton().performClick();
        edit.findViewById(R.id.placeContainer).performClick();
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, request.intent).setup().get();
        ((EditText) search.findViewById(R.id.search_input)).setText("Gamle");
        Screens.click(search, "Gamlebyen ferjekai");
        // receiveResult matches the pending request by its intent and calls the editor's
        // onActivityResult with RESULT_OK and the intent SearchActivity set, as the system would
        // after the search closes.
        shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        shadowOf(edit).clickMenuItem(R.id.save);
        // The waitFor result is asserted, so an editor that never finishes fails here.
        assertTrue(Screens.waitFor(edit::isFinishing));

        controller.pause().resume();
        assertTrue(Screens.shows(list, "Hytta"));
        List<String> texts = Screens.texts(list);
        // The text right after "Hytta" must be the chosen stop, so name and place are expected as
        // adjacent texts.
        assertEquals("Gamlebyen ferjekai", texts.get(texts.indexOf("Hytta") + 1));
    }

    @Test
    public void aNameAlreadyUsedIsRefused() {
        EditMyPlaceActivity edit = Robolectric.buildActivity(EditMyPlaceActivity.class,
                EditMyPlaceActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        // Until the existing names are loaded the duplicate check has nothing to compare, so they
        // are awaited first.
        Screens.waitFor(() -> !edit.getExistingNames().isEmpty());

        TextInputLayout input = typeName(edit, "Jobb");
        assertFalse(okButton().isEnabled());
        assertEquals("Du har allerede et sted med dette navnet", String.valueOf(input.getError()));
        input.getEditText().setText("Hytta");
        assertTrue(okButton().isEnabled());
    }

    @Test
    public void draggingReordersAndDeletingRemovesAPlaceForThePlannerToo() {
        MyPlacesActivity list = Robolectric.buildActivity(MyPlacesActivity.class).setup().get();
        // The result is not asserted; the call is there so the rows are shown before children and
        // their positions are read.
        Screens.shows(list, "Jobb");
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        View home = recycler.getChildAt(1);
        // a long press on "Hjem", then down by one and a half rows in steps, then let go
        float x = home.getWidth() / 2f, y = home.getTop() + home.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // A second of idle time after the down event is longer than the platform's long-press
        // timeout, so the press turns into a drag.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // Fifteen moves of a tenth of a row carry the finger 1.5 rows down; Math.min holds the
        // sixteenth event, the release, at that same 1.5 rows.
        for (int step = 1; step <= 16; step++) {
            int action = step < 16 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            recycler.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + home.getHeight() * Math.min(step, 15) / 10f, 0));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // The new order is polled for in the database through stored() until it reads Jobb then
        // Hjem.
        assertTrue(Screens.waitFor(() -> stored().equals(List.of("Jobb", "Hjem"))));

        shadowOf(list).clickMenuItem(R.id.delete);
        Screens.click(list, "Jobb");
        MyPlacesAdapter adapter = (MyPlacesAdapter) recycler.getAdapter();
        // The title counts the selected places: one after the single tap on "Jobb".
        assertEquals("1", adapter.getActionMode().getTitle());
        adapter.getActionMode().getMenu().performIdentifierAction(R.id.delete, 0);

        assertTrue(Screens.waitFor(() -> !Screens.texts(list).contains("Jobb")));
        assertTrue(Screens.waitFor(() -> stored().equals(List.of("Hjem"))));
        // A newly built MainActivity checks that the deletion reaches the planner, not just the
        // list page.
        MainActivity planner = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Screens.shows(planner, "Hjem"));
        assertFalse(Screens.texts(planner).contains("Jobb"));
    }
}
