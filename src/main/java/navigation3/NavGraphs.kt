/*
 * Builds the navigation directions: the start action from NavGraph, and a plain action to the home
 * destination.
 */
package navigation3

import ad.NavDestinations
import ad.NavGraph
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavGraphs {
    companion object {
        fun startDestination(): NavDirections = NavGraph.actionStart()
        /**
         * ActionOnlyNavDirections carries only the action id and passes no arguments.
         */
        fun homeAction(): NavDirections = ActionOnlyNavDirections(NavDestinations.actionHome)
    }
}
