/*
 * Exposes the navigation graph from NavGraphProvider through a named companion object, so it can
 * be called without creating an instance.
 */
package app.status.ui

import app.nav.NavGraphProvider

class NavigationHolder {
    companion object NavigationGraph {
        fun getNavGraph() = NavGraphProvider.provideNavGraph()
    }
}
