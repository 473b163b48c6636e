package app.resources;

/**
 * The home module's layouts, as the generated R holds them. Callers name some by their role;
 * those names point at the same layouts, so the ids they pass are the ones the mapper keys on.
 */
public final class LayoutRes {
    public static final int activity_messages = com.elvelin.elvelin.R.layout.activity_messages;
    public static final int header_contact_view = com.elvelin.elvelin.R.layout.header_contact_view;
    public static final int header_viewed_view = com.elvelin.elvelin.R.layout.header_viewed_view;
    public static final int message_view = com.elvelin.elvelin.R.layout.message_view;

    public static final int buttonGrid = header_contact_view;
    public static final int card = message_view;

    public static final int buttonPair = com.elvelin.elvelin.R.layout.button_pair;
    public static final int dialog_info = com.elvelin.elvelin.R.layout.dialog_info;
    public static final int homeLayout = com.elvelin.elvelin.R.layout.home_layout;
    public static final int player = com.elvelin.elvelin.R.layout.player;
    public static final int TAB_PAGER = com.elvelin.elvelin.R.layout.tab_pager;
    public static final int toolbar = com.elvelin.elvelin.R.layout.toolbar;
}
