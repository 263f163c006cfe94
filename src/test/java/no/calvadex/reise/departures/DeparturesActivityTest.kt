/*
 * Robolectric tests for DeparturesActivity, the departures screen of a single stop. controller()
 * builds it from a StopPlace with its transport modes; each mode gets a ViewPager page whose
 * RecyclerView holds DepartureItem groups. Departures load asynchronously, so loaded() polls until
 * a page's adapter has groups before a test reads them, and page() reaches a page's fragment
 * through the pager adapter. Tests also reach the settings screen, the journey screen opened from
 * a row, RxJava's global error handler and the view model's capacity API, and restore the global
 * state they change.
 */
package no.calvadex.reise.departures

import adapters.DeparturesAdapter
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import androidx.preference.ListPreference
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.di.ViewIds
import app.network.CapacityApi
import com.google.android.material.tabs.TabLayout
import departure.ui.DeparturesViewModel
import androidx.lifecycle.ViewModelProvider
import departures.DepartureItem
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.departurepathway.DeparturePathwayActivity
import no.calvadex.reise.deviations.NoticeActivity
import no.calvadex.reise.graphql.type.TransportMode
import no.calvadex.reise.model.CapacityResponse
import no.calvadex.reise.model.entur.StopPlace
import no.calvadex.reise.model.DepartureGroupBundle
import java.util.concurrent.Executors
import no.calvadex.reise.persistence.Favorites
import no.calvadex.reise.settings.SettingsActivity
import settings.DeparturesPreferencesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testing.Screens

@RunWith(RobolectricTestRunner::class)
class DeparturesActivityTest {

    @Before
    fun server() {
        // Runs before each test, and is called again by a test that pointed the server URL
        // elsewhere.
        Screens.server()
    }

    /**
     * The vararg modes become the StopPlace's mode list; the controller comes back unstarted, so a
     * test can set it up at once or step through its lifecycle.
     */
    private fun controller(id: String, name: String, vararg modes: TransportMode): ActivityController<DeparturesActivity> =
        Robolectric.buildActivity(DeparturesActivity::class.java,
            DeparturesActivity.createIntent(RuntimeEnvironment.getApplication(), StopPlace(id, name, modes.toList())))

    /** The list of the pager's page at that position. */
    private fun page(activity: DeparturesActivity, position: Int): RecyclerView? =
        activity.findViewById<ViewPager>(ViewIds.viewPager).let { it.adapter!!.instantiateItem(it, position) as Fragment }
            .view?.let { it.findViewById(ViewIds.recyclerView) ?: it.findViewById(R.id.departure_list) }

    private fun groups(activity: DeparturesActivity, position: Int): List<DepartureItem> =
        (page(activity, position)?.adapter as? DeparturesAdapter)?.items.orEmpty().filterIsInstance<DepartureItem>()

    private fun loaded(activity: DeparturesActivity, position: Int): List<DepartureItem> {
        // Fails if no groups arrive within the wait; otherwise the groups are read again once
        // loaded.
        assertTrue(Screens.waitFor { groups(activity, position).isNotEmpty() })
        return groups(activity, position)
    }

    /** Whether the group is a stored favourite (the database is read off the main thread). */
    private fun saved(bundle: DepartureGroupBundle): Boolean =
        Executors.newSingleThreadExecutor().submit<Boolean> { Favorites.getInstance().isDepartureSaved(bundle) }.get()

