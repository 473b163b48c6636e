/*
 * Copies RatingView's styleable array and its attribute indexes out of the app's R into one class,
 * so this package can read the view's XML attributes under short names.
 */
package commonresources;

/**
 * RatingView's styleable and its attribute indexes, as the generated R holds them.
 */
public final class RatingViewStyleable {
    /**
     * Passed to obtainStyledAttributes; each int below is an index into the resulting TypedArray.
     */
    public static final int[] ratingView = com.elvelin.elvelin.R.styleable.RatingView;
    public static final int showLabel = com.elvelin.elvelin.R.styleable.RatingView_showLabel;
    public static final int itemSpace = com.elvelin.elvelin.R.styleable.RatingView_itemSpace;
    public static final int itemSize = com.elvelin.elvelin.R.styleable.RatingView_itemSize;
    public static final int textColor = com.elvelin.elvelin.R.styleable.RatingView_textColor;
    public static final int textSize = com.elvelin.elvelin.R.styleable.RatingView_textSize;
    public static final int clickable = com.elvelin.elvelin.R.styleable.RatingView_clickable;
}
