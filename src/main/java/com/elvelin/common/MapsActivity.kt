/*
 * A location picker built in code: a full-screen MapView with an OK button at the bottom centre.
 * An optional starting point comes in the intent extras and is marked and zoomed to once the map
 * is ready. Each tap replaces the marker and the picked point. The result leaves through a static
 * callback stored by createIntent instead of an activity result, and every lifecycle method is
 * forwarded to the MapView.
 */
package com.elvelin.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/**
 * Picks one point on the map: a tap sets the marker, OK hands the point (null when none was
 * picked) to the callback given to createIntent and closes the screen.
 */
class MapsActivity : AppCompatActivity() {

    private lateinit var mapView: MapView
    /**
     * Starts null and is set only from the intent extras or by a map tap; OK reports whatever it
     * holds at that moment.
     */
    private var picked: LatLng? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mapView = MapView(this)
        val done = Button(this)
        done.setText(android.R.string.ok)
        done.setOnClickListener { pick(picked) }
        setContentView(FrameLayout(this).apply {
            addView(mapView)
            addView(done, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        })
        // createIntent writes both extras or neither, so for its intents checking LATITUDE alone
        // is enough.
        if (intent.hasExtra(LATITUDE)) picked = LatLng(intent.getDoubleExtra(LATITUDE, 0.0), intent.getDoubleExtra(LONGITUDE, 0.0))
        // MapView needs onCreate with the saved state before getMapAsync and before the forwarded
        // lifecycle calls below.
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync { map -> onMapReady(map) }
    }

    private fun onMapReady(map: GoogleMap) {
        picked?.let {
            map.addMarker(MarkerOptions().position(it))
            // Zoom 12 centres on the starting point; without one, the map keeps its default camera
            // and shows no marker.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 12f))
        }
        map.setOnMapClickListener {
            // clear removes every marker, so at most one marker is on the map after each tap.
            map.clear()
            map.addMarker(MarkerOptions().position(it))
            picked = it
        }
    }

    private fun pick(latLng: LatLng?) {
        callback?.invoke(latLng)
        // Clearing the callback after its first call means a second OK tap before finish takes
        // effect invokes nothing.
        callback = null
        finish()
    }

    override fun onStart() { super.onStart(); mapView.onStart() }
    override fun onResume() { super.onResume(); mapView.onResume() }
    /**
     * Pause, stop and destroy reach the MapView before super, the reverse of the order used for
     * the start calls.
     */
    override fun onPause() { mapView.onPause(); super.onPause() }
    override fun onStop() { mapView.onStop(); super.onStop() }
    override fun onDestroy() { mapView.onDestroy(); super.onDestroy() }
    override fun onLowMemory() { super.onLowMemory(); mapView.onLowMemory() }

    companion object {
        private const val LATITUDE = "latitude"
        private const val LONGITUDE = "longitude"

        // The screen is started without a result, so the callback waits here until OK.
        private var callback: ((LatLng?) -> Unit)? = null

        fun createIntent(context: Context, latitude: Double?, longitude: Double?, callback: (LatLng?) -> Unit): Intent {
            // Each call replaces the stored callback, so only the picker from the most recently
            // created intent reports back.
            this.callback = callback
            val intent = Intent(context, MapsActivity::class.java)
            if (latitude != null && longitude != null) intent.putExtra(LATITUDE, latitude).putExtra(LONGITUDE, longitude)
            return intent
        }

        fun createIntent(context: Context, callback: (LatLng?) -> Unit): Intent = createIntent(context, null, null, callback)
    }
}
