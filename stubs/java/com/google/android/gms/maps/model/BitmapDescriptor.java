// Stand-in for Google Maps' BitmapDescriptor (see LatLng): the image of a marker, kept so that it
// can be read back.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Stand-in only: the image. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
