/*
 * Copies ten drawable ids from com.elvelin.elvelin.R under camel-case names, so code in this
 * package can use them without importing that R. Each field is assigned once when the class
 * initialises and is read as a plain static int.
 */
package app.status.ui;

/**
 * The profile module's drawables, as the generated R holds them.
 */
public final class DrawableRes {
    /**
     * The five economy icons carry the same number, 1 to 5, in both the field name and the
     * resource name.
     */
    public static final int economyIcon1 = com.elvelin.elvelin.R.drawable.economy_icon1;
    public static final int economyIcon2 = com.elvelin.elvelin.R.drawable.economy_icon2;
    public static final int economyIcon3 = com.elvelin.elvelin.R.drawable.economy_icon3;
    public static final int economyIcon4 = com.elvelin.elvelin.R.drawable.economy_icon4;
    public static final int economyIcon5 = com.elvelin.elvelin.R.drawable.economy_icon5;
    /**
     * The role icons follow the same renaming from role_x to roleX.
     */
    public static final int roleCoach = com.elvelin.elvelin.R.drawable.role_coach;
    public static final int roleManager = com.elvelin.elvelin.R.drawable.role_manager;
    public static final int rolePlayer = com.elvelin.elvelin.R.drawable.role_player;
    public static final int roleStaff = com.elvelin.elvelin.R.drawable.role_staff;
    public static final int roleTeam = com.elvelin.elvelin.R.drawable.role_team;
}
