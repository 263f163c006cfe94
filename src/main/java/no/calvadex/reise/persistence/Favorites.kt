/*
 * Stores and reads saved travel searches and favorite departures through the injected database
 * DAOs, and drives the notifications for saved searches. saveSearch inserts both places, turns the
 * trip pattern into JSON with a Moshi adapter and stores it in a record keyed by the search id,
 * then schedules notifications. toTravelSearch reverses this and tolerates JSON that will not
 * parse. Departures are matched by quay id, stop id, public code and front text. db must be
 * injected in init before any other member runs, and the companion object hands out one shared
 * instance.
 */
package no.calvadex.reise.persistence

import adapters.JsonAdapterFactories
import android.content.Context
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.format.toDateTime
import myplace3.DepartureEntity
import myplace3.PlaceEntity
import myplace3.PlaceRecord
import io.reactivex.Completable
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import app.favorites.PlaceMapper
import no.calvadex.reise.MainApplication
import no.calvadex.reise.model.DepartureGroupBundle
import no.calvadex.reise.model.NumberOfFavoritesAndMyPlaces
import no.calvadex.reise.model.entur.FavoriteDeparture
import no.calvadex.reise.model.entur.Place
import no.calvadex.reise.model.entur.StopPlace
import no.calvadex.reise.model.entur.Street
import no.calvadex.reise.model.entur.TransportationType
import no.calvadex.reise.model.entur.TravelSearch
import no.calvadex.reise.model.entur.TripPattern
import no.calvadex.reise.network.converters.DateTimeMoshiTypeAdapter
import no.calvadex.reise.network.converters.EncodedLatLngsTypeAdapter
import no.calvadex.reise.persistence.room.database.KKReiseDatabase
import no.calvadex.reise.ui.notifications.NotificationHandler
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.doAsync
import org.joda.time.DateTime
import relation.FavoriteTravel
import app.extensions.toTransportationType

class Favorites : AnkoLogger {
    /**
     * Filled by MainApplication.component during init, so that component must exist before the
     * Favorites class is first touched, since the companion builds an instance eagerly.
     */
    @Inject
    lateinit var db: KKReiseDatabase

    init {
        MainApplication.component.inject(this)
    }

    /**
     * Moshi adapter that turns Dates into minute-precision GMT strings and back, so seconds are
     * lost: a time of 12:34:56 GMT is written as "T12:34". Both methods are synchronized because
     * they share one SimpleDateFormat, which holds mutable parsing state.
     */
    private val customDateAdapter = object {
        private val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm").apply {
            timeZone =
                TimeZone.getTimeZone("GMT")
        }

        @FromJson
        @Synchronized
        @Throws(ParseException::class)
        fun dateFromJson(date: String): Date {
            return dateFormat.parse(date)
        }

