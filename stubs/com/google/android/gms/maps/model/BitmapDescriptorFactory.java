// Stand-in for the Google Maps SDK: makes the marker images that MainActivity asks for.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static final float HUE_GREEN = 120f;

    private BitmapDescriptorFactory() {}

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, -1f);
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(0, hue);
    }
}
