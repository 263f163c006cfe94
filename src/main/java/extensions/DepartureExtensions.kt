package extensions

import android.content.Context
import app.extensions.AccessibilityAnnouncer
import app.extensions.DistanceFormatKt
import app.extensions.LatLngExtKt
import app.extensions.TransportModeKt
import app.format.AnalyticsHolder
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import no.calvadex.reise.graphql.type.TransportMode
import no.calvadex.reise.model.entur.Notice
import no.calvadex.reise.model.entur.Situation
import no.calvadex.reise.model.entur.TransportationType

/** The app's analytics instance. */
fun analyticsFor(context: Context): FirebaseAnalytics = AnalyticsHolder.getAnalytics(context)

/** The texts of the notices, one a line. */
fun describeNotices(context: Context, notices: List<Notice>): String =
    notices.joinToString("\n") { it.text }

/** The summaries of the situations in the device's language where there is one, one a line. */
fun describeSituations(context: Context, situations: List<Situation>): String =
    situations.mapNotNull { it.findTextWithCorrectLanguage(it.summary) }.joinToString("\n")

/** Font scale above 1.3, for which the large-font layouts are used. */
fun Context.hasLargeFontScale(): Boolean = AccessibilityAnnouncer.isLargeFont(this)

fun LatLng.distanceMeters(other: LatLng): Float = LatLngExtKt.distanceMeters(this, other)

fun Long.formatDistance(context: Context): String = DistanceFormatKt.formatDistance(this, context)

@JvmName("transportationTypeOf")
fun toTransportationType(mode: TransportMode): TransportationType = TransportModeKt.toTransportationType(mode)

fun TransportMode.toTransportationType(): TransportationType = TransportModeKt.toTransportationType(this)
