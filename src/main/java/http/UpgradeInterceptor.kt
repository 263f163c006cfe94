/*
 * An OkHttp interceptor that reads every response on its way back to the caller and returns it
 * unchanged. When the `X-PreferredVersion` header is higher than the built-in version code, it
 * shows an upgrade dialog on the most recently resumed activity, which it tracks through lifecycle
 * callbacks registered in `init`. The dialog appears at most once per throttle window, using a
 * timestamp kept in default shared preferences. The `dialog` field in the companion object is
 * shared by all instances, so only one dialog is open at a time. A 426 response starts
 * `BlockAppActivity` as a new task.
 */
package http

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.blockapp.BlockAppActivity
import okhttp3.Interceptor
import okhttp3.Response
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat
import org.jetbrains.anko.browse
import org.jetbrains.anko.debug
import java.lang.ref.WeakReference

class UpgradeInterceptor(private val context: Context) : Interceptor, AnkoLogger {

    /**
     * Replaced on every activity resume. It is held weakly so a finished activity can still be
     * collected. While it is null or cleared, no dialog is shown.
     */
    private var activityRef: WeakReference<Activity?>? = null

    /**
     * Registered on the application context so that resumes of any activity in the process update
     * `activityRef`.
     */
    init {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                activityRef = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // The network call finishes first, and every check below runs on the interceptor's calling
        // thread before the response is handed back.
        val response = chain.proceed(chain.request())
        debug {
            """
            X-PreferredVersion: ${response.header("X-PreferredVersion")}
            App version code: $APP_VERSION_CODE
            shouldShowUpgradeDialog(): ${shouldShowUpgradeDialog()}
        """.trimIndent()
        }
        val preferredVersion = response.header("X-PreferredVersion")

        // A header that is not numeric makes `toInt` throw `NumberFormatException` out of
        // `intercept`. For example, "416" is greater than 415 and enters the dialog path, while
        // "415" does nothing.
        if (preferredVersion != null && preferredVersion.toInt() > APP_VERSION_CODE) {
            // This first check avoids posting to the UI thread when nothing would be shown.
            // `showUpgradeDialog` repeats the check, because several responses can pass it at the
            // same moment.
            if (shouldShowUpgradeDialog() && dialog == null) showUpgradeDialog()
        }

        // 426 is HTTP Upgrade Required. `NEW_TASK` is added because `context` may not be an
        // activity, and starting an activity from one needs that flag. The response is still
        // returned afterwards.
        if (response.code == 426) {
            val blockAppIntent = BlockAppActivity.createIntent(context)
            blockAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(blockAppIntent)
        }

        return response
    }

    private fun storeDialogShownTime() {
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit().putLong(SHOW_UPDATE_DIALOG_TIMESTAMP, System.currentTimeMillis())
            .apply()
    }

    /**
     * The hour difference uses integer division, so 24 h 59 min gives 24, which is not above 24.
     * Showing again actually needs 25 full hours (90,000,000 ms / 3,600,000 = 25). The default of
     * 0 means a dialog that was never shown always passes.
     */
    private fun shouldShowUpgradeDialog(): Boolean {
        val lastTimeUpgradeDialogShown = PreferenceManager.getDefaultSharedPreferences(context)
            .getLong(SHOW_UPDATE_DIALOG_TIMESTAMP, 0)
        val now = System.currentTimeMillis()
        debug {
            """
                Upgrade dialog last shown: $lastTimeUpgradeDialogShown
                Now is:                    ${System.currentTimeMillis()}
                Diff in hours:             ${(now - lastTimeUpgradeDialogShown) / (1000 * 60 * 60)}
            """.trimIndent()
        }
        return ((now - lastTimeUpgradeDialogShown) / (1000 * 60 * 60) > 24) // show again only after more than 24 hours
    }

    private fun showUpgradeDialog() {
        // If no activity is available, nothing happens and no timestamp is stored, so a later
        // response tries again.
        activityRef?.get()?.let { activity ->
            activity.runOnUiThread {
                // Checked again on the UI thread, because several queued runnables from parallel
                // responses could otherwise open duplicate dialogs.
                if (dialog != null || !shouldShowUpgradeDialog()) return@runOnUiThread
                dialog = activity.alert(Appcompat) {
                    titleResource = R.string.upgrade_recommended_title
                    message = activity.getString(R.string.upgrade_recommended_text, activity.getString(R.string.app_name))

                    positiveButton(R.string.upgrade_recommended_positive_button) {
                        // `browse` returns false when no app can open the URL, and then the
                        // fallback URL is tried.
                        if (!activity.browse(activity.getString(R.string.market_url))) {
                            activity.browse(activity.getString(R.string.missing_play_store_market_url))
                        }
                        // Each way of closing the dialog clears the shared field, so a later
                        // response can show it again once the time check passes.
                        dialog = null
                    }

                    negativeButton(R.string.upgrade_recommended_negative_button) {
                        dialog = null
                    }
                    onCancelled {
                        dialog = null
                    }
                }.show()
                // The timestamp is written only after a dialog was actually shown, which starts
                // the throttle window from that moment.
                storeDialogShownTime()
            }
        }
    }

    companion object {

        private const val SHOW_UPDATE_DIALOG_TIMESTAMP = "showUpgradeDialogTimestamp"

        private const val APP_VERSION_CODE = 415

        /**
         * Non-null while an upgrade dialog is open. It is read on network threads and written on
         * the UI thread.
         */
        private var dialog: DialogInterface? = null
    }
}
