/*
 * Shows the player layout's container only while the observed status is LOADING, and hides it for
 * every other status and for null.
 */
package com.elvelin.home.menu.videoplayer

import android.view.View
import androidx.lifecycle.Observer
import app.databinding.PlayerBinding as VideoPlayerActivityBinding
import resource.Resource

class LoadingObserver(private val binding: VideoPlayerActivityBinding) : Observer<Resource.Status?> {
    override fun onChanged(status: Resource.Status?) {
        binding.container.visibility = if (status == Resource.Status.LOADING) View.VISIBLE else View.GONE
    }
}
