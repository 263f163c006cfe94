// Stand-in for Google Maps' Polyline (see LatLng): a line on a GoogleMap, holding its points,
// colour and width so that they can be read back.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final Remover map;
    private final List<LatLng> points;
    private int color;
    private float width;
    private boolean removed;

    /** Stand-in only: how the map forgets a removed line. */
    public interface Remover {
        void remove(Polyline polyline);
    }

    /** Stand-in only: made by GoogleMap.addPolyline. */
    public Polyline(PolylineOptions options, Remover map) {
        this.map = map;
        points = new ArrayList<>(options.points);
        color = options.color;
        width = options.width;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            map.remove(this);
        }
    }
}
