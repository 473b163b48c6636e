/*
 * Shows one profile's name and an image address built from the base URL, with a close button that
 * ends the screen. The launcher puts both values into the intent under fixed keys, and onCreate
 * reads them back under the same keys before binding them, so the key strings must stay in step.
 */
package com.elvelin.home.menu.image

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.TextFieldsBinding
import app.navigation.BaseActivity
import app.navigation.BaseViewModel
import app.resources.LayoutRes
import connections.ConnectionsViewModel
import injection.KoinInjector
import util2.Providers
import di.BASE_URL

class ImageActivity : BaseActivity() {
    companion object Launcher {
        fun createIntent(context: Context, profileImage: String, profileName: String): Intent =
                Intent(context, ImageActivity::class.java).apply {
                    // If an instance already runs in the task, it is brought to the front instead
                    // of created anew.
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    putExtra("PROFILE_IMAGE" , profileImage)
                    putExtra("PROFILE_NAME" , profileName)
                }
    }

    override fun provideViewModel(): BaseViewModel = viewModel
    /**
     * Resolved lazily on first access, which provideViewModel triggers.
     */
    private val viewModel: ConnectionsViewModel by KoinInjector.lazyViewModel(this, ConnectionsViewModel::class, null, null, null, Providers.provider())
    private lateinit var binding: TextFieldsBinding
    private var profileImage: String? = null
    private var profileName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_image)
        binding.lifecycleOwner = this
        profileImage = intent.getStringExtra("PROFILE_IMAGE")
        profileName = intent.getStringExtra("PROFILE_NAME")
        bindProfile()
    }

    private fun bindProfile() {
        binding.setPrimaryText(profileName)
        // With a profileImage of "a.jpg", the bound text is BASE_URL followed by
        // "/images/profiles/a.jpg".
        binding.setSecondaryText("$BASE_URL/images/profiles/" + profileImage)
        binding.closeButton.setOnClickListener {
            finish()
        }
    }
}
