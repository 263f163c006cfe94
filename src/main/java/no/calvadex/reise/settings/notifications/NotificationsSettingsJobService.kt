/*
 * Sends the device's Firebase messaging token and its notification choice to a backend, from a
 * JobService that runs whenever the network is available. The companion schedules the job at once
 * or when the last check-in is more than a day old. It stores the on/off flag as 1 or 0 in the job
 * extras and records a new check-in time. When the job runs, it fetches the token, calls either
 * updateSetting or updateAllSettings depending on that flag, and reports the outcome through
 * jobFinished. Pending calls are kept in a CompositeDisposable, so onStopJob can cancel them.
 */
package no.calvadex.reise.settings.notifications

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import com.google.firebase.messaging.FirebaseMessaging
import app.format.Logger
import app.format.applyDefaultSchedulersCompletable
import javax.inject.Inject
import logging.Loggable
import io.reactivex.rxkotlin.addTo as a
import no.calvadex.reise.MainApplication
import app.settings.notifications.NotificationApi
import app.settings.notifications.NotificationPreferences
import org.joda.time.DateTime
import io.reactivex.disposables.CompositeDisposable as a_2

class NotificationsSettingsJobService: JobService(), Loggable {

    companion object Scheduler {

        /**
         * Schedules the job right away when [immediately] is set, otherwise only when the
         * stored check-in time calls for it.
         */
        fun ensureScheduled(context: Context, immediately: Boolean) {
            // For example, a check-in 25 hours old plus one day is already in the past, so the job
            // is scheduled; a check-in 2 hours old is not.
            if (immediately ||
                    NotificationPreferences.getCheckInTime(context).plusDays(1).isBeforeNow) {
                scheduleJob(context,
                        NotificationPreferences.isMajorDisruptionsEnabled(context))
            }
        }

        private fun scheduleJob(context: Context, notificationsEnabled: Boolean) {
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            // The fixed job id means scheduling again replaces any pending job with that id
            // instead of adding a second one.
            val jobInfo = JobInfo.Builder(1911423981,
                    ComponentName(context, NotificationsSettingsJobService::class.java))
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setOverrideDeadline(0)
                    .setExtras(PersistableBundle().also {
                        it.putInt("notificationsEnabled", notificationsEnabled.toInt())
                    })
                    .build()
            jobScheduler.schedule(jobInfo)

            // The check-in time is stamped when the job is scheduled, not when it finishes, which
            // holds off further non-immediate scheduling for a day.
            NotificationPreferences.setCheckInTime(context, DateTime.now())
        }

    }

    @Inject
    lateinit var api: NotificationApi
    private val tokenStore = a_2()

    override fun onCreate() {
        super.onCreate()
        // Injection happens here so api is set before onStartJob uses it.
        MainApplication.component.inject(this)
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // Disposing the pending calls stops their callbacks from calling jobFinished after a stop.
        // Returning true asks the scheduler to run the job again later.
        tokenStore.clear()
        return true
    }

    override fun onStartJob(params: JobParameters): Boolean {
        if (!params.extras.containsKey("notificationsEnabled")) {
            Logger.log(loggerTag, "Job extras is missing key \"notificationsEnabled\"")
            // Returning false tells the scheduler the job is already over, with no retry.
            return false
        }

        FirebaseMessaging.getInstance().token
                .addOnSuccessListener { token ->
                    val subscribeToFreeKortReminders = isSubscriptionWanted()
                    val notificationsEnabled = params.extras.getInt("notificationsEnabled")
                            .toBoolean()

                    if (notificationsEnabled) {
                        api.updateSetting(token, NotificationPreferences
                                .getFirebaseInstanceId(this).let {
                                    // The stored id is sent only when it exists and differs from
                                    // the new token. A stored "x" with token "y" sends "x"; a
                                    // missing id, or one equal to "y", sends null.
                                    if (it == null || it == token) null else it
                                }, subscribeToFreeKortReminders)
                                .applyDefaultSchedulersCompletable()
                                .doOnSuccess {
                                    // The token is saved only after a successful update, so the
                                    // next run compares against the last token the backend
                                    // accepted.
                                    NotificationPreferences.setFirebaseInstanceId(this, token)
                                }
                                .subscribe({
                                    // The emitted Boolean decides rescheduling: false asks for a
                                    // retry, and an error always asks for one.
                                    jobFinished(params, !it)
                                }, {
                                    Logger.log(loggerTag, "Failed subscribing to notifications " + it)
                                    jobFinished(params, true)
                                })
                                .a(tokenStore)
                    } else {
                        api.updateAllSettings(token, subscribeToFreeKortReminders)
                                .applyDefaultSchedulersCompletable()
                                .subscribe({
                                    jobFinished(params, !it)
                                }, {
                                    Logger.log(loggerTag, "Failed unsubscribing to notifications " + it)
                                    jobFinished(params, true)
                                })
                                .a(tokenStore)
                    }
                }
                .addOnFailureListener {
                    Logger.log(loggerTag, "Failed fetching token " + it)
                    jobFinished(params, true)
                }
        // True keeps the job running while the token fetch and network call finish; each path ends
        // it through jobFinished.
        return true
    }

    private fun isSubscriptionWanted(): Boolean {
        return false
    }

}

/**
 * Stores the flag as 1 or 0 in the extras; toBoolean below reads any non-zero value as true.
 */
private fun Boolean.toInt(): Int = if (this) 1 else 0

private fun Int.toBoolean(): Boolean = this != 0
