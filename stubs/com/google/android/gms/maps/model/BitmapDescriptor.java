// Stand-in for the Google Maps SDK: names the image a marker shows, a drawable or a hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final int resourceId;
    public final float hue;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
