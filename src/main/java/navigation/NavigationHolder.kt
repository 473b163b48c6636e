/*
 * Creates navigation directions that carry only an action id and no arguments, as a new object on
 * each call.
 */
package navigation

import navgraph.NavDestinations
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

internal class NavigationHolder {

    companion object {

        fun createNavigation(): NavDirections {
            return ActionOnlyNavDirections(NavDestinations.navigationAction)
        }
    }
}
