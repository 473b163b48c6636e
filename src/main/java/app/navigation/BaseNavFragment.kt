/*
 * Subclasses supply a NavViewModel, and once the activity is created the fragment observes that
 * model's navigation events and forwards each Navigate command to its NavController, together with
 * the extras from navigatorExtras. It also hands the model's snackbar to setupSnackbar.
 */
package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.ui.setupSnackbar

abstract class BaseNavFragment : Fragment() {

    abstract fun getNavViewModel(): NavViewModel

    private fun observeNavigation(model: NavViewModel) {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        model.navigation.observe(viewLifecycleOwner, Observer { event ->
            event?.getContentIfNotHandled()?.let {
                when (it) {
                    is NavCommand.Navigate -> findNavController().navigate(it.directions, navigatorExtras())
                }
            }
        })
    }

    /**
     * Subclasses can override this to attach shared-element transition extras. The default extras
     * are empty.
     */
    open fun navigatorExtras(): FragmentNavigator.Extras = FragmentNavigatorExtras()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeNavigation(getNavViewModel())
        setupSnackbar(this, getNavViewModel().snackbar, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
