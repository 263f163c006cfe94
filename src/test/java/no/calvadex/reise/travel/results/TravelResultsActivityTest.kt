/*
 * Runs TravelResultsActivity from createIntent for fixed stop places or MyLocation, and checks its
 * travelItems list and shown texts against the timetable Screens.server() provides. open() builds
 * the activity and waits until the list ends in a footer, error or same-place row, so each test
 * starts from a finished first load; trips() keeps the TravelProposalItem entries and modes()
 * reduces them to the transport modes used. Tests needing more loading wait for their own
 * condition, and the error test points the app at a closed local port, calling Screens.server()
 * again in a finally block.
 */
package no.calvadex.reise.travel.results

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.stops.samefrom.SameFromPlaceItem
import app.travel.TravelResultsViewModel
import app.travel.item.TravelProposalItem
import app.travels.ResultsFooterItem
import bike.TripPatternResult
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import errors.RuterError
import filter.FilterIndicator
import kotlinx.coroutines.runBlocking
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.graphql.type.Mode
import no.calvadex.reise.model.entur.MyLocation
import no.calvadex.reise.model.entur.Place
import no.calvadex.reise.model.entur.StopPlace
import no.calvadex.reise.model.entur.TransportLeg
import org.joda.time.DateTime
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
import org.robolectric.annotation.Config
import search.walk.WalkTripPattern
import testing.Screens
import travel.timepicker.TimePickerItem
import travel.walkandbike.WalkAndBikeItem
import ui.travel.error.ErrorItem

