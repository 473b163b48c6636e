/*
 * Copies three drawable ids from com.elvelin.elvelin.R under camel-case names, so callers can use
 * them without importing that R.
 */
package app.resources2;

/**
 * The rating stars, as the generated R holds them.
 */
public final class DrawableIds {
    public static final int starEmpty = com.elvelin.elvelin.R.drawable.star_empty;
    public static final int starFull = com.elvelin.elvelin.R.drawable.star_full;
    public static final int starHalf = com.elvelin.elvelin.R.drawable.star_half;
}
