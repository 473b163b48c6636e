/*
 * Hands the navigation that NavigationHolder builds to the base view model's navigate.
 */
package navigation

import app.navigation.NavViewModel

/** The intro's view model: completing it goes on to sign-in. */
class PitchViewModel : NavViewModel() {
    fun complete() = navigate(NavigationHolder.createNavigation())
}
