// Stand-in for the rxlocation library (com.patloew.rxlocation): the real one goes through Google
// Play services, which no machine here has. This one answers from Android's LocationManager,
// through the fused-location stand-in in com.google.android.gms.location.
package com.patloew.rxlocation;

import android.content.Context;

public class RxLocation {

    final Context ctx;

    public RxLocation(Context context) {
        ctx = context.getApplicationContext();
    }

    public FusedLocation location() {
        return new FusedLocation(this);
    }

    public LocationSettings settings() {
        return new LocationSettings(this);
    }
}
