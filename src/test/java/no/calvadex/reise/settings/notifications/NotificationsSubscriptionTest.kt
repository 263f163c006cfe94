/*
 * Follows the notifications switch through NotificationsSettingsJobService to
 * StandInServer.subscribers, a set the tests fill and read as the subscribed tokens.
 * runScheduledJob takes the one pending job from JobScheduler, runs it on a service built by
 * Robolectric, waits for it to finish and then cancels all jobs, so each later call sees only a
 * newly scheduled job.
 */
package no.calvadex.reise.settings.notifications

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.settings.notifications.NotificationPreferences
import com.google.firebase.messaging.FirebaseMessaging
import no.calvadex.reise.settings.SettingsActivity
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
import standin.StandInServer
import testing.Screens

/** The disruption-notification switch schedules the job, and the job subscribes the messaging token at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class NotificationsSubscriptionTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * token.result reads the Task's result without waiting, so the task must already be complete
     * when the test class is created.
     */
    private val token = FirebaseMessaging.getInstance().token.result

    @Before
    fun server() {
        Screens.server()
        // The set is static state, so it is emptied before each test.
        StandInServer.subscribers.clear()
    }

    /** Runs the job the scheduler holds, the way the system does, until it finishes. */
    private fun runScheduledJob() {
        // single() fails unless exactly one job is pending.
        val job = context.getSystemService(JobScheduler::class.java).allPendingJobs.single()
        val service = Robolectric.buildService(NotificationsSettingsJobService::class.java).create().get()
        val params = JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null)
        // onStartJob returning true means the work goes on in the background, so its end is
        // awaited through isJobFinished.
        assertTrue(service.onStartJob(params))
        assertTrue(Screens.waitFor { shadowOf(service).isJobFinished })
        assertFalse(shadowOf(service).isRescheduleNeeded)
        context.getSystemService(JobScheduler::class.java).cancelAll()
    }

    @Test
    fun theSwitchSubscribesAndCancelsTheToken() {
        val intent = Intent(context, SettingsActivity::class.java).setData(Uri.parse("no.calvadex.reise.settings.notifications"))
        val page = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        Screens.click(page, "Varsle om store trafikkavvik") // on by default: now off
        // The token is added first so that the job removing it can be seen.
        StandInServer.subscribers.add(token)
        runScheduledJob()
        assertFalse(StandInServer.subscribers.contains(token))

        Screens.click(page, "Varsle om store trafikkavvik")
        runScheduledJob()
        assertEquals(setOf(token), StandInServer.subscribers)
    }

    @Test
    fun aChangedTokenCancelsTheOldOne() {
        // The stored id differs from the current token, so the job has to cancel "old-token" at
        // the server, subscribe the current one and store it.
        NotificationPreferences.setFirebaseInstanceId(context, "old-token")
        StandInServer.subscribers.add("old-token")
        NotificationsSettingsJobService.ensureScheduled(context, immediately = true)
        runScheduledJob()
        assertEquals(setOf(token), StandInServer.subscribers)
        assertEquals(token, NotificationPreferences.getFirebaseInstanceId(context))
    }
}
