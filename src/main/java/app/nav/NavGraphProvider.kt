/*
 * Returns the graph's resource id, not an inflated graph.
 */
package app.nav

/** The start screens' navigation graph (res/xml/onboarding.xml), whose last step is profile creation. */
object NavGraphProvider {
    fun provideNavGraph() = com.elvelin.elvelin.R.xml.onboarding
}
