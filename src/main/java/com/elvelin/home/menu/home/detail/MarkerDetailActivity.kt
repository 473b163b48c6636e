package com.elvelin.home.menu.home.detail

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.elvelin.model.networking.home.ProfileMarker
import com.elvelin.model.networking.home.ProfileMarkerModel
import com.google.gson.Gson

/**
 * A profile's detail (the Home area's screen); here only its launcher, which carries the marker
 * and its model as JSON.
 */
class MarkerDetailActivity : AppCompatActivity() {

    companion object {
        fun newIntent(context: Context, profileMarker: ProfileMarker?, profileMarkerModel: ProfileMarkerModel?): Intent =
            Intent(context, MarkerDetailActivity::class.java)
                .putExtra("profileMarker", Gson().toJson(profileMarker))
                .putExtra("profileMarkerModel", Gson().toJson(profileMarkerModel))
    }
}
