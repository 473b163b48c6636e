/*
 * Font ids to resolve with ResourcesCompat.getFont or Resources.getFont. panel_font and
 * search_font keep snake_case, while the others are camelCase.
 */
package app.resources;

/** The fonts the screens set in code. */
public final class FontRes {
    public static final int highlightFont = com.elvelin.elvelin.R.font.highlight_font;
    public static final int nameFont = com.elvelin.elvelin.R.font.name_font;
    public static final int contentFont = com.elvelin.elvelin.R.font.content_font;
    public static final int panel_font = com.elvelin.elvelin.R.font.panel_font;
    public static final int search_font = com.elvelin.elvelin.R.font.search_font;
}
