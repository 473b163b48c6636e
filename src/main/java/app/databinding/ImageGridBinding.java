/*
 * Wraps an inflated grid layout whose root must be a ConstraintLayout, looking up ten required
 * child views by ID before building the binding. bind checks each child in a fixed order, stops at
 * the first one that is absent and throws with that view's resource name. Only the five images are
 * kept, as public fields, and the numbered getters return those same views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ImageGridBinding {

    /**
     * These fields are public and final, are set once in the constructor, and are returned as they
     * are by the getters below.
     */
    public final ImageView imageOne;
    public final ImageView imageThree;
    public final ImageView imageTwo;
    public final ImageView imageFive;
    public final ImageView imageFour;

    /**
     * The parameters follow bind's lookup order, not the field order. The root, both guidelines,
     * gridImage and gridLabel are accepted but not stored.
     */
    private ImageGridBinding(ConstraintLayout rootView, Guideline guideline, Guideline guideline2, ImageView gridImage, ImageView gridImageFive, ImageView gridImageOne, ImageView gridImageTwo,
                             ImageView gridImageThree, ImageView gridImageFour, TextView gridLabel) {

        this.imageOne = gridImageOne;
        this.imageTwo = gridImageTwo;
        this.imageThree = gridImageThree;
        this.imageFour = gridImageFour;
        this.imageFive = gridImageFive;
    }



    public static ImageGridBinding bind(View rootView) {
        // id is reassigned before each lookup. When a check fails, it still holds the ID of the
        // first missing view, and the code after the nested ifs reports that ID.
        int id = ViewIds.gridGuideline;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (guideline != null) {
            id = ViewIds.gridGuideline2;
            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline2 != null) {
                id = ViewIds.gridImage;
                ImageView gridImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (gridImage != null) {
                    id = ViewIds.gridImageFive;
                    ImageView gridImageFive = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (gridImageFive != null) {
                        id = ViewIds.gridImageOne;
                        ImageView gridImageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (gridImageOne != null) {
                            id = ViewIds.gridImageTwo;
                            ImageView gridImageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (gridImageTwo != null) {
                                id = ViewIds.gridImageThree;
                                ImageView gridImageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (gridImageThree != null) {
                                    id = ViewIds.gridImageFour;
                                    ImageView gridImageFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (gridImageFour != null) {
                                        id = ViewIds.gridLabel;
                                        TextView gridLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (gridLabel != null) {
                                            // The cast assumes the root is a ConstraintLayout. Any
                                            // other root type throws ClassCastException, but only
                                            // after all ten children were found.
                                            return new ImageGridBinding((ConstraintLayout) rootView, guideline, guideline2, gridImage, gridImageFive, gridImageOne, gridImageTwo, gridImageThree, gridImageFour, gridLabel);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns the failing int
        // ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as an unchecked NullPointerException, never as a null binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    // The card view holder's names for the five images.
    public ImageView getImageView1() { return imageOne; }
    /**
     * Each getter returns the field with the matching number word. For example, getImageView4
     * returns imageFour, the view found at ViewIds.gridImageFour.
     */
    public ImageView getImageView2() { return imageTwo; }
    public ImageView getImageView3() { return imageThree; }
    public ImageView getImageView4() { return imageFour; }
    public ImageView getImageView5() { return imageFive; }
}
