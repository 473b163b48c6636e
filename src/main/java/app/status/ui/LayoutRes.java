/*
 * Copies nine layout ids from com.elvelin.elvelin.R and adds five aliases that reuse them.
 */
package app.status.ui;

/**
 * The profile module's binding layouts, as the generated R holds them. The view holders name some
 * of them by their role; those names point at the same layouts.
 */
public final class LayoutRes {
    public static final int calendar_dialog = com.elvelin.elvelin.R.layout.calendar_dialog;
    public static final int profile_fragment = com.elvelin.elvelin.R.layout.profile_fragment;
    public static final int profile_view_finish = com.elvelin.elvelin.R.layout.profile_view_finish;
    public static final int profile_view_four_club = com.elvelin.elvelin.R.layout.profile_view_four_club;
    public static final int profile_view_one = com.elvelin.elvelin.R.layout.profile_view_one;
    public static final int profile_view_permissions = com.elvelin.elvelin.R.layout.profile_view_permissions;
    public static final int profile_view_three_club = com.elvelin.elvelin.R.layout.profile_view_three_club;
    public static final int profile_view_two_club = com.elvelin.elvelin.R.layout.profile_view_two_club;
    public static final int select_image_view_finish = com.elvelin.elvelin.R.layout.select_image_view_finish;

    /**
     * Each alias holds the same int as the layout it names. For example, form equals
     * profile_view_one, so inflating either gives the same layout. The aliases must stay below the
     * fields they read, because Java rejects a static initialiser that reads a field declared
     * later by its simple name.
     */
    public static final int button = profile_view_permissions;
    public static final int calendar_form = profile_view_three_club;
    public static final int form = profile_view_one;
    /**
     * Despite its upper-case name, this is an ordinary alias of profile_view_two_club and follows
     * the same rule as the other aliases.
     */
    public static final int PROFILE_SURVEY_FORM = profile_view_two_club;
    public static final int surveyForm = profile_view_four_club;
}
