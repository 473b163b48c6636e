// Stands in for Google Maps' map view (play-services-maps), whose renderer can't run here: it holds
// the stand-in map's surface, and getMapAsync hands that map over on the main thread.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final MapSurface surface;

    public MapView(Context context) {
        super(context);
        surface = new MapSurface(context);
        addView(surface);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(surface.map));
    }

    public final void onCreate(Bundle savedInstanceState) { }
    public final void onStart() { }
    public final void onResume() { }
    public final void onPause() { }
    public final void onStop() { }
    public final void onDestroy() { }
    public final void onLowMemory() { }
}
