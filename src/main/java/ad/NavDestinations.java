/*
 * Exposes the generated R id actionHome as an int constant for navigation calls.
 */
package ad;

/**
 * The sign-in's action to profile creation in the onboarding graph (res/xml/onboarding.xml),
 * as the generated R holds it.
 */
public final class NavDestinations {
    public static final int actionHome = com.elvelin.elvelin.R.id.actionHome;
}
