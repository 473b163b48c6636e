/*
 * Re-exports the intro's navigation action id from the app's R under a short name.
 */
package navgraph;

/**
 * The intro's action in the onboarding graph (res/xml/onboarding.xml), as the generated R
 * holds it.
 */
public final class NavDestinations {
    public static final int navigationAction = com.elvelin.elvelin.R.id.navigationAction;
}
