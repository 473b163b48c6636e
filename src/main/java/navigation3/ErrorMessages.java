/*
 * Maps the two snackbar errors AccessViewModel shows to their string resource ids.
 */
package navigation3;

/**
 * The sign-in's error messages, as the generated R holds them.
 */
public final class ErrorMessages {
    public static final int noNetwork = com.elvelin.elvelin.R.string.connectionError;
    public static final int serverUnreachable = com.elvelin.elvelin.R.string.serverUnreachable;
}
