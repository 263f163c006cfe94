/*
 * Turns static helpers of ExtensionsKt and TransportUtilsKt into extension functions and one
 * extension property. JvmName makes Java see this file's own functions as statics of PlaceCalls.
 */
@file:JvmName("PlaceCalls")

package app.format

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.tbruyelle.rxpermissions2.RxPermissions
import no.calvadex.reise.model.entur.MyPlace
import no.calvadex.reise.util.adapter.PlaceAdapter
import search.adapter.ListItem

/** Extension forms of ExtensionsKt and TransportUtilsKt, as Kotlin callers use them. */
fun Context.accentColorDrawable(): ColorDrawable = ExtensionsKt.accentColorDrawable(this)

fun Context.backgroundColorDrawable(): ColorDrawable = ExtensionsKt.backgroundColorDrawable(this)

fun Location.toLatLng(): LatLng = ExtensionsKt.toLatLng(this)

fun RxPermissions.hasLocationPermissions(): Boolean = ExtensionsKt.hasLocationPermissions(this)

/**
 * The property has no backing field. Each read asks ExtensionsKt again.
 */
val Activity.shouldShowLocationPermissionRationale: Boolean get() = ExtensionsKt.getShouldShowLocationPermissionRationale(this)

/**
 * The facade returns an untyped list, so the result is cast back to ListItem without a check.
 */
@Suppress("UNCHECKED_CAST")
fun List<ListItem>.markSavedPlaces(myPlaces: List<MyPlace>, type: PlaceAdapter.PlacesType): List<ListItem> =
    ExtensionsKt.markSavedPlaces(this, myPlaces, type) as List<ListItem>

fun Any?.isNotNull(): Boolean = TransportUtilsKt.isNotNull(this)

/**
 * This gives the same result as getDimension(resId) on this view, under another name.
 */
fun View.getDimension2(resId: Int): Float = getDimension(resId)
