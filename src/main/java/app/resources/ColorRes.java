/*
 * Copies colour ids from the app's R class under short field names. They are ids to resolve with
 * getColor, not colour values.
 */
package app.resources;

/**
 * The home module's colours, as the generated R holds them.
 */
public final class ColorRes {
    public static final int activeSwitch = com.elvelin.elvelin.R.color.activeSwitch;
    /**
     * available and noAvailable are also DrawableRes field names, so qualify them by class.
     */
    public static final int available = com.elvelin.elvelin.R.color.available;
    public static final int colorPrimary = com.elvelin.elvelin.R.color.colorPrimary;
    public static final int colorSecondary = com.elvelin.elvelin.R.color.colorSecondary;
    public static final int freeNegotiate = com.elvelin.elvelin.R.color.freeNegotiate;
    /**
     * This field, the search_ fields and switch_label keep the resource's snake_case spelling.
     */
    public static final int header_accessory = com.elvelin.elvelin.R.color.header_accessory;
    public static final int inactiveSwitch = com.elvelin.elvelin.R.color.inactiveSwitch;
    public static final int noAvailable = com.elvelin.elvelin.R.color.noAvailable;
    public static final int search_button_color = com.elvelin.elvelin.R.color.search_button_color;
    public static final int search_icon_color = com.elvelin.elvelin.R.color.search_icon_color;
    public static final int search_text_color = com.elvelin.elvelin.R.color.search_text_color;
    public static final int switch_label = com.elvelin.elvelin.R.color.switch_label;
}
