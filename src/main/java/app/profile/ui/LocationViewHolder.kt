/*
 * Shows the location step of the profile form: bind wires the GPS button and the fab to the given
 * listener and registers this holder as the location callback, so the fab stays dimmed and
 * disabled until a non-null location arrives through onLocationChanged.
 */
package app.profile.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.ButtonBinding
import app.ui.helpers.Callback
import app.status.ui.LayoutRes
import com.elvelin.profile.ProfileFragment
import events.EventType
import events.ScreenId
import profile.FormLevel
import profile.ProfileAdapter

class LocationViewHolder(parent: ViewGroup, private val binding: ButtonBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), LayoutRes.button, parent, false)) : ProfileAdapter.ProfileViewHolder(binding.root), Callback<com.google.android.gms.maps.model.LatLng?> {

    init {
        val level = FormLevel.ALL
    }

    private fun ButtonBinding.bindClickListeners(listener: (EventType, Any?, Any?) -> Unit) {
        // Both clicks report screen PROFILE_VIEW_6 with a null third argument; the GPS click only
        // emits the permissions event, and a location later reaches this holder through
        // onLocationChanged.
        submitButton.setOnClickListener(GpsClickListener(listener))
        fab.setOnClickListener(NextClickListener(listener))
    }

    private class GpsClickListener(val listener: (EventType, Any?, Any?) -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            listener.invoke(EventType.EVENT_TYPE_GPS_PERMISSIONS, ScreenId.PROFILE_VIEW_6.value, null)
        }
    }

    private class NextClickListener(val listener: (EventType, Any?, Any?) -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            listener.invoke(EventType.EVENT_TYPE_NEXT_SCREEN, ScreenId.PROFILE_VIEW_6.value, null)
        }
    }

    // Extension function for the fab state
    private fun ButtonBinding.applyFabState(enabled: Boolean) {
        fab.isEnabled = enabled
        // A disabled fab is drawn at half opacity and also stops taking taps.
        fab.alpha = if (enabled) 1f else 0.5f
        fab.isClickable = enabled
    }

    fun bind(listener: (EventType, Any?, Any?) -> Unit) {
        // applyFabState(false) runs after this registration, so each bind starts with a disabled
        // fab until the next non-null location, even if one arrived earlier.
        ProfileFragment.setLocationCallback(this)
        binding.bindClickListeners(listener)
        // Initial state
        binding.applyFabState(false)
    }

    override fun onLocationChanged(location: com.google.android.gms.maps.model.LatLng?) {
        // A null location leaves the fab as it is; nothing here disables it again.
        location?.let {
            binding.applyFabState(true)
        }
    }
}
