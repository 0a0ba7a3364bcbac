// Stand-in for the Google Maps SDK's map. It keeps what the app adds, its type, camera and
// listeners, and draws nothing. The stand-in's own calls tap(), tapMarker() and drag() stand for a
// user's touches; while my-location is on and a listener is set, each fix of Android's GPS provider
// goes to that listener, as the real map's blue dot does.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Several methods have no counterpart in the SDK's API: getMarkers, getPolylines, getPolygons,
 * getCameraTarget and getCameraZoom read back what the app set, and tap, tapMarker,
 * pressMyLocationButton and drag call the listeners directly.
 */
public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;

    public interface OnMapClickListener { void onMapClick(LatLng point); }

    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);
        void onMarkerDrag(Marker marker);
        void onMarkerDragEnd(Marker marker);
    }

    public interface OnMyLocationChangeListener { void onMyLocationChange(Location location); }

    public interface OnMyLocationButtonClickListener { boolean onMyLocationButtonClick(); }

    public interface SnapshotReadyCallback { void onSnapshotReady(Bitmap snapshot); }

    private final Context context;
    private final SupportMapFragment fragment;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private LatLng cameraTarget = new LatLng(0, 0);
    private float cameraZoom = 2f;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMarkerDragListener markerDragListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;
    private final LocationListener gpsListener = location -> {
        if (myLocationChangeListener != null) myLocationChangeListener.onMyLocationChange(location);
    };

    GoogleMap(Context context, SupportMapFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(polylines, options);
        polylines.add(line);
        return line;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(polygons, options);
        polygons.add(polygon);
        return polygon;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        polygons.clear();
    }

    /**
     * Each of these getters returns a fresh list, so adding to it or removing from it leaves the
     * map unchanged.
     */
    public List<Marker> getMarkers() { return new ArrayList<>(markers); }

    public List<Polyline> getPolylines() { return new ArrayList<>(polylines); }

    public List<Polygon> getPolygons() { return new ArrayList<>(polygons); }

    public int getMapType() { return mapType; }

    public void setMapType(int type) { mapType = type; }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        followGps();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) cameraTarget = update.target;
        // The zoom is stored as given, without the SDK's clamping to the map's zoom range.
        if (update.zoom != null) cameraZoom = update.zoom;
    }

    /**
     * Moves the camera at once, with no animation.
     */
    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    public LatLng getCameraTarget() { return cameraTarget; }

    public float getCameraZoom() { return cameraZoom; }

    /** Hands a blank bitmap of the map view's size to the callback, on the main thread. */
    public void snapshot(SnapshotReadyCallback callback) {
        View view = fragment.getView();
        int width = view != null && view.getWidth() > 0 ? view.getWidth() : 320;
        int height = view != null && view.getHeight() > 0 ? view.getHeight() : 480;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Handler(Looper.getMainLooper()).post(() -> callback.onSnapshotReady(bitmap));
    }

    public void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) { markerDragListener = listener; }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
        followGps();
    }

    private void followGps() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(gpsListener);
        if (myLocationEnabled && myLocationChangeListener != null) {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, gpsListener, Looper.getMainLooper());
        }
    }

    /** A user's tap on the map at point. */
    public void tap(LatLng point) {
        if (mapClickListener != null) mapClickListener.onMapClick(point);
    }

    /** A user's press of the my-location button; it only hands the press to the listener. */
    public void pressMyLocationButton() {
        if (myLocationButtonClickListener != null) myLocationButtonClickListener.onMyLocationButtonClick();
    }

    /** A user's tap on a marker; unconsumed, it does nothing more here. */
    public void tapMarker(Marker marker) {
        if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
    }

    /** A user's drag of a draggable marker to point. */
    public void drag(Marker marker, LatLng point) {
        if (!marker.isDraggable()) return;
        // A real drag reports onMarkerDrag many times. Here it comes once, after the position is
        // set and just before onMarkerDragEnd.
        if (markerDragListener != null) markerDragListener.onMarkerDragStart(marker);
        marker.setPosition(point);
        if (markerDragListener != null) {
            markerDragListener.onMarkerDrag(marker);
            markerDragListener.onMarkerDragEnd(marker);
        }
    }
}
