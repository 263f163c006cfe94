/*
 * Robolectric test of launcher shortcuts. Six stops are recorded as recent places, and the test
 * waits until the database holds all six. Starting MainActivity should then publish five dynamic
 * shortcuts. One of them opens DeparturesActivity with its own intent.
 */
package app.shortcuts

import android.content.pm.ShortcutManager
import app.favorites.RecentPlaceRecorder
import com.google.android.gms.maps.model.LatLng
import no.calvadex.reise.departures.DeparturesActivity
import no.calvadex.reise.graphql.type.TransportMode
import no.calvadex.reise.main.MainActivity
import no.calvadex.reise.model.entur.StopPlace
import no.calvadex.reise.persistence.room.database.KKReiseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.Screens
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class AppShortcutUpdaterTest {

    @Before
    fun server() {
        Screens.server()
    }

    /** The launcher gets shortcuts to the five most recent of six chosen stops; one opens that stop's departures. */
    @Test
    fun fiveRecentStopsAsShortcuts() {
        val app = RuntimeEnvironment.getApplication()
        val names = listOf("Fredrikstad bussterminal", "Fredrikstad stasjon", "Gamlebyen", "Strandstien ferjekai", "Gamlebyen ferjekai", "Sarpsborg stasjon")
        // Stop ids run from NSR:StopPlace:1 to 6 in list order.
        names.forEachIndexed { i, name ->
            RecentPlaceRecorder().recordRecentPlace(StopPlace("NSR:StopPlace:${i + 1}", name, "Fredrikstad", "Østfold", LatLng(59.2, 10.9), listOf(TransportMode.bus)))
        }
        val db = KKReiseDatabase.getDatabase(app)
        // The recorded places may be stored after recordRecentPlace returns, so the count is
        // polled. Each poll queries the DAO on its own executor thread and blocks for the result.
        assertTrue(Screens.waitFor { Executors.newSingleThreadExecutor().submit<Int> { db.myPlaceDao.getRecentPlaces().blockingGet().size }.get() == 6 })

        Robolectric.buildActivity(MainActivity::class.java).setup()
        val shortcuts = app.getSystemService(ShortcutManager::class.java)
        // Six stops give five shortcuts, so exactly one stop is left out.
        assertTrue(Screens.waitFor { shortcuts.dynamicShortcuts.size == 5 })
        // Every label must be one of the recorded names.
        assertTrue(names.containsAll(shortcuts.dynamicShortcuts.map { it.shortLabel.toString() }))

        // Only one stop is dropped, so at least one of the first two ids is always among the five;
        // first takes whichever comes first.
        val stop = shortcuts.dynamicShortcuts.first { it.id == "NSR:StopPlace:1" || it.id == "NSR:StopPlace:2" }
        assertEquals(DeparturesActivity::class.java.name, stop.intent!!.component!!.className)
        // The shortcut's own intent starts the departures screen, as the launcher would.
        val departures = Robolectric.buildActivity(DeparturesActivity::class.java, stop.intent).setup().get()
        assertTrue(Screens.shows(departures, "Gamlebyen"))
    }
}
