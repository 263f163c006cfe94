package format

import android.content.Context
import android.graphics.Bitmap
import app.format.PlaceNavigator
import app.format.TimeFormatter
import app.format.TransportUtilsKt
import no.calvadex.reise.model.entur.EstimatedCall
import no.calvadex.reise.model.entur.Place
import org.joda.time.DateTime

/** The icon for a row with situations, notices or both. */
fun createSituationIcon(context: Context, hasSituation: Boolean, hasRemark: Boolean): Bitmap =
    TransportUtilsKt.createSituationIcon(context, hasSituation, hasRemark)

/** Minutes until departure for a realtime time, else the clock time. */
fun formatDepartureText(context: Context, departureTime: DateTime, realtime: Boolean): String =
    TimeFormatter.formatDepartureText(context, departureTime, realtime, false)

/** True when every call leaves from the same quay code. */
fun hasSingleQuayCode(calls: List<EstimatedCall>): Boolean = TransportUtilsKt.hasSingleQuayCode(calls)

fun openPlaceAsOrigin(context: Context, place: Place) = PlaceNavigator.openPlaceAsOrigin(context, place)
