/*
 * Presenter that runs favorites, database, preference and calendar work through Rx chains or
 * background tasks and reports each result to an attached TravelSearchView. attachView must run
 * first, because it sets the lateinit view and injects db, and the other methods read view
 * (fetchPlannedTravel also reads db). Each Rx subscription is added to one shared
 * CompositeDisposable, which dispose clears. A boolean reminder-tip flag lives in a private
 * preferences file that one method reads and another turns off.
 */
package app.travel.planned

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.provider.CalendarContract
import app.format.Logger
import app.format.applyDefaultSchedulersCompletable
import app.format.applyDefaultSchedulersSingle
import javax.inject.Inject
import org.jetbrains.anko.AnkoLogger as Loggable
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import no.calvadex.reise.MainApplication
import no.calvadex.reise.model.entur.TravelSearch
import no.calvadex.reise.persistence.Favorites
import no.calvadex.reise.persistence.room.database.KKReiseDatabase
import no.calvadex.reise.travel.stages.TravelStagesActivity
import io.reactivex.Completable
import io.reactivex.Single
import org.joda.time.DateTime
import io.reactivex.disposables.CompositeDisposable
import errors.RuterError
import io.reactivex.rxkotlin.addTo

class PlannedTravelPresenter : Loggable {

    @Inject
    lateinit var db: KKReiseDatabase

    private lateinit var view: TravelSearchView
    /**
     * Collects every Rx subscription made here so that dispose can cancel work still pending.
     */
    private val disposables = CompositeDisposable()
    private val favorites = Favorites.getInstance()

    companion object {
        // Both preference methods must open this same file name, or the flag written by
        // clearReminderTip would never be read.
        private fun openPreferences(context: Context) : SharedPreferences =
                context.getSharedPreferences("travelStagesPreference", Context.MODE_PRIVATE)
    }

    fun attachView(view: TravelSearchView) {
        this.view = view
        // Injection fills db, so fetchPlannedTravel only works after this call.
        MainApplication.component.inject(this)
    }

    fun checkIfTravelIsSaved(travelSearch: TravelSearch) {
        Single
                .defer { Single.just(favorites.isSearchSaved(travelSearch)) }
                .applyDefaultSchedulersSingle()
                .subscribe ({ isSaved: Boolean ->
                    view.setResultCount(if (isSaved) travelSearch.id() else null)
                }, { error: Throwable ->
                    Logger.log(loggerTag, "Failed to check if travel was saved $error")
                })
                .addTo(disposables)
    }

    fun fetchPlannedTravel(departureStationId: Int) {
        Single.defer {
                    // getPlaceDetails is called inside defer, so the database read happens only on
                    // subscription.
                    db.settingsDao.getPlaceDetails(departureStationId).let { Single.just(it) }
                }
                .applyDefaultSchedulersSingle()
                .subscribe ({ plannedStation ->
                    val search = favorites.toTravelSearch(plannedStation)
                    view.showSearch(search)
                }, { error: Throwable ->
                    Logger.log(loggerTag, "Failed fetching planned travel $error")
                })
                .addTo(disposables)
    }

    fun togglePlannedTravel(travelSearch: TravelSearch) {
        Single
                .defer {
                    // Example: a saved travel emits listOf(true) and calls setLoading(true). An
                    // unsaved travel ending in the future emits listOf(false). An unsaved travel
                    // that ended yesterday emits an empty list.
                    favorites.isSearchSaved(travelSearch).let {
                        // An unsaved travel whose trip has already ended yields no state
                        if (!it && travelSearch.tripPattern?.endTime?.isBefore(DateTime.now()) == true) {
                            // An empty result makes the subscriber skip setLoading, so the view is
                            // left unchanged.
                            Single.just(emptyList<Boolean>())
                        } else {
                            Single.just(listOf(it))
                        }
                    }
                }
                .applyDefaultSchedulersSingle()
                .subscribe ({ isSaved ->
                    isSaved.firstOrNull()?.let { view.setLoading(it) }
                }, { error: Throwable ->
                    Logger.log(loggerTag, "Failed toggling planned travel $error")
                })
                .addTo(disposables)
    }

    @SuppressLint("MissingPermission")
    fun saveTravel(travelToSave: TravelSearch) {
        Completable
                .fromAction {
                    favorites.saveSearch(travelToSave, view.context)
                }
                .andThen(Single.just(-1L))
                .applyDefaultSchedulersSingle()
                .subscribe ({ calendarEventId: Long ->
                    view.onCalendarEventSaved(calendarEventId, TravelStagesActivity.getTripSavedResId())
                }, { error: Throwable ->
                    view.setSelectedTab(TravelStagesActivity.getTripSavedFailResId())
                    Logger.log(loggerTag, "Failed saving planned travel $error")
                })
                .addTo(disposables)
    }

    fun clearReminderTip() {
        // apply writes the change in the background, and false keeps showReminderTipIfNeeded from
        // showing the empty state afterwards.
        openPreferences(view.context).edit().putBoolean("shouldShowReminderTipBubble", false).apply()
    }

    fun showReminderTipIfNeeded() {
        // The preference is read off the main thread by doAsync, and uiThread returns to the main
        // thread before touching the view. The default true shows the state until clearReminderTip
        // runs.
        doAsync {
            val shouldShowReminderTipBubble: Boolean =
                    openPreferences(view.context).getBoolean("shouldShowReminderTipBubble", true)

            uiThread {
                if (shouldShowReminderTipBubble) {
                    view.showEmptyState()
                }
            }
        }
    }

    fun deletePlannedTravel(travelToRemove: TravelSearch) {
        Completable
                .fromAction {
                    // The notification is cancelled before the calendar step, so it is already
                    // gone even if the delete below throws.
                    favorites.cancelNotification(travelToRemove, view.context)

                    // -1 means the travel has no calendar event
                    if(travelToRemove.calendarEventId != -1L) {
                        // Appending the id to the events URI targets a single event row, so delete
                        // needs no selection arguments.
                        val uri: Uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, travelToRemove.calendarEventId)
                        view.context.contentResolver.delete(uri, null, null)
                    }
                }
                .applyDefaultSchedulersCompletable()
                .subscribe ({
                    view.showRetry()
                }, { error: Throwable ->
                    Logger.log(loggerTag, "Failed deleting event from calendar $error")
                    // Any failure in the action, including the content resolver delete, reaches
                    // the view as this fixed error code.
                    view.showError(RuterError(553))
                })
                .addTo(disposables)
    }

    fun dispose() {
        // clear disposes current subscriptions but leaves the container usable, so the presenter
        // can subscribe again after a later attachView.
        disposables.clear()
    }

}
