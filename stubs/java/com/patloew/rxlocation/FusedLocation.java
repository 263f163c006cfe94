// Stand-in for rxlocation's FusedLocation: the device's position as Rx streams, from Android's
// LocationManager.
package com.patloew.rxlocation;

import android.location.Location;
import android.os.Looper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FusedLocation {

    private final FusedLocationProviderClient client;

    FusedLocation(RxLocation rxLocation) {
        client = LocationServices.getFusedLocationProviderClient(rxLocation.ctx);
    }

    /** The last known position; empty when the device has none. */
    public Maybe<Location> lastLocation() {
        return Maybe.fromCallable(client::lastKnownLocation);
    }

    /** Whether location is on and a position is known. */
    public Single<Boolean> isLocationAvailable() {
        return Single.fromCallable(() -> client.isLocationEnabled() && client.lastKnownLocation() != null);
    }

    /** Each new position, until disposed. */
    public Observable<Location> updates(LocationRequest request) {
        return Observable.<Location>create(emitter -> {
            LocationCallback callback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult result) {
                    for (Location location : result.getLocations()) {
                        emitter.onNext(location);
                    }
                }
            };
            client.requestLocationUpdates(request, callback, Looper.getMainLooper());
            emitter.setCancellable(() -> client.removeLocationUpdates(callback));
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}
