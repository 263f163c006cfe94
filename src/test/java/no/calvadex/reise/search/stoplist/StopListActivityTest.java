/*
 * Drives SearchActivity's place search into StopListActivity: text is typed into the search field
 * and an address is tapped, then the intent SearchActivity started for a result is replayed into a
 * new StopListActivity, whose visible texts are compared in full.
 */
package no.calvadex.reise.search.stoplist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import java.util.List;
import no.calvadex.ostfoldkollektivtrafikk.R;
import no.calvadex.reise.search.SearchActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import testing.Screens;

/** Stops near a place, as the stops page's place search opens them for an address. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class StopListActivityTest {

    @Before
    public void server() {
        Screens.server();
    }

    @Test
    public void stopsNearAnAddressAreListedNearestFirst() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), false, false, true, false)).setup().get();
        ((EditText) search.findViewById(R.id.search_input)).setText("Nygaard");
        Screens.click(search, "Nygaardsgata 12");
        // If the tap started nothing for a result, request is null and the next line fails with a
        // NullPointerException rather than an assertion.
        ShadowActivity.IntentForResult request = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(99, request.requestCode);

        StopListActivity stops = Robolectric.buildActivity(StopListActivity.class, request.intent).setup().get();

        assertTrue(Screens.shows(stops, "Gamlebyen"));
        // Comparing the whole list pins the order as well as the contents, so an extra, missing or
        // moved row fails it.
        assertEquals(List.of("Nygaardsgata 12", "Strandstien ferjekai", "Fredrikstad bussterminal", "Fredrikstad stasjon",
                "Gamlebyen ferjekai", "Gamlebyen"), Screens.texts(stops));
    }
}
