@file:JvmName("FormatFunctions")

package app.format

import android.content.Context
import no.calvadex.reise.graphql.type.TransportMode
import no.calvadex.reise.model.entur.Quay
import no.calvadex.reise.model.entur.Situation
import org.joda.time.DateTime

/*
 * The helpers of TransportUtilsKt and ExtensionsKt as Kotlin callers call them: as top-level and
 * extension functions, typed. Each hands on to the Java facade.
 */

/**
 * Situations valid between [fromDate] and [toDate] (both now when left out), one per situation
 * number.
 */
@Suppress("UNCHECKED_CAST")
fun List<Situation>.filterSituations(fromDate: DateTime? = null, toDate: DateTime? = null): List<Situation> =
    ExtensionsKt.filterSituations(this, fromDate, toDate) as List<Situation>

fun String?.isNonNumeric(): Boolean = TransportUtilsKt.isNonNumeric(this)

@Suppress("UNCHECKED_CAST")
fun getTransportModes(): List<TransportMode> = TransportUtilsKt.getTransportModes() as List<TransportMode>

@Suppress("UNCHECKED_CAST")
fun sortQuaysByCode(quays: List<Quay>): List<Quay> = TransportUtilsKt.sortQuaysByCode(quays) as List<Quay>

fun toDateTime(millis: Long?): DateTime = TransportUtilsKt.toDateTime(millis)

/**
 * [situations] valid between [fromDate] and [toDate], one per situation number.
 */
@JvmName("filterSituationList")
fun filterSituations(situations: List<Situation>, fromDate: DateTime?, toDate: DateTime?): List<Situation> =
    situations.filterSituations(fromDate, toDate)

/**
 * The departure text of [departureTime]: "now" or minutes when [allowNow] and it is near, else the
 * clock time.
 */
fun formatDepartureText(context: Context, departureTime: DateTime, allowNow: Boolean, minutesLong: Boolean = false): String =
    TimeFormatter.formatDepartureText(context, departureTime, allowNow, minutesLong)

/**
 * Whether the two points are closer than 5 dp on both axes.
 */
fun isNear(x: Float, y: Float, otherX: Float, otherY: Float): Boolean = TransportUtilsKt.isNear(x, y, otherX, otherY)
