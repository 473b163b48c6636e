/*
 * Mirrors view ids from com.elvelin.elvelin.R as static int fields of the same names, so views in
 * this module's layouts can be looked up through one class in this package. Every field is a
 * straight copy made when the class initialises, and no id is computed or changed here. A field
 * and the R id it copies always hold the same value, so either one can be passed to findViewById
 * or used with a binding.
 */
package app.status.ui;

/**
 * The view ids of the profile module's layouts, as the generated R holds them.
 */
public final class IdRes {
    /**
     * This button is a view id, while LayoutRes.button in the same package is an unrelated layout
     * id with the same field name, so check which class is imported.
     */
    public static final int button = com.elvelin.elvelin.R.id.button;
    public static final int buttonActionPhoto = com.elvelin.elvelin.R.id.buttonActionPhoto;
    public static final int calendarButton = com.elvelin.elvelin.R.id.calendarButton;
    public static final int captionText = com.elvelin.elvelin.R.id.captionText;
    public static final int cardSubtitle = com.elvelin.elvelin.R.id.cardSubtitle;
    public static final int cardTitle = com.elvelin.elvelin.R.id.cardTitle;
    public static final int circleOverlay = com.elvelin.elvelin.R.id.circleOverlay;
    public static final int descriptionText = com.elvelin.elvelin.R.id.descriptionText;
    public static final int dialogTitle = com.elvelin.elvelin.R.id.dialogTitle;
    public static final int errorText = com.elvelin.elvelin.R.id.errorText;
    public static final int fab = com.elvelin.elvelin.R.id.fab;
    public static final int firstInput = com.elvelin.elvelin.R.id.firstInput;
    /**
     * The four guideline ids are copied one for one. Renaming a field here changes only the name
     * callers use, not the view's id in its layout.
     */
    public static final int guidelineLeft = com.elvelin.elvelin.R.id.guidelineLeft;
    public static final int guidelineMiddle = com.elvelin.elvelin.R.id.guidelineMiddle;
    public static final int guidelineRight = com.elvelin.elvelin.R.id.guidelineRight;
    public static final int guidelineTop = com.elvelin.elvelin.R.id.guidelineTop;
    public static final int hintText = com.elvelin.elvelin.R.id.hintText;
    public static final int icon = com.elvelin.elvelin.R.id.icon;
    public static final int image = com.elvelin.elvelin.R.id.image;
    public static final int imageRounderViewUser = com.elvelin.elvelin.R.id.imageRounderViewUser;
    public static final int imageView = com.elvelin.elvelin.R.id.imageView;
    public static final int imageViewUser = com.elvelin.elvelin.R.id.imageViewUser;
    public static final int imageViewSwitch = com.elvelin.elvelin.R.id.imageViewSwitch;
    public static final int inputField = com.elvelin.elvelin.R.id.inputField;
    public static final int messageText = com.elvelin.elvelin.R.id.messageText;
    public static final int minusButton = com.elvelin.elvelin.R.id.minusButton;
    public static final int moreInfoButton = com.elvelin.elvelin.R.id.moreInfoButton;
    public static final int moveButton = com.elvelin.elvelin.R.id.moveButton;
    public static final int photoView = com.elvelin.elvelin.R.id.photoView;
    public static final int plusButton = com.elvelin.elvelin.R.id.plusButton;
    public static final int saveButton = com.elvelin.elvelin.R.id.saveButton;
    public static final int secondInput = com.elvelin.elvelin.R.id.secondInput;
    public static final int seekBar = com.elvelin.elvelin.R.id.seekBar;
    public static final int spinner = com.elvelin.elvelin.R.id.spinner;
    public static final int submitButton = com.elvelin.elvelin.R.id.submitButton;
    public static final int subtitleText = com.elvelin.elvelin.R.id.subtitleText;
    public static final int switch1 = com.elvelin.elvelin.R.id.switch1;
    public static final int textView = com.elvelin.elvelin.R.id.textView;
    /**
     * The field names match the R names exactly, including the snake_case text_view_calendar and
     * text_view_switch, so searching for an R id also finds its copy here.
     */
    public static final int text_view_calendar = com.elvelin.elvelin.R.id.text_view_calendar;
    public static final int text_view_switch = com.elvelin.elvelin.R.id.text_view_switch;
    public static final int titleText = com.elvelin.elvelin.R.id.titleText;
}
