/*
 * Inflates the profile finish layout as a row for the profile adapter. A tap on its fab is passed
 * to a listener the caller supplies, as a next-screen event for PROFILE_VIEW_7 with no data.
 */
package app.profile.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.ProfileBinding
import app.status.ui.R
import events.EventType
import events.ScreenId
import profile.ProfileAdapter

class ProfileBannerHolder(
  parent: ViewGroup,
  private val binding: ProfileBinding = DataBindingUtil.inflate<ProfileBinding>(
      LayoutInflater.from(parent.context), R.layout.profile_view_finish, parent, false
  )
) : ProfileAdapter.ProfileViewHolder(binding.root) {

  private fun bindClick(function: (event: EventType, id: Any?, data: Any?) -> Unit) {
    binding.fab.setOnClickListener {
      function(
          EventType.EVENT_TYPE_NEXT_SCREEN, ScreenId.PROFILE_VIEW_7.value, null
      )
    }
  }

  /**
   * Each call replaces the fab's click listener, so only the most recent listener gets taps.
   */
  fun setListener(listener: (event: EventType, id: Any?, data: Any?) -> Unit) {
    bindClick(listener)
  }
}
