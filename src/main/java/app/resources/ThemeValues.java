package app.resources;

/**
 * The fonts the screens set in code. The app's own fonts are not in the tree: each points at the
 * one font resource the libraries bring, as a placeholder.
 */
public final class ThemeValues {
    public static final int search_font = com.elvelin.elvelin.R.font.roboto_medium_numbers;
}
