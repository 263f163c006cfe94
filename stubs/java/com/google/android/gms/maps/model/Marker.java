// Stand-in for Google Maps' Marker (see LatLng): a marker on a GoogleMap, holding what the app
// sets on it so that it can be read back.
package com.google.android.gms.maps.model;

public final class Marker {
    private final Remover map;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private float anchorU;
    private float anchorV;
    private float zIndex;
    private Object tag;
    private boolean infoWindowShown;
    private boolean removed;

    /** Stand-in only: how the map forgets a removed marker. */
    public interface Remover {
        void remove(Marker marker);
    }

    /** Stand-in only: made by GoogleMap.addMarker. */
    public Marker(MarkerOptions options, Remover map) {
        this.map = map;
        position = options.position;
        icon = options.icon;
        title = options.title;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        zIndex = options.zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** Stand-in only: the icon last set. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    /** Stand-in only: the anchor's horizontal part. */
    public float getAnchorU() {
        return anchorU;
    }

    /** Stand-in only: the anchor's vertical part. */
    public float getAnchorV() {
        return anchorV;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            map.remove(this);
        }
    }
}
