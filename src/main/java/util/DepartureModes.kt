package util

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import no.calvadex.reise.graphql.type.TransportMode

/**
 * The modes the departures screen has a tab for.
 */
fun departureTransportModes(): List<TransportMode> =
    listOf(TransportMode.metro, TransportMode.tram, TransportMode.bus, TransportMode.water, TransportMode.rail)

/**
 * Works on an IO thread and delivers on the main thread.
 */
fun <T : Any> Single<T>.applyDefaultSchedulers(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