    /** The departures of a stop with a bus quay and a train quay: a tab each, each with its own quay's lines. */
    @Test
    fun departuresOnePagePerTransportMode() {
        // Modes are given rail first, yet the tabs come out bus then rail, so tab order does not
        // follow the order in the intent.
        val activity = controller("NSR:StopPlace:2", "Fredrikstad stasjon", TransportMode.rail, TransportMode.bus).setup().visible().get()
        val bus = loaded(activity, 0)
        val rail = loaded(activity, 1)
        val tabs = activity.findViewById<TabLayout>(ViewIds.tabLayout)
        assertEquals(listOf("Buss", "Tog"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(setOf("1"), bus.map { it.departureGroup.line.publicCode }.toSet())
        // Compared as a list: the rail page holds exactly one group, R20.
        assertEquals(listOf("R20"), rail.map { it.departureGroup.line.publicCode })
        assertTrue(Screens.shows(activity, "Gamlebyen"))
    }

    /** The pages come back with their departures when the screen turns. */
    @Test
    fun departuresShowAgainAfterTheScreenTurns() {
        val controller = controller("NSR:StopPlace:2", "Fredrikstad stasjon", TransportMode.rail, TransportMode.bus).setup().visible()
        loaded(controller.get(), 0)
        // recreate runs the full destroy and create cycle, as a screen rotation does.
        controller.recreate()
        assertTrue(Screens.shows(controller.get(), "Gamlebyen"))
    }

    /** By departure time at first; by line once that sorting is chosen in the menu. */
    @Test
    fun sortedByTimeOrByLine() {
        val activity = controller("NSR:StopPlace:4", "Strandstien ferjekai", TransportMode.water).setup().visible().get()
        // Each group's first call's preferred departure time, in list order.
        val byTime = loaded(activity, 0).map { it.departureGroup.estimatedCalls.first().preferredDepartureTime }
        assertEquals(2, byTime.size)
        // A list equals its sorted copy only if it is already in ascending order.
        assertEquals(byTime.sorted(), byTime)
        // clickMenuItem selects the sort option as a tap would; the new order comes
        // asynchronously, hence the wait.
        shadowOf(activity).clickMenuItem(R.id.sort_by)
        assertTrue(Screens.waitFor { groups(activity, 0).map { it.departureGroup.line.publicCode } == listOf("F1", "F2") })
    }

    /** Line order chosen on the settings' departures page holds for a stop opened afterwards. */
    @Test
    fun sortSettingOrdersByLine() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("no.calvadex.reise.settings.departures"))).setup().get()
        // The settings screen opens on its departures page from the intent's data, and its
        // fragment sits in R.id.container.
        val sort = (settings.supportFragmentManager.findFragmentById(R.id.container) as DeparturesPreferencesFragment)
            .findPreference("sortByNameString") as ListPreference
        // callChangeListener only runs the change listener and does not store the value itself, so
        // the line order holds later only if the listener saves it.
        assertTrue(sort.callChangeListener("1")) // as the list dialog does when "Linje" is picked
        val activity = controller("NSR:StopPlace:4", "Strandstien ferjekai", TransportMode.water).setup().visible().get()
        assertEquals(listOf("F1", "F2"), loaded(activity, 0).map { it.departureGroup.line.publicCode })
    }

    /** The star stores the departure group as a favourite; the group's tap opens its journey. */
    @Test
    fun starAndOpenADeparture() {
        val activity = controller("NSR:StopPlace:2", "Fredrikstad stasjon", TransportMode.rail, TransportMode.bus).setup().visible().get()
        // single() also asserts that the rail page holds exactly one group.
        val bundle = loaded(activity, 1).single().departureGroup.toDepartureGroupBundle()
        // The state is read first, so the test passes whether or not the group was already saved,
        // as long as the click flips it.
        val wasSaved = saved(bundle)
        // Selecting the second tab shows that page, so its rows are laid out and have view
        // holders.
        activity.findViewById<TabLayout>(ViewIds.tabLayout).getTabAt(1)!!.select()
        val row = page(activity, 1)!!.findViewHolderForAdapterPosition(
            (page(activity, 1)!!.adapter as DeparturesAdapter).items.indexOfFirst { it is DepartureItem })!!.itemView
        row.findViewById<View>(R.id.favorite_star_toggler).performClick()
        assertTrue(Screens.waitFor { saved(bundle) != wasSaved })

        val area = row.findViewById<View>(R.id.expandSwipeateArea)
        val time = SystemClock.uptimeMillis()
        // A down and, 50 ms later, an up at the same point, sharing one down time, form a single
        // tap.
        area.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        area.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        // nextStartedActivity takes the intent the tap started.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DeparturePathwayActivity::class.java.name, intent.component!!.className)

        // The vehicle's journey: its calls, in minutes from the chosen stop
        val pathway = Robolectric.buildActivity(DeparturePathwayActivity::class.java, intent).setup().visible().get()
        assertTrue(Screens.shows(pathway, "Halden stasjon"))
        assertTrue(Screens.shows(pathway, "38 min"))
        // the notice's icon opens the line's notice
        pathway.findViewById<View>(R.id.toggleNotice).performClick()
        assertEquals(NoticeActivity::class.java.name, shadowOf(pathway).nextStartedActivity.component!!.className)
    }

    /** Without the server nothing loads; choosing another sorting then fails quietly (an error left to RxJava's global handler ends the app). */
    @Test
    fun sortingBeforeAnyDeparturesLoaded() {
        // Collects whatever RxJava routes to its global handler, which otherwise ends the app as
        // the test's doc says.
        val uncaught = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { uncaught += it }
        // ServerSocket(0) binds a free port and use closes it at once, so the URL names a port
        // nothing listens on and every request fails to connect.
        System.setProperty("reise.server.url", "http://localhost:${java.net.ServerSocket(0).use { it.localPort }}/")
        try {
            val activity = controller("NSR:StopPlace:4", "Strandstien ferjekai", TransportMode.water).setup().visible().get()
            shadowOf(activity).clickMenuItem(R.id.sort_by)
            // The expected outcome is that the wait gives up and returns false, with nothing
            // collected.
            assertFalse(Screens.waitFor { uncaught.isNotEmpty() })
        } finally {
            // Reset in finally, so a failure cannot leave the collecting handler or the
            // unreachable URL for later tests.
            RxJavaPlugins.reset()
            Screens.server()
        }
    }

    /** The express bus's departures carry its capacity; a failing capacity service still leaves the departures. */
    @Test
    fun capacityShownAndItsFailureKeepsTheDepartures() {
        val activity = controller("NSR:StopPlace:1", "Fredrikstad bussterminal", TransportMode.bus).setup().visible().get()
        // Capacity may arrive after the departures, so the wait covers both the 360 group and
        // capacity on its first row.
        assertTrue(Screens.waitFor { groups(activity, 0).any { it.departureGroup.line.publicCode == "360" && it.departureRows.first().capacity != null } })

        // Only create runs before the capacity API is swapped, so the replacement is in place
        // before start and resume.
        val failing = controller("NSR:StopPlace:1", "Fredrikstad bussterminal", TransportMode.bus).create()
        // ViewModelProvider on the activity gives its activity-scoped DeparturesViewModel.
        ViewModelProvider(failing.get()).get(DeparturesViewModel::class.java).capacityApi = object : CapacityApi {
            // Both calls throw, whichever one the view model uses.
            override suspend fun fetch(query: String): CapacityResponse = throw IllegalStateException("capacity down")
            override suspend fun fetchCapacity(query: String): CapacityResponse = throw IllegalStateException("capacity down")
        }
        val shown = loaded(failing.start().resume().visible().get(), 0)
        assertTrue(shown.any { it.departureGroup.line.publicCode == "360" })
        // Every row of every shown group is left without capacity.
        assertTrue(shown.all { it.departureRows.all { row -> row.capacity == null } })
    }
}
