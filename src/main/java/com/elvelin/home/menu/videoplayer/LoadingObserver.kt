package com.elvelin.home.menu.videoplayer

import android.view.View
import androidx.lifecycle.Observer
import databinding.VideoPlayerActivityBinding
import resource.Resource

class LoadingObserver(private val binding: VideoPlayerActivityBinding) : Observer<Resource.Status> {
    override fun onChanged(status: Resource.Status?) {
        // Any status other than LOADING, including null, hides the progress view.
        binding.relativeProgress.visibility = if (status == Resource.Status.LOADING) View.VISIBLE else View.GONE
    }
}
