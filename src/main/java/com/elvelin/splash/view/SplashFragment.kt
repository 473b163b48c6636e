/*
 * Shows the splash screen, fades its container in over two seconds, then asks the view model to
 * load the profile. Two LiveData observers, on the logged-in flag and on the profile user, finish
 * the hosting activity once either reports true or a non-null profile. The view model comes from
 * KoinInjector and is also handed to BaseNavFragment as the navigation view model. The binding
 * gets the view model and the view lifecycle owner, so layout expressions follow its LiveData
 * while the view exists.
 */
package com.elvelin.splash.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.navigation.BaseNavFragment
import app.navigation.NavViewModel
import injection.KoinInjector
import navigation2.SplashViewModel
import util2.Providers
import splashbinding.FragmentSplashBinding
import splashresources.SplashViewIds

class SplashFragment : BaseNavFragment() {

    private val viewModel: SplashViewModel by KoinInjector.lazyViewModel(this, SplashViewModel::class, null, null, null, Providers.provider())

    private lateinit var binding: FragmentSplashBinding

    override fun getNavViewModel(): NavViewModel = viewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //  Check if logged in
        viewModel.getLoggedIn().observe(viewLifecycleOwner, Observer{ value ->
            if(value){
                activity?.finish()
            }
        })

        viewModel.getProfileUser().observe(viewLifecycleOwner, Observer {
            if(it != null){
                // finish returns normally, so the log line after it still runs.
                activity?.finish()
                Log.d("SPLASH","GO HOME")
            }
        })

        animateIn()
    }

    private fun animateIn() {
        //  Fade the container in, then load the profile when the animation ends or is cancelled
        val container = requireView().findViewById<ConstraintLayout>(SplashViewIds.splashContainer)
        container.alpha = 0f
        container.visibility = View.VISIBLE
        // Starting at alpha 0 with the container visible makes the fade run from fully transparent
        // to opaque over 2000 ms.
        container.animate().alpha(1f).setDuration(2000)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The view is checked because the animation can end after the view is
                        // destroyed, in which case loadProfile is skipped.
                        view?.let { viewModel.loadProfile(it) }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        // Handling cancel as well means the profile still loads when the animation
                        // is stopped early.
                        view?.let { viewModel.loadProfile(it) }
                    }
                })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = FragmentSplashBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // Tying the binding to the view lifecycle matches the observers set up in
        // onActivityCreated.
        binding.lifecycleOwner = this.viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

    }

    companion object

}
