package com.elvelin.home.menu.videoplayer

import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import android.view.WindowManager
import app.navigation.BaseActivity
import app.navigation.BaseViewModel
import databinding.VideoPlayerActivityBinding
import l6.r_2
import m6.o0_2
import playback.VideoPlayerViewModel
import s4.l1_2
import s4.u1_2
import s4.y0_2
import s5.e0_2
import injection.KoinInjector
import util2.Providers
import di.BASE_URL

class VideoPlayerActivity : BaseActivity() {

    private var player: u1_2? = null
    private val viewModel: VideoPlayerViewModel by KoinInjector.lazyViewModel(this, VideoPlayerViewModel::class, null, null, null, Providers.provider())

    /**
     * API R and newer use the insets controller; older versions fall back to the deprecated
     * fullscreen window flag.
     */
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
        // Without this extra the player stays null, and every player call in the lifecycle methods
        // does nothing.
        intent.extras?.getString(VIDEO_FILE_KEY)?.let {
            setupPlayer(binding, it)
        }
        observeLoading(binding)
    }

    private fun setupPlayer(binding: VideoPlayerActivityBinding, videoId: String) {
        player = u1_2.b_2(this).z()
        val dataSourceFactory = r_2(this, o0_2.c0(this, "SampleApp"))
        // The media address is STORAGE_BLOB, a slash, then the id: an id of "abc" gives
        // "<STORAGE_BLOB>/abc".
        val mediaSource = e0_2.b_2(dataSourceFactory).b(y0_2.b("$STORAGE_BLOB/$videoId"))
        player?.p1(mediaSource)

        player?.a()

        // Both callbacks write the same loading flag, so whichever fires last decides what is
        // shown.
        player?.J(object : l1_2.e_2 {
            override fun B(isPlaying: Boolean) {
                viewModel.setLoading(isPlaying)
            }

            override fun U(playWhenReady: Boolean, state: Int) {
                viewModel.setLoading(state == 2)
            }
        })
        binding.videoView.player = player
        player?.t(true)
    }

    private fun observeLoading(binding: VideoPlayerActivityBinding) {
        viewModel.getStatus().observe(this, LoadingObserver(binding))
    }

    override fun onPause() {
        super.onPause()
        // Saved before the player call below, so onResume can seek back; 0 when no player exists.
        viewModel.savePosition(player?.T() ?: 0L)
        player?.e0()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on create, so fullscreen is applied again each time the
        // activity returns.
        hideSystemUi()
        player?.p(viewModel.getPosition())
        player?.f0()
    }

    private fun hideSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window?.insetsController?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        } else {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes hideSystemUi so the system bars come back when the activity is destroyed.
        showSystemUi()
        player?.f1()
    }

    companion object {
        val STORAGE_BLOB = "$BASE_URL/media-blob/profiles"
        const val VIDEO_FILE_KEY = "videoFileKey"
    }
}
