package app.util

import android.content.Context
import android.util.Log
import android.util.TypedValue
import app.format.ExtensionsKt
import app.format.SchedulerExtensionsKt
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Completable
import io.reactivex.Single
import no.calvadex.reise.util.adapter.PlaceAdapter
import org.jetbrains.anko.AnkoLogger
import search.adapter.ListItem

/*
 * Helpers of the stops page and the launcher shortcuts.
 */

/** A class that logs under its own tag. */
typealias Loggable = AnkoLogger

fun Loggable.logError(message: String) {
    Log.e(loggerTag, message)
}

fun <T> Single<T>.applyDefaultSchedulersSingle(): Single<T> = SchedulerExtensionsKt.applyDefaultSchedulersSingle(this)

/** Both location permissions are granted. */
fun RxPermissions.hasLocationPermissions(): Boolean = ExtensionsKt.hasLocationPermissions(this)

/** Each place that is one of my places is followed by its my-place row. */
@Suppress("UNCHECKED_CAST")
fun List<ListItem>.markSavedPlaces(myPlaces: List<Any>, type: PlaceAdapter.PlacesType): List<ListItem> =
    ExtensionsKt.markSavedPlaces(this, myPlaces, type) as List<ListItem>

fun dpToPx(context: Context, dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

fun Completable.applyDefaultSchedulers(): Completable = SchedulerExtensionsKt.applyDefaultSchedulersCompletable(this)
