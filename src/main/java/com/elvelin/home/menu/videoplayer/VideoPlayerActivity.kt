/*
 * Plays one remote video full screen in ExoPlayer, built in onCreate from a file id passed as an
 * intent extra. Player callbacks push a loading flag into the view model, whose status LiveData
 * drives LoadingObserver to show or hide the spinner container. onPause stores the playback
 * position in the view model, and onResume seeks back to it, hides the system bars and resumes.
 * onDestroy restores the bars and releases the player. Without the extra no player is built, and
 * each player call is skipped through its safe call.
 */
package com.elvelin.home.menu.videoplayer

import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import android.view.WindowManager
import app.navigation.BaseActivity
import app.navigation.BaseViewModel
import app.databinding.PlayerBinding as VideoPlayerActivityBinding
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import playback.VideoPlayerViewModel
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import injection.KoinInjector
import util2.Providers
import di.BASE_URL

class VideoPlayerActivity : BaseActivity() {

    private var player: ExoPlayer? = null
    private val viewModel: VideoPlayerViewModel by KoinInjector.lazyViewModel(this, VideoPlayerViewModel::class, null, null, null, Providers.provider())

    private fun showSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window?.insetsController?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        } else {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    override fun provideViewModel(): BaseViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = VideoPlayerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.closeButton?.setOnClickListener {
            finish()
        }
        // A missing extras bundle or a missing key skips setup and leaves player null.
        intent.extras?.getString(VIDEO_FILE_KEY)?.let {
            setupPlayer(binding, it)
        }
        observeLoading(binding)
    }

    private fun setupPlayer(binding: VideoPlayerActivityBinding, videoId: String) {
        player = ExoPlayer.Builder(this).build()
        val dataSourceFactory = DefaultDataSourceFactory(this, Util.getUserAgent(this, "SampleApp"))
        // The URL is the blob base plus the id, so id "clip1" gives
        // "$BASE_URL/media-blob/profiles/clip1".
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri("$STORAGE_BLOB/$videoId"))
        player?.setMediaSource(mediaSource)

        // prepare starts loading the media, and playback begins once playWhenReady is set at the
        // end of setup or play is called in onResume.
        player?.prepare()

        // The spinner shows while buffering (state 2) and hides once playing.
        player?.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) viewModel.setLoading(false)
            }

            // Sets loading to true only in the buffering state and to false in every other state,
            // while onIsPlayingChanged can only clear it once playback starts.
            override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
                viewModel.setLoading(state == Player.STATE_BUFFERING)
            }
        })
        binding.playerView.player = player
        player?.setPlayWhenReady(true)
    }

    private fun observeLoading(binding: VideoPlayerActivityBinding) {
        viewModel.getStatus().observe(this, LoadingObserver(binding))
    }

    override fun onPause() {
        super.onPause()
        // With no player, the saved position is 0 ms.
        viewModel.savePosition(player?.currentPosition ?: 0L)
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        hideSystemUi()
        // Seeks to the position stored in onPause before resuming, so coming back to the screen
        // continues from there.
        player?.seekTo(viewModel.getPosition())
        player?.play()
    }

    private fun hideSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window?.insetsController?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        } else {
            // setFlags takes a value and a mask, so passing FLAG_FULLSCREEN for both sets only
            // that flag.
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the bars hidden in onResume before the player's resources are freed.
        showSystemUi()
        player?.release()
    }

    companion object {
        /**
         * A getter, so BASE_URL is read on each access rather than once.
         */
        val STORAGE_BLOB get() = "$BASE_URL/media-blob/profiles"
        const val VIDEO_FILE_KEY = "videoFileKey"
    }
}
