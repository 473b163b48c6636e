package org.koin.androidx.viewmodel.ext.android

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import injection.KoinInjector
import util2.Providers

/** The screen's own view model, built by the container. */
inline fun <reified T : ViewModel> LifecycleOwner.viewModel(): Lazy<T> =
    KoinInjector.lazyViewModel(this, T::class, null, null, null, Providers.provider())

/** The view model of the fragment's activity, shared by its fragments. */
inline fun <reified T : ViewModel> Fragment.sharedViewModel(): Lazy<T> =
    KoinInjector.lazyViewModel(this, T::class, null, null, { requireActivity() }, Providers.provider())
