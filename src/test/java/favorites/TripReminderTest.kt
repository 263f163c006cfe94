/*
 * Builds a two-stage trip from small implementations of the TripContract interfaces and checks
 * when ReminderSchedule sets its reminders and what TripNotificationFactory puts into a
 * notification bundle. All times are relative to DateTime.now() when the test instance is created:
 * the trip starts an hour ahead, its first stage leaves 5 minutes after that and its second 40
 * minutes after.
 */
package favorites

import android.app.Application
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.TransportationType
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A saved trip's reminders: when they go off (ReminderSchedule) and what they say (TripNotificationFactory). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TripReminderTest {
    /**
     * Each stage ends 20 minutes after it starts and has fixed texts, a line colour and bus mode.
     */
    private class Stage(private val start: DateTime, private val line: String) : TripContract.Departure {
        override fun getStartTime() = start
        override fun getEndTime(): DateTime = start.plusMinutes(20)
        override fun getFrontText() = "Sentrum"
        override fun getLinePublicCode() = line
        override fun getQuayName() = "Torget"
        override fun getLineColor() = 0xff0000
        override fun getTransportMode() = TransportationType.BUS.value
    }

    private class Trip(private val stages: List<TripContract.Departure>, private val start: DateTime) : TripContract.Trip {
        /**
         * The expected texts below show Hytta without the trailing space, so the name is trimmed
         * on its way into the notification.
         */
        override fun getDestinationName() = "Hytta "
        override fun getStages() = stages
        override fun getStartTime() = start
        override fun getId() = 12
    }

    private val start = DateTime.now().plusHours(1)
    private val first = Stage(start.plusMinutes(5), "7")
    private val second = Stage(start.plusMinutes(40), "12")
    private val trip = Trip(listOf(first, second), start)

    @Test
    fun remindersGoOffBeforeTheTripAndEachLaterStageUnderTheCodesThatCancelThem() {
        // A 10 minute lead: the first reminder is at the trip's start minus 10, not the first
        // stage's, and the second at the second stage's start minus 10, i.e. 30 minutes after the
        // trip starts.
        val schedule = ReminderSchedule(trip, 10)
        assertEquals(listOf(212, 13), schedule.reminders().map { it.requestCode() })
        assertEquals(listOf(start.minusMinutes(10), second.startTime.minusMinutes(10)), schedule.reminders().map { it.time() })
        assertEquals(listOf(first, second), schedule.reminders().map { it.trip() })
        // The last stage ends 20 minutes after it starts, so the removal time is 60 minutes after
        // the trip starts.
        assertEquals(second.endTime, schedule.removalTime())
        // a reminder whose time has passed is not set
        assertFalse(ReminderSchedule(Trip(listOf(first), DateTime.now().plusMinutes(5)), 10).hasReminders())
    }

    @Test
    fun notificationNamesTheLineTheStageAndTheDestination() {
        val context = RuntimeEnvironment.getApplication()
        val bundle = TripNotificationFactory(trip).createBundle(context, second)
        // Bus mode gives Buss, followed by the line code and the stage's front text.
        assertEquals("Buss 12 mot Sentrum", bundle.getString("contentTitle"))
        // The second of two stages is named as stage 2 of 2.
        assertEquals("Etappe 2 av 2 på reisen til Hytta", bundle.getString("contentExtraText"))
        assertEquals(R.drawable.ic_place_bus_white, bundle.getInt("smallIcon"))
        assertEquals(0xff0000, bundle.getInt("lineColor"))
        assertEquals("12", bundle.getString("lineNumber"))
        assertEquals(12, bundle.getInt("searchId"))
        // With a single stage the stage count is left out.
        assertEquals("Reisen til Hytta",
            TripNotificationFactory(Trip(listOf(first), start)).createBundle(context, first).getString("contentExtraText"))
    }
}
