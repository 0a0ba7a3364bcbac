// Stand-in for the Google Maps SDK: a line that the map keeps until remove() or the map's clear().
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> owner;
    private List<LatLng> points;
    private final int color;

    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        points = new ArrayList<>(options.points);
        color = options.color;
    }

    public List<LatLng> getPoints() { return new ArrayList<>(points); }

    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); }

    public int getColor() { return color; }

    public void remove() { owner.remove(this); }
}
