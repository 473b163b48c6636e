/*
 * Copies drawable ids out of the app's R class, mostly under camelCase forms of the resource
 * names, so code here can name drawables without importing R. The values are ids to pass to
 * getDrawable or setImageResource, not drawables.
 */
package app.resources;

/**
 * The home module's drawables, as the generated R holds them.
 */
public final class DrawableRes {
    /**
     * The list is only roughly alphabetical, with avatar and a few others out of order, so search
     * by name rather than position.
     */
    public static final int accommodationIcon = com.elvelin.elvelin.R.drawable.accommodation_icon;
    /**
     * available and noAvailable share names with ColorRes fields; the class name tells a drawable
     * id from a colour id.
     */
    public static final int available = com.elvelin.elvelin.R.drawable.available;
    public static final int badgeIcon = com.elvelin.elvelin.R.drawable.badge_icon;
    public static final int bonusIcon = com.elvelin.elvelin.R.drawable.bonus_icon;
    /**
     * coach and staff point at different resources from typeCoach and typeStaff further down, so
     * the two pairs are not interchangeable.
     */
    public static final int coach = com.elvelin.elvelin.R.drawable.coach;
    public static final int divider = com.elvelin.elvelin.R.drawable.divider;
    /**
     * divider and dividerDrawable are separate resources, divider and divider_drawable.
     */
    public static final int dividerDrawable = com.elvelin.elvelin.R.drawable.divider_drawable;
    public static final int avatar = com.elvelin.elvelin.R.drawable.avatar;
    public static final int buttonBackground = com.elvelin.elvelin.R.drawable.button_background;
    public static final int drawableActive = com.elvelin.elvelin.R.drawable.drawable_active;
    public static final int drawableInactive = com.elvelin.elvelin.R.drawable.drawable_inactive;
    /**
     * The economic pair follows the resource names economic_no and economic_yes.
     */
    public static final int economicNo = com.elvelin.elvelin.R.drawable.economic_no;
    public static final int economicYes = com.elvelin.elvelin.R.drawable.economic_yes;
    public static final int foodIcon = com.elvelin.elvelin.R.drawable.food_icon;
    /**
     * freeNegotiate is also the name of a ColorRes field.
     */
    public static final int freeNegotiate = com.elvelin.elvelin.R.drawable.free_negotiate;
    public static final int fuelIcon = com.elvelin.elvelin.R.drawable.fuel_icon;
    /**
     * The header icons are listed as four, one, two, which is name order rather than numeric
     * order.
     */
    public static final int headerFourIcon = com.elvelin.elvelin.R.drawable.header_four_icon;
    public static final int headerOneIcon = com.elvelin.elvelin.R.drawable.header_one_icon;
    public static final int headerTwoIcon = com.elvelin.elvelin.R.drawable.header_two_icon;
    public static final int icBirthday = com.elvelin.elvelin.R.drawable.ic_birthday;
    public static final int icCategory = com.elvelin.elvelin.R.drawable.ic_category;
    public static final int icDisponibility = com.elvelin.elvelin.R.drawable.ic_disponibility;
    public static final int icFilter = com.elvelin.elvelin.R.drawable.ic_filter;
    public static final int icGender = com.elvelin.elvelin.R.drawable.ic_gender;
    public static final int icHeartProfile = com.elvelin.elvelin.R.drawable.ic_heart_profile;
    public static final int icLaterality = com.elvelin.elvelin.R.drawable.ic_laterality;
    public static final int icOtherPosition = com.elvelin.elvelin.R.drawable.ic_other_position;
    public static final int icPlayerPosition = com.elvelin.elvelin.R.drawable.ic_player_position;
    public static final int icProfile = com.elvelin.elvelin.R.drawable.ic_profile;
    /**
     * These three keep the resource's own snake_case spelling instead of camelCase.
     */
    public static final int ic_header_section_one = com.elvelin.elvelin.R.drawable.ic_header_section_one;
    public static final int ic_header_section_three = com.elvelin.elvelin.R.drawable.ic_header_section_three;
    public static final int ic_header_section_two = com.elvelin.elvelin.R.drawable.ic_header_section_two;
    /**
     * The marker icons differ only in their last letter, which matches the last letter of the
     * resource name, lower-cased.
     */
    public static final int markerIconM = com.elvelin.elvelin.R.drawable.marker_icon_m;
    public static final int markerIconR = com.elvelin.elvelin.R.drawable.marker_icon_r;
    public static final int markerIconT = com.elvelin.elvelin.R.drawable.marker_icon_t;
    public static final int markerIconV = com.elvelin.elvelin.R.drawable.marker_icon_v;
    public static final int markerIconX = com.elvelin.elvelin.R.drawable.marker_icon_x;
    public static final int markerIconZ = com.elvelin.elvelin.R.drawable.marker_icon_z;
    public static final int noAvailable = com.elvelin.elvelin.R.drawable.no_available;
    public static final int reviewDivider = com.elvelin.elvelin.R.drawable.review_divider;
    public static final int salaryIcon = com.elvelin.elvelin.R.drawable.salary_icon;
    public static final int selectedKeyRes = com.elvelin.elvelin.R.drawable.selected_key_res;
    public static final int staff = com.elvelin.elvelin.R.drawable.staff;
    /**
     * There are five type_ drawables, one for each of the names agent, club, coach, player and
     * staff.
     */
    public static final int typeAgent = com.elvelin.elvelin.R.drawable.type_agent;
    public static final int typeClub = com.elvelin.elvelin.R.drawable.type_club;
    public static final int typeCoach = com.elvelin.elvelin.R.drawable.type_coach;
    public static final int typePlayer = com.elvelin.elvelin.R.drawable.type_player;
    public static final int typeStaff = com.elvelin.elvelin.R.drawable.type_staff;
    /**
     * The verified marker icons use letters that none of the plain marker icons use, so no
     * verified icon has a plain counterpart with the same letter.
     */
    public static final int verifiedMarkerIconQ = com.elvelin.elvelin.R.drawable.verified_marker_icon_q;
    public static final int verifiedMarkerIconS = com.elvelin.elvelin.R.drawable.verified_marker_icon_s;
    public static final int verifiedMarkerIconU = com.elvelin.elvelin.R.drawable.verified_marker_icon_u;
    public static final int verifiedMarkerIconW = com.elvelin.elvelin.R.drawable.verified_marker_icon_w;
    public static final int verifiedMarkerIconY = com.elvelin.elvelin.R.drawable.verified_marker_icon_y;
    /**
     * windowBackground is a drawable id here, usable wherever a background resource id is
     * expected.
     */
    public static final int windowBackground = com.elvelin.elvelin.R.drawable.window_background;
}
