/*
 * Draws map marker icons for journey legs and finds the halfway point of a polyline. refreshIcon
 * builds a view from the marker's state: a start/end marker when label is set, otherwise a
 * transport label for TransportLeg legs. It renders that view to a bitmap, sets it as the marker
 * icon and opens the info window when selected. computeMidpoint is standalone and walks the line's
 * segments by spherical distance.
 */
package app.map2

import android.content.Context
import app.extensions.toBitmap
import app.format.Logger
import com.google.android.gms.maps.model.Marker as j_2
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import no.calvadex.reise.model.entur.Leg
import no.calvadex.reise.model.entur.TransportLeg

class LegMarker(context: Context,
                marker: j_2,
                val leg: Leg,
                val label: Boolean? = null) : BaseMarkerItem(context, marker) {

    override fun refreshIcon() {
        // Only Error subclasses are caught and logged here; exceptions reach the caller.
        try {
            val markerView = when {
                label != null -> app.map.marker.MapMarker(context).apply {
                    setStartEnd(label, isSelected)
                }

                leg is TransportLeg -> app.map.marker.TransportLegLabel(context).apply {
                    bindLeg(leg, isSelected)
                }

                else -> null
            }

            val bitmap = markerView?.toBitmap()
            marker.setIcon(bitmap?.let { com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(it) })

            if (isSelected) {
                marker.showInfoWindow()
            }

            // Transport labels are centred on their point, while start/end markers keep the
            // marker's existing anchor.
            if (label == null) {
                marker.setAnchor(0.5f, 0.5f)
            }
        } catch (e: Error) {
            Logger.log(loggerTag, "Error creating marker bitmap $e")
        }
    }

    companion object {
        /**
         * Compute the point halfway along a list of coordinates
         */
        fun computeMidpoint(points: List<LatLng>): LatLng {
            val length = SphericalUtil.computeLength(points)
            val targetLength = length / 2

            var accumulatedLength = 0.0
            var i = 0
            // Needs at least two points, since points[i + 1] is read after the loop. For segments
            // of 100 m and 300 m the target is 200: the first adds 100 and sets i to 1, the second
            // breaks, and the result lies 100 m from points[1] toward points[2].
            while (i < points.size - 1) {
                val segmentLength = SphericalUtil.computeDistanceBetween(points[i], points[i + 1])
                if (accumulatedLength + segmentLength >= targetLength) {
                    break
                }
                accumulatedLength += segmentLength
                i++
            }

            val remainingLength = targetLength - accumulatedLength
            val heading = SphericalUtil.computeHeading(points[i], points[i + 1])

            return SphericalUtil.computeOffset(points[i], remainingLength, heading)
        }
    }
}
