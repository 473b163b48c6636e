/*
 * Exposes the splash container's view id under a local name.
 */
package splashresources;

/**
 * The splash screen's view ids, as the generated R holds them.
 */
public final class SplashViewIds {
    public static final int splashContainer = com.elvelin.elvelin.R.id.splashContainer;
}
