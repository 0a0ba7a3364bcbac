// Stand-in for the Google Maps SDK: a filled area that the map keeps until remove() or clear().
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<Polygon> owner;
    private final List<LatLng> points;

    public Polygon(List<Polygon> owner, PolygonOptions options) {
        this.owner = owner;
        points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() { return new ArrayList<>(points); }

    public void remove() { owner.remove(this); }
}
