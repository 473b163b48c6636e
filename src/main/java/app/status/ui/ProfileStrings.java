package app.status.ui;

/**
 * The profile creation's strings, as the generated R holds them.
 */
public final class ProfileStrings {
    public static final int saveError = com.elvelin.elvelin.R.string.profileSaveError;
}
