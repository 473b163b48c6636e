package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the five grid images found by bind(). The guidelines, gridImage view and label are looked
 * up only to make sure they exist, and are not kept.
 */
public final class ImageGridBinding {

    public final ImageView imageOne;
    public final ImageView imageThree;
    public final ImageView imageTwo;
    public final ImageView imageFive;
    public final ImageView imageFour;

    private ImageGridBinding(ConstraintLayout rootView, Guideline guideline, Guideline guideline2, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4,
                             ImageView imageView5, ImageView imageView6, TextView textView) {

        // Fields do not follow parameter order: imageOne takes the third image view and imageFive
        // the second, which bind() fills from gridImageFive.
        this.imageOne = imageView3;
        this.imageTwo = imageView4;
        this.imageThree = imageView5;
        this.imageFour = imageView6;
        this.imageFive = imageView2;
    }



    /**
     * Lookups run in a fixed order and stop at the first null. `id` always holds the ID of the
     * last lookup, so the error names exactly the view that was missing.
     */
    public static ImageGridBinding bind(View rootView) {
        int id = ViewIds.gridGuideline;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (guideline != null) {
            id = ViewIds.gridGuideline2;
            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline2 != null) {
                id = ViewIds.gridImage;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = ViewIds.gridImageFive;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView2 != null) {
                        id = ViewIds.gridImageOne;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageView3 != null) {
                            id = ViewIds.gridImageTwo;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imageView4 != null) {
                                id = ViewIds.gridImageThree;
                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (imageView5 != null) {
                                    id = ViewIds.gridImageFour;
                                    ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (imageView6 != null) {
                                        id = ViewIds.gridLabel;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textView != null) {
                                            // The root must be a ConstraintLayout, or this cast
                                            // throws ClassCastException. Each lookup cast above
                                            // throws the same way if a view has another type.
                                            return new ImageGridBinding((ConstraintLayout) rootView, guideline, guideline2, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, textView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    // The card view holder's names for the five images.
    public ImageView getImageView1() { return imageOne; }
    public ImageView getImageView2() { return imageTwo; }
    public ImageView getImageView3() { return imageThree; }
    public ImageView getImageView4() { return imageFour; }
    public ImageView getImageView5() { return imageFive; }
}
