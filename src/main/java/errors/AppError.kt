package errors

import app.map2.BaseMarkerItem
import com.google.android.gms.maps.model.LatLngBounds

/**
 * The presenter of a map view (MapView2.setPresenter takes one), despite its name: what the view
 * tells it.
 */
interface AppError {
    /** The map can be drawn on. */
    fun onMapReady()

    /** The camera stopped; [bounds] is the area in view. */
    fun onCameraIdle(bounds: LatLngBounds)

    /** A tap on a marker the view made with createPlaceMarker. */
    fun onMarkerClicked(item: BaseMarkerItem)

    /** A tap on the map where no marker is. */
    fun onMapClicked()
}
