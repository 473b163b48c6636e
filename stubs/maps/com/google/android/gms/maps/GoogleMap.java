// Stands in for Google Maps' map (play-services-maps), whose renderer is a Google Play services
// module that can't run here: the members the app and android-maps-utils call, over an in-memory
// camera and marker list that SupportMapFragment and MapView draw.
package com.google.android.gms.maps;

import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnCameraMoveListener { void onCameraMove(); }
    public interface OnMapClickListener { void onMapClick(LatLng point); }
    public interface OnMapLongClickListener { void onMapLongClick(LatLng point); }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
    public interface OnInfoWindowLongClickListener { void onInfoWindowLongClick(Marker marker); }
    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);
        void onMarkerDrag(Marker marker);
        void onMarkerDragEnd(Marker marker);
    }
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final int width;
    private final int height;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private OnMarkerClickListener markerClick;
    private OnCameraIdleListener cameraIdle;
    private OnCameraMoveListener cameraMove;
    private OnMapClickListener mapClick;
    private OnMapLongClickListener mapLongClick;
    private boolean myLocationEnabled;
    private Runnable onChange;

    /** A map whose viewport is width x height pixels. */
    GoogleMap(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final CameraPosition getCameraPosition() { return camera; }

    public final Projection getProjection() { return new Projection(camera, width, height); }

    public final UiSettings getUiSettings() { return uiSettings; }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::remove, this::changed);
        markers.add(marker);
        changed();
        return marker;
    }

    /** The camera jumps to its new place; the move and its end are reported as the real map does once an animation ends. */
    public final void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
        changed();
        if (cameraMove != null) cameraMove.onCameraMove();
        if (cameraIdle != null) cameraIdle.onCameraIdle();
    }

    /**
     * The real map moves the camera over time. Here the camera jumps at once, and the move and
     * idle listeners run before this returns.
     */
    public final void animateCamera(CameraUpdate update) { moveCamera(update); }

    public final void clear() {
        markers.clear();
        changed();
    }

    /**
     * Only stores the flag. The real map throws SecurityException when no location permission is
     * granted, and draws the location layer when it is enabled.
     */
    public final void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public final boolean isMyLocationEnabled() { return myLocationEnabled; }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClick = listener; }
    public final void setOnCameraIdleListener(OnCameraIdleListener listener) { cameraIdle = listener; }
    public final void setOnCameraMoveListener(OnCameraMoveListener listener) { cameraMove = listener; }
    public final void setOnMapClickListener(OnMapClickListener listener) { mapClick = listener; }
    public final void setOnMapLongClickListener(OnMapLongClickListener listener) { mapLongClick = listener; }
    /**
     * These four setters drop their argument. Info window clicks, marker drags and custom info
     * windows never reach a listener or adapter, unlike on the real map.
     */
    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) { }
    public final void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) { }
    public final void setOnMarkerDragListener(OnMarkerDragListener listener) { }
    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) { }

    /** The markers on the map, visible or not, in the order they were added. */
    public final List<Marker> getMarkers() { return new ArrayList<>(markers); }

    /** A tap on a marker, as the map's touch handling delivers it. */
    public final boolean tapMarker(Marker marker) { return markerClick != null && markerClick.onMarkerClick(marker); }

    /** A tap on the map away from the markers. */
    public final void tapMap(LatLng point) { if (mapClick != null) mapClick.onMapClick(point); }

    private void remove(Marker marker) {
        markers.remove(marker);
        changed();
    }

    private void changed() { if (onChange != null) onChange.run(); }

    void setOnChange(Runnable onChange) { this.onChange = onChange; }
}
