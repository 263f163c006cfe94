/*
 * Drives the saved-places screen: it reads favourites from the Room DAO through Rx, maps them to
 * list items and hands them to MyPlacesView. It also turns sorting on or off by item count,
 * deletes places and stores a new order. attach must run first, because it injects db and sets the
 * view that every other method uses. All subscriptions share one CompositeDisposable, which clear
 * empties.
 */
package myplaces

import android.os.AsyncTask
import app.favorites.PlaceMapper
import app.format.Logger
import app.format.applyDefaultSchedulersCompletable
import app.format.applyDefaultSchedulersMaybe
import app.format.applyDefaultSchedulersSingle
import app.myplace.MyPlaceItem
import org.jetbrains.anko.AnkoLogger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import myplace3.MyPlace2
import no.calvadex.reise.MainApplication
import no.calvadex.reise.model.entur.MyPlace
import no.calvadex.reise.persistence.room.database.KKReiseDatabase
import preferences.WidgetPreferences

class MyPlacesPresenter : AnkoLogger {

    companion object {

        /**
         * Returns a completable that deletes the given places from the database
         */
        fun getDeleteMyPlacesObservable(placesToRemove: List<MyPlace>, db: KKReiseDatabase): Completable {
            // Each place's dbId is deleted in turn, and places whose dbId is null are skipped.
            // ignoreElements makes the Completable finish once every id has been handled.
            return Observable.fromIterable(placesToRemove)
                    .map { it.dbId }
                    .doOnNext { id ->
                        id?.let {
                            db.favoriteDeparturesDao.deleteById(it)
                        }
                    }.ignoreElements().applyDefaultSchedulersCompletable()
        }
    }

    /**
     * Set by the injection in attach, so touching it before attach fails as an uninitialised
     * lateinit.
     */
    lateinit var db: KKReiseDatabase

    /** Disposable container  */
    private val disposables = CompositeDisposable()
    /** Will update UI  */
    private lateinit var view: MyPlacesView


    private class SavePlaceOrderTask(private val db: KKReiseDatabase, private val sortedList: MutableList<MyPlace>)
        : AsyncTask<Void, Void, Boolean?>() {

        /**
         * run database on background thread
         */
        override fun doInBackground(vararg params: Void): Boolean {
            // The loop index becomes each row's list position, so a sorted list [A, B, C] is
            // written with positions 0, 1 and 2.
            var index = 0
            for (place in sortedList) {
                db.favoriteDeparturesDao.insert(MyPlace2(place.dbId, place.myName, place.place?.id, index))
                index++
            }
            return true
        }
    }

    /**
     * If the list has less than 6 items,
     * sorting will be disabled, otherwise enabled
     */
    fun observePlaceClicks() {
        // Example: with 5 saved places sorting is disabled, and with 6 or more it is enabled.
        val disposable = db.favoriteDeparturesDao.observeAll()
                .applyDefaultSchedulersMaybe()
                .subscribe { items ->
                    if (items.size < 6)
                        view.disableSorting()
                    else
                        view.enableSorting()
                }
        disposables.add(disposable)
    }

    fun attach(view: MyPlacesView) {
        // Injection has to happen here so that db is set before any fetch, delete or save runs.
        MainApplication.component.inject(this)
        this.view = view
    }

    /** @see getDeleteMyPlacesObservable
     */
    fun deletePlaces(placesToRemove: List<MyPlace>) {
        disposables.add(getDeleteMyPlacesObservable(placesToRemove, db).subscribe())
    }


    /**
     * Fetch the saved places, sort them if necessary,
     * map them to [MyPlaceItem] and show them in the view
     */
    fun fetchMyPlaces() {

        val disposable = db.favoriteDeparturesDao.observeAll().toObservable()
                .flatMapIterable { myPlaceWithPlaces ->
                    if (WidgetPreferences.isSortEnabled(view.isEditable())) {
                        myPlaceWithPlaces.sortedBy {
                            it.myPlace?.listPosition
                        }
                    } else {
                        myPlaceWithPlaces
                    }
                }
                .map { MyPlaceItem(PlaceMapper.toMyPlace(it)) }
                .toList().applyDefaultSchedulersSingle()
                .subscribe({
                    myPlaces -> this.view.showPlaces(myPlaces)
                }, { e -> Logger.log(loggerTag, "Failed to fetch my places from db " + e)})
        disposables.add(disposable)
    }

    /**
     * Just clear the disposable container
     */
    fun clear() {
        // clear disposes the current subscriptions but keeps the container usable for later calls.
        disposables.clear()
    }

    /** Just run new save order task  */
    fun saveSortedPlaces(sortedList: MutableList<MyPlace>) {
        // The order is written on an AsyncTask, and its Boolean result is never read here.
        SavePlaceOrderTask(db, sortedList = sortedList).execute()
    }
}
