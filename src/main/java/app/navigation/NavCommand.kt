/*
 * The class is sealed, so a when over a NavCommand is exhaustive with just Navigate.
 */
package app.navigation

import androidx.navigation.NavDirections

/**
 * A navigation request that a NavViewModel sends to its BaseNavFragment.
 */
sealed class NavCommand {
    data class Navigate(val directions: NavDirections) : NavCommand()
}
