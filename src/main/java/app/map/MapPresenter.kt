package app.map

import android.view.ViewGroup
import app.graphql.query.LinesForStopQuery
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.rx2.rxSingle
import com.patloew.rxlocation.RxLocation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import no.calvadex.reise.MainApplication
import no.calvadex.reise.model.entur.Line
import no.calvadex.reise.model.entur.Place
import no.calvadex.reise.model.entur.Quay
import no.calvadex.reise.model.entur.StopPlace
import no.calvadex.reise.persistence.room.database.KKReiseDatabase

/**
 * The map page's data: the clients and database it reads from (set by the component, through
 * FieldInjector), and the lines of the stops shown on it.
 */
class MapPresenter {

    lateinit var apolloClient: ApolloClient

    lateinit var database: KKReiseDatabase

    lateinit var mapApi: ApiClientFactory

    lateinit var rxLocation: RxLocation

    init {
        MainApplication.component.inject(this)
    }

    /**
     * Shows the lines that serve [place] (a stop place, or one quay of it) in [view]: a loading row
     * first, then the lines once they are fetched. A failed fetch leaves the loading row.
     */
    fun fetchLinesForPlace2(place: Place, view: ViewGroup) {
        val populator = PlaceViewPopulator()
        populator.populateStopView(view.context, place, view, true)
        apolloClient.query(LinesForStopQuery(place.id)).rxSingle()
            .map { response -> response.dataAssertNoErrors.stopPlace?.quays.orEmpty() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ quays ->
                when (place) {
                    is StopPlace -> place.lines = quays.flatMap { it.lines }.map { Line(it.lineFragment) }.distinctBy { it.id }
                    is Quay -> place.lines = quays.filter { it.id == place.quayId }.flatMap { it.lines }.map { Line(it.lineFragment) }
                }
                populator.populateStopView(view.context, place, view, false)
            }, { })
    }
}
