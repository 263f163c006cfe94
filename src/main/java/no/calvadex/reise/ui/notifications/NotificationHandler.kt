/*
 * Schedules trip reminder alarms through AlarmManager and turns each fired alarm back into a
 * posted notification. scheduleForSearch registers one exact alarm per reminder, plus a final
 * removal alarm. Each alarm later arrives in onReceive, which does one of two things: for action 1
 * it cancels the notification and hands the search id to Favorites; otherwise it loads the stored
 * trip on a background thread and posts a notification built from the bundle's text and icon
 * extras. Alarms are told apart by request code and by an intent type made from the search id and
 * request code, and cancelAlarm rebuilds the same pair to cancel one. The notification id is the
 * search id, so later reminders for a search replace its earlier one.
 */
package no.calvadex.reise.ui.notifications

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import dates.DateFormats
import app.extensions.ViewExtKt.toBitmap
import favorites.FavoriteTrip
import favorites.ReminderSchedule
import favorites.TripNotificationFactory
import javax.inject.Inject
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.MainApplication
import no.calvadex.reise.model.entur.TravelSearch
import no.calvadex.reise.model.entur.TripPattern
import no.calvadex.reise.persistence.Favorites
import no.calvadex.reise.persistence.room.database.KKReiseDatabase
import no.calvadex.reise.travel.results.TravelResultsActivity
import no.calvadex.reise.travel.stages.TravelStagesActivity
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.debug
import org.jetbrains.anko.dip
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.error
import org.joda.time.DateTime
import utils.IconFactory
import app.format.getColorCompat

/**
 * Handle sending out reminder notifications via the AlarmManager
 */
class NotificationHandler : BroadcastReceiver(), AnkoLogger {

    /**
     * Filled by the inject call at the top of onReceive; being lateinit, reading it before that
     * call throws.
     */
    @Inject
    lateinit var db: KKReiseDatabase

    /**
     * Dispatches on the BROADCAST_ACTION extra. A value of 1 means remove, and anything else,
     * including a missing key read as -1, means build and post a reminder. An intent without
     * extras is ignored.
     */
    override fun onReceive(context: Context, intent: Intent) {
        debug("onReceive")
        // Must come before db is handed to runAsync below.
        MainApplication.component.inject(this)

        val extras = intent.extras ?: return

        val notificationSummary = extras.getString("NOTIFICATION_SUMMARY")
        val broadcastAction =
            if (extras.containsKey("BROADCAST_ACTION")) extras.getInt("BROADCAST_ACTION") else -1
        // A missing key reads as 0.
        val searchId = extras.getInt("searchId")

        debug {
            "Incoming. Summary of broadcast: " + notificationSummary + " at " + DateTime().toString(DateFormats.formatter("HH:mm:ss")) + " (action is " + broadcastAction + "), search id is " + searchId
        }

        // Action 1 removes the notification of this search
        if (broadcastAction == 1) {
            // searchId serves as the notification id here, matching the id passed to notify in
            // runAsync.
            removeNotification(context, searchId)
        } else {
            // The notification is built off the main thread because building it starts with a
            // database read.
            runAsync(context, extras, db)
        }
    }

