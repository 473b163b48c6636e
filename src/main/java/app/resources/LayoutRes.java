package app.resources;

/**
 * The home module's layouts, as the generated R holds them. Callers name some by their role;
 * those names point at the same layouts, so the ids they pass are the ones the mapper keys on.
 */
public final class LayoutRes {
    public static final int activity_chat = com.elvelin.elvelin.R.layout.activity_chat;
    public static final int activity_contact = com.elvelin.elvelin.R.layout.activity_contact;
    public static final int activity_home = com.elvelin.elvelin.R.layout.activity_home;
    public static final int activity_image = com.elvelin.elvelin.R.layout.activity_image;
    public static final int activity_messages = com.elvelin.elvelin.R.layout.activity_messages;
    public static final int activity_personal_data_complete = com.elvelin.elvelin.R.layout.activity_personal_data_complete;
    public static final int activity_profile = com.elvelin.elvelin.R.layout.activity_profile;
    public static final int activity_sport_data_club = com.elvelin.elvelin.R.layout.activity_sport_data_club;
    public static final int activity_sport_data_complete = com.elvelin.elvelin.R.layout.activity_sport_data_complete;
    public static final int photoChooserSheet = com.elvelin.elvelin.R.layout.bottom_sheet_photo;
    public static final int activity_viewed = com.elvelin.elvelin.R.layout.activity_viewed;
    public static final int chat_message_view = com.elvelin.elvelin.R.layout.chat_message_view;
    public static final int contact_view = com.elvelin.elvelin.R.layout.contact_view;
    public static final int content_marker_detail = com.elvelin.elvelin.R.layout.content_marker_detail;
    public static final int header_contact_view = com.elvelin.elvelin.R.layout.header_contact_view;
    public static final int header_viewed_view = com.elvelin.elvelin.R.layout.header_viewed_view;
    public static final int home_fragment = com.elvelin.elvelin.R.layout.home_fragment;
    public static final int message_view = com.elvelin.elvelin.R.layout.message_view;
    public static final int preview_profile_view = com.elvelin.elvelin.R.layout.preview_profile_view;
    public static final int profile_list_fragment = com.elvelin.elvelin.R.layout.profile_list_fragment;
    public static final int view_switch_panel = com.elvelin.elvelin.R.layout.view_switch_panel;
    public static final int send_rating_layout = com.elvelin.elvelin.R.layout.send_rating_layout;
    public static final int viewed_view = com.elvelin.elvelin.R.layout.viewed_view;

    public static final int buttonGrid = header_contact_view;
    public static final int card = message_view;
    public static final int fragmentMain = home_fragment;
    public static final int item_card = viewed_view;
    public static final int lottieList = profile_list_fragment;
    public static final int profileMarker = preview_profile_view;
    public static final int review_form = send_rating_layout;
    public static final int title_subtitle = chat_message_view;

    public static final int buttonPair = com.elvelin.elvelin.R.layout.button_pair;
    public static final int dialog_info = com.elvelin.elvelin.R.layout.dialog_info;
    public static final int homeLayout = com.elvelin.elvelin.R.layout.home_layout;
    public static final int player = com.elvelin.elvelin.R.layout.player;
    public static final int profileMarkerItem = com.elvelin.elvelin.R.layout.profile_marker_item;
    public static final int rating_row = com.elvelin.elvelin.R.layout.rating_row;
    public static final int ratings = com.elvelin.elvelin.R.layout.ratings;
    public static final int TAB_PAGER = com.elvelin.elvelin.R.layout.tab_pager;
    public static final int toolbar = com.elvelin.elvelin.R.layout.toolbar;
    public static final int unfollow_sheet = com.elvelin.elvelin.R.layout.unfollow_sheet;
    public static final int dialogDismiss = com.elvelin.elvelin.R.layout.dialog_dismiss;
    public static final int dialogTextInput = com.elvelin.elvelin.R.layout.dialog_text_input;
    public static final int layoutCountBadge = com.elvelin.elvelin.R.layout.count_badge;
}
