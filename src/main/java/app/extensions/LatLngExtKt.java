/*
 * Measures the straight-line distance in metres between two map coordinates, using Android's
 * Location.distanceTo.
 */
package app.extensions;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

public abstract class LatLngExtKt {
    public static final float distanceMeters(LatLng latLng, LatLng loc2) {
        Intrinsics.checkNotNullParameter(latLng, "<this>");
        Intrinsics.checkNotNullParameter(loc2, "loc2");
        try {
            // Only latitude and longitude are set on each Location, and the distance is computed
            // from those alone.
            Location location = new Location("");
            location.setLatitude(latLng.latitude);
            location.setLongitude(latLng.longitude);
            Location location2 = new Location("");
            location2.setLatitude(loc2.latitude);
            location2.setLongitude(loc2.longitude);
            return location.distanceTo(location2);
        } catch (Exception unused) {
            // Any exception yields 0, so a caller cannot tell a failure from two identical points.
            return 0.0f;
        }
    }
}
