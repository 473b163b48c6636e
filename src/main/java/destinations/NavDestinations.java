/*
 * Re-exports two action ids from the app's R, so the splash code can use them without importing
 * that R.
 */
package destinations;

/**
 * The splash's actions in the onboarding graph (res/xml/onboarding.xml), as the generated R
 * holds them.
 */
public final class NavDestinations {
    public static final int start_action = com.elvelin.elvelin.R.id.start_action;
    public static final int alt_action = com.elvelin.elvelin.R.id.alt_action;
}
