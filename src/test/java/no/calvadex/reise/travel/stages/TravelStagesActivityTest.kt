/*
 * Drives the trip-details screen under Robolectric. Four of the five tests reach it as a user
 * does, through openTrip: they open the results for two places, wait for the list's footer, tap
 * the last proposal and build the details from the intent that was started. openTrip keeps the
 * tapped proposal and the activity's controller in fields, so later steps can derive the alarm
 * time from the trip's start and cycle the lifecycle. The reminder test opens the dialog through
 * reminderDialog, checks the alarm in the shadow AlarmManager, fires it to get the notification,
 * and counts the stored rows through saved.
 */
package no.calvadex.reise.travel.stages

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.travel.item.TravelProposalItem
import app.travels.ResultsFooterItem
import com.google.android.gms.maps.model.LatLng
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.deviations.NoticeActivity
import no.calvadex.reise.deviations.SituationActivity
import no.calvadex.reise.model.entur.Address
import no.calvadex.reise.model.entur.Place
import no.calvadex.reise.model.entur.StopPlace
import no.calvadex.reise.persistence.Favorites
import no.calvadex.reise.travel.results.TravelResultsActivity
import java.util.concurrent.CompletableFuture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import testing.Screens

/** Trip details opened from the results, and saving the trip with a reminder. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class TravelStagesActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read asks the shadow AlarmManager again and sees alarms scheduled or
     * cancelled since the last read.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
    /**
     * Set by openTrip to the proposal it taps, so the reminder test can take the expected trigger
     * time from that trip's start.
     */
    private lateinit var trip: TravelProposalItem
    /**
     * Kept from openTrip so a test can move the already-open details activity through lifecycle
     * steps.
     */
    private lateinit var details: ActivityController<TravelStagesActivity>

    /**
     * Runs before every test, so the app's base URL points at the local server before any activity
     * asks for trips.
     */
    @Before
    fun server() {
        Screens.server()
    }

    @Test
    fun openingATripShowsItsLegsWithTheirStops() {
        val activity = openTrip()
        // The leg's start, end, line and stop count must be on screen before the leg is expanded.
        assertTrue(Screens.texts(activity).containsAll(listOf("Til Gamlebyen", "Fredrikstad bussterminal", "1 Gamlebyen", "1 stopp", "Gamlebyen")))
        activity.findViewById<View>(R.id.expandableStageExpandButton).performClick()
        assertTrue(Screens.shows(activity, "Fredrikstad stasjon"))
        val texts = Screens.texts(activity)
        // Both order checks rely on texts returning layout order; lastIndexOf takes the last exact
        // "Gamlebyen" text, so an earlier text equal to it cannot satisfy the check.
        assertTrue(texts.indexOf("Fredrikstad bussterminal") < texts.indexOf("Fredrikstad stasjon"))
        assertTrue(texts.indexOf("Fredrikstad stasjon") < texts.lastIndexOf("Gamlebyen"))
        // line 1's situation at Gamlebyen, opened from its row
        assertTrue(texts.any { it.startsWith("The Gamlebyen stop has moved") })
        activity.findViewById<View>(R.id.fromSituationsRow).performClick()
        // Under Robolectric the click only records the intent, and building SituationActivity from
        // nextStartedActivity is what opens it.
        val situation = Robolectric.buildActivity(SituationActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue(Screens.shows(situation, "The bus stops 50 metres further north."))
    }

    @Test
    fun aWalkToTheFirstStopShowsWhereItStarts() {
        val street = Address("OSM:Address:1", "Nygaardsgata 12", "Nygaardsgata", "Fredrikstad", "Østfold", LatLng(59.2112, 10.9409))
        val activity = openTrip(from = street)
        // the walk's row names where it starts, then the walk
        val texts = Screens.texts(activity)
        // The text right after the address in layout order must be the walk's duration and
        // distance, so the row is checked as a pair.
        assertEquals("Gå 7 min (567 m)", texts[texts.indexOf("Nygaardsgata 12") + 1])
    }

    @Test
    fun aLineNoticeShowsOnItsLegAndOpensTheNotice() {
        val activity = openTrip(stop(2, "Fredrikstad stasjon", 59.2085, 10.9503), stop(7, "Halden stasjon", 59.1226, 11.3889))
        assertTrue(Screens.shows(activity, "Sykler tas med i eget vognrom"))
        activity.findViewById<View>(R.id.fromNoticesText).performClick()
        val notice = Robolectric.buildActivity(NoticeActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue(Screens.shows(notice, "Sykler tas med i eget vognrom"))
    }

    @Test
    fun aSavedTripRemindsBeforeItStartsAndRemovingItCancelsTheReminder() {
        val activity = openTrip()
        // back from a situation or a notice opened from the details: the bell still answers
        details.pause().stop().restart().start().resume()
        reminderDialog(activity).apply {
            // The trigger-time check below expects picker value 2 to give the trip's start minus
            // 10 minutes.
            findViewById<NumberPicker>(R.id.reminderPicker)!!.value = 2 // 10 minutes
            getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        assertTrue(Screens.shows(activity, "Reisen er lagret med påminnelse"))
        // The reminder is the alarm whose PendingIntent carries a contentTitle extra; single
        // throws if none or more than one do.
        val reminder = alarms.single { it.operation.let { shadowOf(it).savedIntent.hasExtra("contentTitle") } }
        // Epoch millis: a trip starting at 12:30 must ring at 12:20.
        assertEquals(trip.tripPattern.startTime.minusMinutes(10).millis, reminder.triggerAtTime)
        // it wakes a sleeping device
        assertEquals(AlarmManager.RTC_WAKEUP, reminder.type)
        // The searchId extra links the alarm to the stored trip and is also the notification id
        // read below; a missing extra gives 0.
        val searchId = shadowOf(reminder.operation).savedIntent.getIntExtra("searchId", 0)
        assertEquals(1, saved(searchId))

        // the alarm goes off: NotificationHandler posts the reminder
        reminder.operation!!.send()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The notification is posted after background work, so the test polls until one exists.
        assertTrue(Screens.waitFor { notifications.allNotifications.isNotEmpty() })
        val notification = shadowOf(notifications.getNotification(searchId))
        assertEquals("Buss 1 mot Gamlebyen", notification.contentTitle)
        assertTrue(notification.contentText.endsWith("fra Fredrikstad bussterminal"))
        // tapped, it opens the saved trip's details over the results
        val stack = shadowOf(notifications.getNotification(searchId).contentIntent).savedIntents
        assertEquals(TravelResultsActivity::class.java.name, stack[1].component!!.className)
        assertTrue(Screens.shows(Robolectric.buildActivity(TravelStagesActivity::class.java, stack.last()).setup().get(), "Til Gamlebyen"))

        // Tapping the bell on a saved trip opens the same dialog, whose neutral button removes the
        // trip.
        reminderDialog(activity).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        assertTrue(Screens.shows(activity, "Reisen er slettet"))
        // Removing must cancel the reminder alarm as well as delete the stored row.
        assertTrue(alarms.none { shadowOf(it.operation).savedIntent.hasExtra("contentTitle") })
        assertEquals(0, saved(searchId))
    }

    /** Opened by a saved trip's id alone (a reminder's tap) before the trip is read: the bell waits for it. */
    @Test
    fun theBellWaitsForATripOpenedByItsId() {
        val activity = Robolectric.buildActivity(TravelStagesActivity::class.java, TravelStagesActivity.createIntentWithSearchId(app, 404)).setup().get()
        // The item must count as handled (true), yet no dialog may appear while the trip with this
        // id has not been read.
        assertTrue(activity.onOptionsItemSelected(RoboMenuItem(R.id.toggle_favorite)))
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("reminderDialog"))
    }

    /**
     * n becomes the id's number: stop(3, …) gets NSR:StopPlace:3.
     */
    private fun stop(n: Int, name: String, lat: Double, lon: Double) = StopPlace("NSR:StopPlace:$n", name, "", "", LatLng(lat, lon), emptyList())

    /** From Fredrikstad bussterminal to Gamlebyen (or the given stops) in the results, the last trip picked. */
    private fun openTrip(
        from: Place = stop(1, "Fredrikstad bussterminal", 59.2106, 10.9358),
        to: Place = stop(3, "Gamlebyen", 59.2056, 10.9626),
    ): TravelStagesActivity {
        val results = Robolectric.buildActivity(TravelResultsActivity::class.java, TravelResultsActivity.createIntent(app, from, to)).setup().get()
        // The footer is the last item once the search has returned; if it never comes, waitFor
        // gives false and the lookups below throw instead.
        Screens.waitFor { results.travelItems.lastOrNull() is ResultsFooterItem }
        val position = results.travelItems.indexOfLast { it is TravelProposalItem }
        trip = results.travelItems[position] as TravelProposalItem
        // The view holder exists only because the tall screen from the config lays the whole list
        // out; a null holder would throw here.
        results.findViewById<RecyclerView>(R.id.travelList).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val intent: Intent = shadowOf(results).nextStartedActivity
        details = Robolectric.buildActivity(TravelStagesActivity::class.java, intent).setup()
        val activity = details.get()
        // Waits for the "Til" header so the details are loaded before returning; its Boolean is
        // not checked.
        Screens.shows(activity, "Til ${to.name}")
        return activity
    }

    /** The stored trips with this id (read off the main thread, as the app does). */
    private fun saved(searchId: Int) = CompletableFuture.supplyAsync { Favorites.getInstance().db.settingsDao.countPlaces(searchId) }.get()

    /** Taps the reminder button and waits for the reminder dialog. */
    private fun reminderDialog(activity: TravelStagesActivity): AlertDialog {
        // Dismisses a dialog left from an earlier call, so the wait below cannot be satisfied by
        // the old one.
        activity.supportFragmentManager.findFragmentByTag("reminderDialog")?.let { (it as DialogFragment).dismiss() }
        activity.onOptionsItemSelected(RoboMenuItem(R.id.toggle_favorite))
        Screens.waitFor { (activity.supportFragmentManager.findFragmentByTag("reminderDialog") as DialogFragment?)?.dialog?.isShowing == true }
        return (activity.supportFragmentManager.findFragmentByTag("reminderDialog") as DialogFragment).dialog as AlertDialog
    }
}
