/*
 * Publishes the user's most recently used stops as Android launcher shortcuts, and triggers an app
 * version check. attach must run first: it stores the view that supplies the Context and injects
 * the database and version API. updateShortcuts reads recent places from the database on the io
 * scheduler, turns each stop into a ShortcutInfo with createShortcut, and sets up to five as
 * dynamic shortcuts. All subscriptions go into one CompositeDisposable, which dispose cancels.
 */
package app.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.graphics.drawable.IconCompat
import app.extensions.toBitmap
import app.favorites.toPlace
import app.format.Logger
import app.util.applyDefaultSchedulers
import app.util.Loggable
import app.util.dpToPx
import app.util.logError
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import no.calvadex.reise.MainApplication
import no.calvadex.reise.departures.DeparturesActivity
import no.calvadex.reise.model.entur.StopPlace
import no.calvadex.reise.persistence.room.database.KKReiseDatabase
import travel.view.StopPlaceView

class AppShortcutUpdater : Loggable {

    @Inject
    lateinit var db: KKReiseDatabase

    @Inject
    lateinit var appVersionApi: AppVersionApi

    /**
     * Stays null unless updateShortcuts runs on API 25 or higher, so every shortcut call below is
     * skipped on older devices.
     */
    private var shortcutManager: ShortcutManager? = null

    private lateinit var view: ShortcutsView

    /**
     * Holds every subscription so that dispose can end them all together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Injection happens here, so db and appVersionApi are only usable after attach has been
     * called.
     */
    fun attach(view: ShortcutsView) {
        this.view = view
        MainApplication.component.inject(this)
    }

    fun checkAppVersion() {
        appVersionApi
            .checkAppVersion()
            .applyDefaultSchedulers()
            .subscribe(
                { Logger.debugLog(loggerTag, "Called checkAppVersion") },
                { logError("Failed checking app version") }
            )
            .addTo(disposables)
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    fun updateShortcuts() {
        // A runtime check is still needed because the annotation does not stop the method from
        // being called on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            shortcutManager = view.getContext().getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
        }

        shortcutManager?.run {

            db.myPlaceDao
                .getRecentPlaces()
                .doOnSubscribe {
                    // If there are no dynamic shortcuts but some are pinned, a second query
                    // rebuilds the recent-stop shortcuts so the pinned ones get current labels and
                    // icons.
                    if (dynamicShortcuts.size == 0 && pinnedShortcuts.size > 0) {
                        db.myPlaceDao
                            .getRecentPlaces()
                            .map { recent ->
                                val shortcutList = recent
                                    .sortedByDescending { it.recentPlace?.timeStamp }
                                    .mapNotNull { relation ->
                                        (relation.places?.firstOrNull()?.toPlace() as? StopPlace)
                                            ?.let { createShortcut(it) }
                                    }

                                // Inside run this resolves to ShortcutManager.updateShortcuts,
                                // which only changes shortcuts whose ids already exist.
                                updateShortcuts(shortcutList)
                            }
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { },
                                { logError("Failed updating pinned app shortcuts") }
                            )
                            .addTo(disposables)
                    }
                }
                .map {
                    // Only stops are kept, newest first, and null timestamps sort last. For
                    // example, eight recent stops yield eight shortcuts, and take(5) sets only the
                    // five newest.
                    it
                        .asSequence()
                        .filter { it.places?.firstOrNull()?.toPlace() is StopPlace }
                        .sortedByDescending { it.recentPlace?.timeStamp }
                        .map { createShortcut(it.places?.firstOrNull()?.toPlace() as StopPlace) }
                        .toList()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    { shortcutList ->
                        setDynamicShortcuts(shortcutList.take(5))
                    },
                    { logError("Failed fetching recent stops for app shortcuts") }
                )
                .addTo(disposables)
        }
    }

    private fun createShortcut(place: StopPlace) : ShortcutInfo {
        val intent = DeparturesActivity.createIntent(view.getContext(), place)
        // NEW_TASK with CLEAR_TASK makes a launch from the launcher open the departures screen in
        // a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.action = Intent.ACTION_VIEW
        // A shortcut keeps only persistable extras: the stop goes as its id, name and modes.
        intent.removeExtra("PLACE")
        intent.putExtra("STOP_ID", place.id).putExtra("STOP_NAME", place.name)
            .putExtra("STOP_MODES", place.transportModes.map { it.name }.toTypedArray())

        // The 108 dp size is converted to pixels, and the stop's view is rendered into a square
        // bitmap for the icon.
        val logoSize = dpToPx(view.getContext(), 108)
        val logoView = StopPlaceView(view.getContext())
        logoView.setStop(place)
        val bitmap = logoView.toBitmap(logoSize, logoSize)

        // The stop id is the shortcut id, so the same stop always maps to the same shortcut.
        return ShortcutInfo.Builder(view.getContext(), place.id)
            .setShortLabel(place.name)
            .setIcon(IconCompat.createWithBitmap(bitmap).toIcon())
            .setIntent(intent)
            .build()
    }

    /**
     * After this the updater cannot reuse the same CompositeDisposable, because a disposed one
     * drops any later additions.
     */
    fun dispose() {
        disposables.dispose()
    }
}
