/*
 * The sign-in screen: tapping the sign-in button passes the typed account name to
 * AccountSignIn.signIn and hands the result to the view model's loadProfile. BaseNavFragment gets
 * the same view model through getNavViewModel and handles navigation from it.
 */
package com.elvelin.access

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import accessbinding.AccessFragmentBinding
import app.navigation.BaseNavFragment
import app.navigation.NavViewModel
import com.elvelin.elvelin.R
import injection.KoinInjector
import navigation3.AccessIds
import navigation3.AccessViewModel
import signin.AccountSignIn
import util2.Providers

/** Sign-in: the account name typed here signs in, then the own profile decides where to go. */
class AccessFragment : BaseNavFragment() {

    /**
     * Resolved through Koin on first read, so getNavViewModel and onCreateView share one instance.
     */
    private val viewModel: AccessViewModel by KoinInjector.lazyViewModel(this, AccessViewModel::class, null, null, null, Providers.provider())

    override fun getNavViewModel(): NavViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false, so container only supplies layout parameters, and the fragment
        // framework attaches the returned root.
        val binding = DataBindingUtil.inflate<AccessFragmentBinding>(inflater, AccessIds.accesss_fragment, container, false)
        binding.root.findViewById<View>(R.id.sign_in).setOnClickListener {
            // The field is read when the button is tapped, so an empty field passes an empty
            // string.
            viewModel.loadProfile(AccountSignIn.signIn(binding.root.findViewById<EditText>(R.id.account_name).text.toString()))
        }
        // The view model fetches the profile while this is observed.
        viewModel.profile.observe(viewLifecycleOwner, Observer { })
        return binding.root
    }
}
