/*
 * Builds navigation directions that carry only an action ID and no arguments, one for the start
 * action and one for the alt action.
 */
package navigation2

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import destinations.NavDestinations

class NavActions {

    companion object {
        fun getStartAction(): NavDirections {
            return ActionOnlyNavDirections(NavDestinations.start_action)
        }

        fun getAltAction(): NavDirections {
            return ActionOnlyNavDirections(NavDestinations.alt_action)
        }
    }
}
