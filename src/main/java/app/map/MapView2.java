/*
 * The operations a map screen offers its presenter: clearing the map, drawing stops and routes,
 * creating place markers and showing callouts, moving the camera with or without animation,
 * switching map type and the my-location layer, and exposing its context and currently visible
 * items.
 */
package app.map;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import app.map2.BaseMarkerItem;

import errors.AppError;

import no.calvadex.reise.model.entur.Place;

import com.google.android.gms.maps.CameraUpdate;

public interface MapView2 {
    void clearMap();

    BaseMarkerItem createPlaceMarker(Place place);

    Context getContext();

    List getVisibleItems();

    void moveCamera(CameraUpdate cameraUpdate, boolean animate);

    void setMapType(int mapType);

    void setMyLocationEnabled(boolean enabled);

    void setPresenter(AppError presenter);

    void showPlaceCallout(Place place, ViewGroup decor);

    void showRoutes(List routes);

    void showStops(List places);
}
