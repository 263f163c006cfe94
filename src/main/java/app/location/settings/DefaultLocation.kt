package app.location.settings

import com.google.android.gms.maps.model.LatLng

/**
 * Where searches are centred when the device's position is not known: the point the travel
 * planner also falls back to.
 */
object DefaultLocation {
    private val location = LatLng(59.959896, 10.764015)

    fun get(): LatLng = location
}