        @ToJson
        @Synchronized
        fun dateToJson(date: Date): String {
            return dateFormat.format(date)
        }
    }

    /**
     * The street column is filled only for a Street, and the four transport-mode columns only for
     * a StopPlace. Each mode goes through toTransportationType and is stored as its value, or null
     * when the mode is absent.
     */
    private fun insertPlace(place: Place) {
        db.placeDao
            .insert(
                PlaceEntity(
                    place.id,
                    place.name,
                    place.locality,
                    place.county,
                    if (place is Street) place.street else null,
                    if (place is StopPlace) place
                        .primaryTransportMode?.toTransportationType()?.value else null,
                    if (place is StopPlace) place
                        .secondaryTransportMode?.toTransportationType()?.value else null,
                    if (place is StopPlace) place.thirdTransportMode?.toTransportationType()
                        ?.value else null,
                    if (place is StopPlace) place
                        .fourthTransportMode?.toTransportationType()?.value else null,
                    place.type.value,
                    place.latLng.latitude,
                    place.latLng.longitude,
                ),
            )
    }

    /**
     * The insert is deferred until the Completable is subscribed, unlike addDepartureGroup, which
     * writes at once on the calling thread.
     */
    fun addDeparture(favoriteDeparture: FavoriteDeparture): Completable {
        return Completable.fromCallable {
            db.favoriteDao
                .insert(
                    DepartureEntity(
                        favoriteDeparture.stopId,
                        favoriteDeparture.quayId,
                        favoriteDeparture.lineId,
                        favoriteDeparture.frontText,
                        favoriteDeparture.publicCode,
                        favoriteDeparture.fromStopName,
                        favoriteDeparture.transportMode,
                        favoriteDeparture.color,
                    ),
                )
        }
    }

    // A new adapter is built on every access
    private val tripPatternAdapter: JsonAdapter<TripPattern>
        get() = Moshi.Builder()
            .add(DateTimeMoshiTypeAdapter())
            .add(EncodedLatLngsTypeAdapter())
            .add(JsonAdapterFactories.create())
            .add(customDateAdapter)
            .addLast(KotlinJsonAdapterFactory())
            .build()
            .adapter(TripPattern::class.java)

    /**
     * Runs synchronously on the caller's thread. The places are inserted first because the record
     * stores their ids, and notifications are scheduled only after the record exists.
     */
    fun saveSearch(
        search: TravelSearch,
        context: Context,
    ) {
        insertPlace(search.fromPlace)
        insertPlace(search.toPlace)

        // Save tripPattern as json in database
        val tripPattern = tripPatternAdapter.toJson(search.tripPattern)
        // searchTime is stored as epoch millis, or null with the following flag set to true, so a
        // search without an explicit time can be told apart on reload.
        db.settingsDao
            .insert(
                PlaceRecord(
                    search
                        .id(),
                    tripPattern,
                    search.searchTime?.millis,
                    search.isAfter,
                    search.searchTime == null,
                    search.reminderMinutes,
                    search.calendarEventId,
                    search.toPlace.id,
                    search.fromPlace.id,
                ),
            )
        NotificationHandler.scheduleForSearch(search, context)
    }

    /**
     * A null search always counts as not saved. Otherwise it is saved when at least one record has
     * its id.
     */
    fun isSearchSaved(search: TravelSearch?): Boolean {
        return if (search == null) {
            false
        } else {
            db.settingsDao
                .countPlaces(search.id()) > 0
        }
    }

    /**
     * Any exception becomes null, so a stored JSON string that no longer matches TripPattern gives
     * a search without a trip pattern rather than a failure.
     */
    private fun parseTripPattern(tripPattern: String): TripPattern? {
        return try {
            tripPatternAdapter.fromJson(tripPattern)
        } catch (ignored: Exception) {
            null
        }
    }

    /**
     * Only the first departure and arrival place are used, and an empty list throws
     * IndexOutOfBoundsException. With no travel record, isAfter is false and the trip pattern is
     * null. The transportation-type set is always rebuilt empty.
     */
    fun toTravelSearch(travelSearch: FavoriteTravel): TravelSearch {
        val fromPlace: Place = PlaceMapper.toPlace(travelSearch.departurePlaces[0])
        val toPlace: Place = PlaceMapper.toPlace(travelSearch.arrivalPlaces[0])
        val placeTravel: PlaceRecord? = travelSearch.travel
        val isAfter = placeTravel?.isAfter == true
        val searchTime: DateTime = toDateTime(
            placeTravel?.searchTime,
        )
        val tt = HashSet<TransportationType>()
        val tripPattern = placeTravel?.let { parseTripPattern(it.travelJson) }
        return TravelSearch(fromPlace, toPlace, isAfter, searchTime, null, tt, tripPattern)
    }

    /**
     * The transport mode is stored as its enum ordinal, so reordering that enum's constants would
     * change what already stored rows mean.
     */
    fun addDepartureGroup(departureGroup: DepartureGroupBundle) {
        db.favoriteDao
            .insert(
                DepartureEntity(
                    departureGroup.quay.id,
                    departureGroup.quay
                        .quayId,
                    departureGroup.lineId,
                    departureGroup.frontText,
                    departureGroup.publicCode,
                    departureGroup.quay
                        .name,
                    departureGroup.quay.transportMode.ordinal,
                    departureGroup
                        .lineColor,
                ),
            )
    }

    /**
     * lineId and line color are not part of the match, so two departures that differ only in those
     * count as the same favorite.
     */
    fun isDepartureSaved(departureGroupBundle: DepartureGroupBundle): Boolean {
        return db.favoriteDao
            .findFavorite(
                departureGroupBundle.quay.quayId,
                departureGroupBundle.quay.id,
                departureGroupBundle
                    .publicCode,
                departureGroupBundle.frontText,
            ) != null
    }

    companion object {
        /**
         * Created when the companion is first initialised, which is also when the database
         * injection runs.
         */
        private var instance: Favorites = Favorites()

        /**
         * @return the shared Favorites instance
         */
        @Synchronized
        fun getInstance(): Favorites {
            return instance
        }
    }

    /**
     * Both DAOs load every row just to take the list size. numGroups comes from
     * favoriteDeparturesDao and numFavorites from favoriteDao, and they are passed in that order:
     * favorites first.
     */
    val favoritesAndPlacesCount: NumberOfFavoritesAndMyPlaces
        get() {
            var numFavorites = 0
            var numGroups = 0
            db.favoriteDeparturesDao
                .getAll()
                .let { l ->
                    numGroups = l.size
                }
            db.favoriteDao
                .getAll()
                .let { l ->
                    numFavorites = l.size
                }
            return NumberOfFavoritesAndMyPlaces(numFavorites, numGroups)
        }

    fun cancelNotification(
        search: TravelSearch?,
        context: Context,
    ) {
        // A null search does nothing. Otherwise stage alarms, the stored record and the shown
        // notification are removed in that order.
        if (search != null) {
            val id = search.id()
            // The stage alarms are cancelled from this search: once the record is deleted, the
            // handler's own lookup (rescheduleNotification) finds nothing to cancel them from.
            search.tripPattern?.let { NotificationHandler.cancelStageEvents(context, it, id) }
            db.settingsDao.deleteOlder(id)
            NotificationHandler.removeNotification(context, id)
        }
    }

    /**
     * Runs on a background thread. Each result is cast to FavoriteTravel, and an element of
     * another type would throw inside that background block.
     */
    fun rescheduleAllNotifications(context: Context) {
        doAsync {
            val searches = db.settingsDao.getPlaces()
            for (search in searches) {
                val travelSearch = toTravelSearch(search as FavoriteTravel)
                NotificationHandler.scheduleForSearch(travelSearch, context)
            }
        }
    }

    /**
     * Reads one record by id off the main thread and cancels the stage events of its parsed trip
     * pattern. Nothing is scheduled here, and if the JSON fails to parse nothing is cancelled.
     */
    fun rescheduleNotification(
        id: Int,
        context: Context,
    ) {
        doAsync {
            val search = db.settingsDao.getPlaceDetails(id)
            val travelSearch = toTravelSearch(search)
            travelSearch.tripPattern?.let {
                NotificationHandler.cancelStageEvents(
                    context,
                    it,
                    id,
                )
            }
        }
    }

    /**
     * If the departure is saved, it is deleted and null is returned. Otherwise a FavoriteDeparture
     * is built but not stored, so the caller must persist it, for example with addDeparture.
     */
    fun toggleDeparture(departureGroupBundle: DepartureGroupBundle): FavoriteDeparture? {
        val dao = db.favoriteDao
        return if (isDepartureSaved(departureGroupBundle)) {
            val immutable =
                dao.findFavorite(
                    departureGroupBundle.quay.quayId,
                    departureGroupBundle.quay.id,
                    departureGroupBundle
                        .publicCode,
                    departureGroupBundle.frontText,
                )
            // findFavorite runs a second time after isDepartureSaved, so a row removed between the
            // two lookups yields null and the delete is skipped.
            if (immutable != null) {
                dao.delete(immutable)
            }
            null
        } else {
            FavoriteDeparture(
                departureGroupBundle.quay.id,
                departureGroupBundle.quay.name,
                departureGroupBundle
                    .quay.quayId,
                departureGroupBundle.lineId,
                departureGroupBundle.frontText,
                departureGroupBundle.publicCode,
                departureGroupBundle.quay.transportMode.ordinal,
                departureGroupBundle.lineColor,
            )
        }
    }
}
