package app.stops

import com.google.android.gms.maps.model.LatLng
import selection.ItemListing

/**
 * A quay's header with its favourite departures, placed where the quay's departures leave from.
 */
data class StopGroup(val location: LatLng, val items: List<ItemListing>)
