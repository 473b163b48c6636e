/*
 * Copies three colour ids from com.elvelin.elvelin.R under the same names, so code in this package
 * can read them.
 */
package app.status.ui;

/**
 * The profile module's colours, as the generated R holds them.
 */
public final class ColorRes {
    public static final int accent = com.elvelin.elvelin.R.color.accent;
    public static final int checked = com.elvelin.elvelin.R.color.checked;
    public static final int unchecked = com.elvelin.elvelin.R.color.unchecked;
}
