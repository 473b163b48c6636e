/*
 * Looks up the six child views of an inflated rating_layout once and keeps them as final fields,
 * so callers reach the stars and the label without repeated lookups. inflate builds the view tree
 * and passes its root to bind. bind checks that every id is present and fails with the missing
 * id's resource name. The constructor is private, so inflate and bind are the only ways to get an
 * instance.
 */
package commondatabinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvelin.elvelin.R;

/**
 * View binding of rating_layout, RatingView's five stars and label.
 */
public final class RatingLayoutBinding implements ViewBinding {

    /**
     * The cast in bind requires rating_layout's root to be a ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final ImageView ivStar1, ivStar2, ivStar3, ivStar4, ivStar5;
    public final TextView tvRatingLabel;

    private RatingLayoutBinding(ConstraintLayout rootView, ImageView ivStar1, ImageView ivStar2,
            ImageView ivStar3, ImageView ivStar4, ImageView ivStar5, TextView tvRatingLabel) {
        this.rootView = rootView;
        this.ivStar1 = ivStar1;
        this.ivStar2 = ivStar2;
        this.ivStar3 = ivStar3;
        this.ivStar4 = ivStar4;
        this.ivStar5 = ivStar5;
        this.tvRatingLabel = tvRatingLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RatingLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached and then added, so the returned root is the layout's
        // own view, which bind needs. parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.rating_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RatingLayoutBinding bind(View rootView) {
        // The order of these ids fixes each view's index in views, which the constructor call
        // relies on: indexes 0 to 4 are the stars and 5 is the label.
        int[] ids = {R.id.ivStar1, R.id.ivStar2, R.id.ivStar3, R.id.ivStar4, R.id.ivStar5,
                R.id.tvRatingLabel};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Searches below the root and returns null when no child has the id.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The first missing id ends the loop, so the message names only that one.
                throw new NullPointerException("Missing required view with ID: "
                        + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // The casts follow the ids' order; a view of another type under one of these ids throws
        // ClassCastException.
        return new RatingLayoutBinding((ConstraintLayout) rootView, (ImageView) views[0],
                (ImageView) views[1], (ImageView) views[2], (ImageView) views[3],
                (ImageView) views[4], (TextView) views[5]);
    }
}
