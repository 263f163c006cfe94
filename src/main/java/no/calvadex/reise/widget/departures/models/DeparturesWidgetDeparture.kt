/*
 * Holds one departure row for the widget. Three fields are JVM-transient, so serializers that
 * honor that modifier skip them. A null departureTime is shown as "-".
 */
package no.calvadex.reise.widget.departures.models

import com.google.android.gms.maps.model.LatLng
import org.joda.time.DateTime

data class DeparturesWidgetDeparture(
    val fromStopApiId: String? = null,
    @Transient val linePublicCode: String? = null,
    @Transient val color: Int = 0,
    @Transient val fromStopName: String,
    val destination: String? = null,
    val hasSituations: Boolean = false,
    val departureTime: DateTime? = null,
    val departureLocation: LatLng,
    val realtime: Boolean,
    val quayPublicCode: String? = null,
    val isRailOrMetro: Boolean,
    val hasNotices: Boolean = false

)