    companion object : AnkoLogger {

        /**
         * Companion logs use this tag, e.g. "NotificationHandlercomp", separate from the receiver
         * instance's own logger tag.
         */
        private val TAG = NotificationHandler::class.java.simpleName + "comp"

        override val loggerTag: String
            get() = TAG

        /**
         * Nothing is scheduled when the search has no tripPattern or the schedule reports no
         * reminders; in that case the removal alarm is skipped as well.
         */
        fun scheduleForSearch(search: TravelSearch, context: Context) {
            if (search.tripPattern == null) return

            val favoriteTrip = FavoriteTrip(search)
            val schedule = ReminderSchedule(
                favoriteTrip, search.reminderMinutes
            )

            if (!schedule.hasReminders()) {
                return
            }

            /*
             * Now schedule all reminders in the list
             */
            val notificationFactory = TripNotificationFactory(favoriteTrip)
            // Each reminder supplies its own time, trip and request code; the bundle carries the
            // notification texts and icon data that runAsync later reads back.
            for (r in schedule.reminders()) {
                scheduleAlarm(
                    context,
                    notificationFactory.createBundle(context, r.trip()),
                    r.time().millis,
                    "update to notification",
                    r.requestCode()
                )
            }

            /*
             * Add a request to remove this trip later
             */
            val extras = Bundle()
            // Action 1 makes onReceive route this alarm to removeNotification instead of posting a
            // reminder.
            extras.putInt("BROADCAST_ACTION", 1)
            extras.putInt("searchId", favoriteTrip.id)
            // Request code 100 is shared by every search's removal alarm, but the intent type
            // still differs per search (search id 42 gives type "42100"), so the PendingIntents of
            // different searches stay apart.
            scheduleAlarm(
                context,
                extras,
                schedule.removalTime().millis,
                "removal of notification",
                100
            )
        }

        /**
         * Remove a posted notification and remove the trip from favorites.
         */
        fun removeNotification(context: Context, requestCode: Int) {
            // Cancels the posted notification first, then passes the same id on to
            // Favorites.rescheduleNotification through removeFavorite.
            debug { "Removal of travel with id: $requestCode" }

            /*
             * 1. Remove from notification list
             */
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(requestCode)

            /*
             * 2. Remove from Favorites
             */
            removeFavorite(context, requestCode)
        }

        /**
         * Remove scheduled notifications for all stages in the trip
         *
         * @param requestCode The search id
         */
        fun cancelStageEvents(context: Context, tripPattern: TripPattern, requestCode: Int) {
            // The first leg uses 200 plus the search id, and each later leg uses the search id
            // plus its index: for search 42 with three legs the codes are 242, 43 and 44. An empty
            // leg list cancels nothing.
            for (i in tripPattern.operationalLegs.indices) {
                var code = requestCode + i
                if (i == 0) code = 200 + requestCode
                debug {
                    "Removal of scheduled event for travel $requestCode. Stage number ${i + 1} was removed."
                }
                // These codes must equal the ones the stage alarms were scheduled with, since
                // cancelAlarm rebuilds the PendingIntent from the code and type alone.
                cancelAlarm(context, code, requestCode)
            }
        }

        private fun cancelAlarm(context: Context, requestCode: Int, searchId: Int) {
            val m = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Extras are left out because they take no part in intent matching; only the
            // component, the type and the request code have to agree with the scheduled alarm.
            val i = Intent(context, NotificationHandler::class.java)
            // The same type as the scheduled intent, without which the alarm would not match
            i.type = "" + searchId + requestCode
            m.cancel(
                PendingIntent.getBroadcast(
                    context,
                    requestCode,
                    i,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }

        /**
         * Second step of removeNotification; Favorites receives the search id and the context.
         */
        private fun removeFavorite(context: Context, searchId: Int) {
            Favorites.getInstance().rescheduleNotification(searchId, context)
        }

        /**
         * Adds NOTIFICATION_SUMMARY to the caller's bundle in place and wraps the bundle in a
         * broadcast to this receiver that fires at the given epoch-millisecond time.
         */
        private fun scheduleAlarm(
            context: Context,
            extras: Bundle,
            time: Long,
            message: String,
            requestCode: Int
        ) {
            val m = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            /*
             * Add notification info to bundle,
             * add the bundle to a new intent
             * and schedule
             */
            extras.putString("NOTIFICATION_SUMMARY", message)
            val i = Intent(context, NotificationHandler::class.java)
            i.putExtras(extras)
            // The type is the bundle's searchId followed by the request code as text; for example,
            // search 42 and code 3 give "423". This makes intents with equal request codes differ
            // for matching, and cancelAlarm rebuilds the type the same way.
            i.type = "" + extras.getInt("searchId") + requestCode //For unique Intent

            val pIntent: PendingIntent
            // setExactAndAllowWhileIdle exists from API 23 and lets the alarm fire in Doze; older
            // devices use setExact. RTC_WAKEUP alarms wake a sleeping device.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pIntent = PendingIntent.getBroadcast(
                    context, requestCode, i,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
                // The time is wall-clock milliseconds since the epoch, as RTC_WAKEUP expects.
                m.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pIntent)
            } else {
                pIntent = PendingIntent.getBroadcast(
                    context, requestCode, i,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
                m.setExact(AlarmManager.RTC_WAKEUP, time, pIntent)
            }

            // Used only to format the two times in the debug line.
            val f = DateFormats.formatter("HH:mm:ss")
            debug {
                "Scheduling event for " + message + " at " + DateTime(time).toString(f) + " (now is " + DateTime().toString(f) + ") - requestCode " + requestCode + " - search id " + extras.getInt(
                    "searchId"
                )
            }
        }

        /**
         * Runs on a background thread. It loads the stored entity for the search id, converts it
         * with Favorites.toTravelSearch, and stops without notifying when that returns null.
         * Otherwise it reads smallIcon, contentTitle, contentText, contentExtraText and lineColor
         * from the alarm's extras, builds a high-priority reminder and posts it under the search
         * id.
         */
        private fun runAsync(context: Context, extras: Bundle, database: KKReiseDatabase) {
            doAsync {
                val searchId = extras.getInt("searchId")

                /*
                 * 1. Get TripPlan from Favorites
                 * 2. Send reminder for current TripPlan
                 */
                database.settingsDao.run {
                    val tripPlanEntity = getPlaceDetails(searchId)
                    val tripPlan = Favorites.getInstance().toTravelSearch(tripPlanEntity)

                    if (tripPlan == null) {
                        // Leaves only the run block, which ends the async work without posting
                        // anything.
                        return@run
                    }

                    /*
                     * Create notification
                     */
                    val smallIcon = extras.getInt("smallIcon")
                    val nTitle = extras.getString("contentTitle")
                    val nText = extras.getString("contentText")
                    val nExtraText = extras.getString("contentExtraText")

                    /*
                     * Create a square image containing a colored icon, and set as largeIcon
                     */
                    var largeIconAdded = false
                    // Never attached to a window; it exists only to be drawn into the large icon
                    // bitmap.
                    val imageView = AppCompatImageView(context)
                    // largeIconAdded becomes true only when the resource loads; a missing resource
                    // is logged and the notification is still posted, just without a large icon.
                    try {
                        imageView.setImageResource(smallIcon)
                        // 8 dp of padding keeps the icon inset from the edge of the colored
                        // square.
                        val padding = context.dip(8)
                        imageView.setPadding(padding, padding, padding, padding)
                        largeIconAdded = true
                    } catch (e: Resources.NotFoundException) {
                        Companion.error("largeIcon resource ID was not available", e)
                    }

                    try {
                        // Only the default R.color.bus is resolved as a color resource; any other
                        // lineColor is used as an already resolved ARGB value.
                        var iconColorId = extras.getInt("lineColor", R.color.bus)
                        // R. color was passed, resolve color resource
                        if (iconColorId == R.color.bus) iconColorId = context.getColorCompat(iconColorId)
                        imageView.setBackgroundColor(iconColorId)
                    } catch (e: Exception) {
                        // A failing color lookup is logged and leaves the square without a
                        // background color.
                        Companion.error("Error in showNotification", e)
                    }

                    /*
                     * Accent color of the notification
                     */
                    val textColor: Int = context.getColorCompat(R.color.ruter_antrasitt_dark)

                    /*
                     * Expanded view shows the text followed by the extra text
                     */
                    val expandedStyle = NotificationCompat.BigTextStyle()
                    // A null content text becomes empty, so the expanded view then begins with the
                    // newline followed by the extra text.
                    val bigTextString =
                        (if (nText == null) "" else nText) + '\n' + nExtraText
                    expandedStyle.bigText(bigTextString)
                    // DEFAULT_ALL requests the default sound, vibration and lights for this
                    // reminder.
                    val nBuilder = NotificationCompat.Builder(
                        context,
                        context.getString(R.string.travel_notification_channel_id)
                    )
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(nTitle)
                        .setContentText(nText)
                        .setSubText(context.getString(R.string.planned_journey))
                        .setStyle(expandedStyle)
                        .setColor(textColor)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setDefaults(NotificationCompat.DEFAULT_ALL)
                        .setCategory(NotificationCompat.CATEGORY_REMINDER)

                    // The 40 dp square is rendered from the off-screen view, so the colored
                    // background fills the square and the icon sits inside its 8 dp padding.
                    if (largeIconAdded) {
                        val largeIconDp = 40 //dp
                        val largeIconPx = context.dip(largeIconDp)
                        val bm = toBitmap(imageView, largeIconPx, largeIconPx)
                        val bma = IconFactory.fromBitmap(bm)
                        nBuilder.setLargeIcon(bma)
                    }

                    /*
                     * Add an intent to show the details for this trip
                     */
                    val resultIntent = TravelStagesActivity.createIntentWithSearchId(context, searchId)

                    /* Set up the back stack */
                    TaskStackBuilder.create(context)
                        .addParentStack(TravelStagesActivity::class.java)
                        .addNextIntent(resultIntent)
                        .run {
                            // The intent at index 1 of the built stack gets its extras replaced by
                            // those of a results intent for the trip's from and to places.
                            editIntentAt(1)?.replaceExtras(
                                TravelResultsActivity.createIntent(
                                    context,
                                    tripPlan.fromPlace,
                                    tripPlan.toPlace
                                )
                            )
                            // Uses the search id as request code with FLAG_UPDATE_CURRENT, so a
                            // later reminder for the same search updates the extras of the
                            // existing PendingIntent rather than keeping stale ones.
                            nBuilder.setContentIntent(this.getPendingIntent(searchId,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                        }

                    val notification = nBuilder.build()

                    /*
                     * Notify
                     */
                    val nManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Posting under the search id replaces any earlier reminder for the same
                    // search, and removeNotification cancels by this same id.
                    nManager.notify(searchId, notification)
                }
            }
        }
    }
}
