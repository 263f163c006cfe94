// Stand-in for rxlocation's LocationSettings: checks Android's location switch. No dialog can ask
// the user to turn it on here, so a resolution is never granted.
package com.patloew.rxlocation;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResult;
import io.reactivex.Single;

public class LocationSettings {

    private final FusedLocationProviderClient client;

    LocationSettings(RxLocation rxLocation) {
        client = LocationServices.getFusedLocationProviderClient(rxLocation.ctx);
    }

    public Single<LocationSettingsResult> check(LocationRequest request) {
        return Single.fromCallable(() -> new LocationSettingsResult(new Status(
                client.isLocationEnabled() ? CommonStatusCodes.SUCCESS : CommonStatusCodes.RESOLUTION_REQUIRED)));
    }

    /** True when the settings satisfy the request. */
    public Single<Boolean> checkAndHandleResolution(LocationRequest request) {
        return check(request).map(result -> result.getStatus().isSuccess());
    }
}