/** Journey planning: the results screen the travel planner opens, against the stand-in server's timetable. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class TravelResultsActivityTest {
    private val bussterminal = stop(1, "Fredrikstad bussterminal", 59.2106, 10.9358)
    private val gamlebyen = stop(3, "Gamlebyen", 59.2056, 10.9626)
    private val sarpsborg = stop(6, "Sarpsborg stasjon", 59.2847, 11.1118)

    @Before
    fun server() {
        Screens.server()
    }

    @Test
    fun searchShowsTripsInTimeOrderWithTheirLegs() {
        val activity = open(bussterminal, gamlebyen)
        val trips = trips(activity)
        // At least five trips are expected from the first load; the exact count is not pinned.
        assertTrue(trips.size >= 5)
        // Comparing with its own sorted copy checks ascending start times without knowing them.
        assertEquals(trips.map { it.tripPattern.startTime }.sorted(), trips.map { it.tripPattern.startTime })
        // bus 1 from the terminal by Fredrikstad stasjon to Gamlebyen, 9 minutes
        val leg = trips[0].tripPattern.legs.single() as TransportLeg
        assertEquals("1", leg.serviceJourney.line.publicCode)
        // The stop sequence is the origin call, the intermediate calls and the destination call,
        // each read by quay name.
        assertEquals(listOf("Fredrikstad bussterminal", "Fredrikstad stasjon", "Gamlebyen"),
            (listOf(leg.fromEstimatedCall) + leg.intermediateEstimatedCalls + leg.toEstimatedCall).map { it.quay!!.name })
        assertTrue(Screens.texts(activity).containsAll(listOf(trips[0].titleText, "9 min", "Avreise nå")))
    }

    @Test
    fun fromMyLocationSearchesFromTheDevicesPosition() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val intent = TravelResultsActivity.createIntent(app, MyLocation(), gamlebyen)
        val activity = Robolectric.buildActivity(TravelResultsActivity::class.java, intent).setup().get()
        // fixes at the bus terminal keep coming, as on a device
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 59.2106; longitude = 10.9358; time = System.currentTimeMillis() }
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        // A fix is pushed on each poll, so one arrives whenever the activity starts listening, and
        // polling stops once trips are listed.
        assertTrue(Screens.waitFor { locations.simulateLocation(here); trips(activity).isNotEmpty() })
        // Legs that are not TransportLeg are skipped, so a walk to the terminal before the bus
        // would not be read.
        val leg = trips(activity)[0].tripPattern.legs.filterIsInstance<TransportLeg>().first()
        assertEquals("Fredrikstad bussterminal", leg.fromEstimatedCall.quay!!.name)
    }

    @Test
    fun withoutLocationPermissionTheTimeRowSaysNowAndTheLastLocationIsNone() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(TravelResultsActivity::class.java, TravelResultsActivity.createIntent(app, MyLocation(), gamlebyen)).setup().get()
        assertEquals(TimePickerItem("Avreise nå"), activity.travelItems.single { it is TimePickerItem })
        // the fused client's answer must not reach the coroutine a second time
        assertEquals(null, runBlocking { TravelResultsViewModel(app).getLastLocationOf(app) })
        // Idling the main looper runs whatever was posted during the call before the test ends, so
        // a late callback fails inside this test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun walkAlternativeOnlyForAShortDistance() {
        // about 1.6 km: walk and bike together, before the trips
        val near = open(bussterminal, gamlebyen).travelItems
        // Index 2 has two items before it in both searches; for the near pair it is the walk and
        // bike row.
        assertTrue(near[2] is WalkAndBikeItem)
        // about 13 km: the bike ride alone
        val far = open(bussterminal, sarpsborg).travelItems
        assertTrue(far[2] is TripPatternResult)
        assertFalse(far.any { it is WalkAndBikeItem || it is WalkTripPattern })
    }

    @Test
    fun arriveBySearchesBeforeTheChosenTime() {
        // With the 24-hour setting the hour picker's 12 means noon.
        Settings.System.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.System.TIME_12_24, "24")
        val activity = open(bussterminal, gamlebyen)
        // row() reads the view holder for that adapter position, which must be bound; the tall
        // @Config screen helps keep the list's rows laid out.
        row(activity, activity.travelItems.indexOfFirst { it is TimePickerItem }).performClick()
        // The picker's view exists only after the fragment transaction runs, hence the wait.
        Screens.waitFor { activity.supportFragmentManager.findFragmentByTag("timePicker")?.view != null }
        val picker = activity.supportFragmentManager.findFragmentByTag("timePicker") as DialogFragment
        picker.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        picker.requireView().findViewById<NumberPicker>(R.id.hourPicker).value = 12
        picker.requireView().findViewById<NumberPicker>(R.id.minutePicker).value = 0
        // Dismissing the picker applies the chosen time, after which the list is searched again.
        picker.dismiss()
        val noon = DateTime.now().withTimeAtStartOfDay().withHourOfDay(12)
        // buses every 20 minutes: the last trip arrives at most 20 minutes before noon (waited for, as the list fills in steps)
        assertTrue(Screens.waitFor { trips(activity).run { isNotEmpty() && all { !it.tripPattern.endTime.isAfter(noon) }
            && last().tripPattern.endTime.isAfter(noon.minusMinutes(20)) } })
        assertTrue(Screens.shows(activity, "Ankomst"))
    }

    @Test
    fun loadMoreAppendsLaterTrips() {
        val activity = open(bussterminal, gamlebyen)
        val before = trips(activity)
        activity.findViewById<View>(R.id.loadMoreButton).performClick()
        assertTrue(Screens.waitFor { trips(activity).size == before.size + 3 })
        val after = trips(activity)
        assertEquals(before, after.take(before.size))
        // Every added trip starts after the last earlier one, so no trip repeats.
        assertTrue(after.drop(before.size).all { it.tripPattern.startTime.isAfter(before.last().tripPattern.startTime) })
    }

    @Test
    fun transportFilterLeavesOutTheUncheckedModes() {
        val activity = open(bussterminal, sarpsborg)
        assertTrue(modes(activity).contains(Mode.rail))
        activity.findViewById<View>(R.id.filterButton).performClick()
        // The dialog is waited for until it is showing, not just added as a fragment.
        Screens.waitFor { (activity.supportFragmentManager.findFragmentByTag("filter") as DialogFragment?)?.dialog?.isShowing == true }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("filter") as DialogFragment).dialog as AlertDialog
        dialog.window!!.decorView.touchables.filterIsInstance<CheckBox>().single { it.text == "Tog" }.isChecked = false
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waiting covers the new search the filter starts; both the indicator row and a bus-only
        // mode set must appear.
        assertTrue(Screens.waitFor { activity.travelItems.any { it is FilterIndicator } && modes(activity) == setOf(Mode.bus) })
    }

    @Test
    fun sameOriginAndDestinationShowsTheSamePlaceRow() {
        // The same stop as from and to gives the same-place row, which also ends open()'s wait.
        assertTrue(Screens.shows(open(bussterminal, bussterminal), "Du har valgt samme sted som fra og til."))
    }

    @Test
    fun unreachableServerShowsTheErrorRow() {
        // Binding port 0 gets a free port, and closing it at once leaves nothing listening there.
        val port = java.net.ServerSocket(0).use { it.localPort }
        System.setProperty("reise.server.url", "http://localhost:$port/")
        try {
            val activity = open(bussterminal, gamlebyen)
            assertTrue(Screens.waitFor { activity.travelItems.any { it is ErrorItem } })
            // The error is expected as the last item, with code 101.
            assertEquals(RuterError(101), (activity.travelItems.last() as ErrorItem).error)
            assertTrue(Screens.shows(activity, "Feilkode 101"))
        } finally {
            Screens.server()
        }
    }

    private fun stop(n: Int, name: String, lat: Double, lon: Double) =
        StopPlace("NSR:StopPlace:$n", name, "", "", LatLng(lat, lon), emptyList())

    private fun open(from: Place, to: Place): TravelResultsActivity {
        val intent = TravelResultsActivity.createIntent(RuntimeEnvironment.getApplication(), from, to)
        // The wait below is not asserted, so a load that never ends still returns the activity,
        // and the caller's own checks fail instead.
        val activity = Robolectric.buildActivity(TravelResultsActivity::class.java, intent).setup().get()
        // the trips with the footer last, or the error or the same-place row
        Screens.waitFor { activity.travelItems.lastOrNull().let { it is ResultsFooterItem || it is ErrorItem || it is SameFromPlaceItem } }
        return activity
    }

    /**
     * Legs that are not TransportLeg are skipped, so only ridden modes enter the set.
     */
    private fun modes(activity: TravelResultsActivity) =
        trips(activity).flatMap { it.tripPattern.legs }.filterIsInstance<TransportLeg>().map { it.mode }.toSet()

    /**
     * Drops every item that is not a trip, such as the time picker, footer, filter and error rows.
     */
    private fun trips(activity: TravelResultsActivity) = activity.travelItems.filterIsInstance<TravelProposalItem>()

    private fun row(activity: TravelResultsActivity, position: Int): View =
        activity.findViewById<RecyclerView>(R.id.travelList).findViewHolderForAdapterPosition(position)!!.itemView
}
