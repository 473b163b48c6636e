/*
 * Builds a navigation action with no arguments for the actionNext id, ready to pass to a
 * NavController's navigate.
 */
package app.status.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/** The profile creation's action in the onboarding graph (res/xml/onboarding.xml): on to Home. */
object ProfileDirections {
    fun actionNext(): NavDirections = ActionOnlyNavDirections(com.elvelin.elvelin.R.id.actionNext)
}
