/*
 * Inflates or binds a ConstraintLayout holding six RatingView widgets, six text labels and a
 * bottom divider. It exposes the root, the ratings and the labels as fields numbered one to six.
 * inflate inflates without attaching, adds the root to the parent when asked, then calls bind.
 * bind checks thirteen required children in a fixed order, all six ratings before the labels, and
 * builds the instance only when every one exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutRes;
import app.resources.ViewIds;

import com.elvelin.common.component.RatingView;

import androidx.viewbinding.ViewBindings;

public final class RatingsBinding {
    private final ConstraintLayout rootView;

    /**
     * ratingView1 to ratingView6 hold the first_rating to sixth_rating views in order. textView1
     * to textView6 likewise hold first_label to sixth_label.
     */
    public final RatingView ratingView1;

    public final RatingView ratingView2;

    public final RatingView ratingView3;

    public final RatingView ratingView4;

    public final RatingView ratingView5;

    public final RatingView ratingView6;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    public final TextView textView6;

    /**
     * bottomDivider (the bottom divider) is accepted but not stored.
     */
    private RatingsBinding(ConstraintLayout rootView, RatingView ratingView1,
            RatingView ratingView2, RatingView ratingView3,
            RatingView ratingView4, RatingView ratingView5,
            RatingView ratingView6, TextView textView1, TextView textView2,
            TextView textView3, TextView textView4, TextView textView5,
            TextView textView6, View bottomDivider) {
        this.rootView = rootView;
        this.ratingView1 = ratingView1;
        this.ratingView2 = ratingView2;
        this.ratingView3 = ratingView3;
        this.ratingView4 = ratingView4;
        this.ratingView5 = ratingView5;
        this.ratingView6 = ratingView6;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static RatingsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout itself, which bind needs as its
        // root. A given parent still supplies the layout parameters.
        View root = inflater.inflate(LayoutRes.ratings, parent, false);
        // If attachToParent is true and the parent is null, addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a root lacking a child is already attached to the parent
        // when bind throws.
        return bind(root);
    }

    public static RatingsBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            // Ratings are checked before labels. If both sixth_rating and first_label are absent,
            // the message names sixth_rating.
            id = ViewIds.first_rating;
            RatingView ratingView1 = ViewBindings.findChildViewById(rootView, id);
            if (ratingView1 == null) {
                break missingId;
            }

            id = ViewIds.second_rating;
            RatingView ratingView2 = ViewBindings.findChildViewById(rootView, id);
            if (ratingView2 == null) {
                break missingId;
            }

            id = ViewIds.third_rating;
            RatingView ratingView3 = ViewBindings.findChildViewById(rootView, id);
            if (ratingView3 == null) {
                break missingId;
            }

            id = ViewIds.fourth_rating;
            RatingView ratingView4 = ViewBindings.findChildViewById(rootView, id);
            if (ratingView4 == null) {
                break missingId;
            }

            id = ViewIds.fifth_rating;
            RatingView ratingView5 = ViewBindings.findChildViewById(rootView, id);
            if (ratingView5 == null) {
                break missingId;
            }

            id = ViewIds.sixth_rating;
            RatingView ratingView6 = ViewBindings.findChildViewById(rootView, id);
            if (ratingView6 == null) {
                break missingId;
            }

            id = ViewIds.first_label;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = ViewIds.second_label;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = ViewIds.third_label;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = ViewIds.fourth_label;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = ViewIds.fifth_label;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = ViewIds.sixth_label;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            // bottom_divider is looked up as a plain View, so any view type with that ID passes.
            // It is required even though the instance keeps no field for it.
            id = ViewIds.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            // The root cast assumes the layout's top view is a ConstraintLayout. Any other type
            // throws ClassCastException here after all thirteen lookups have passed.
            return new RatingsBinding((ConstraintLayout) rootView, ratingView1, ratingView2,
                    ratingView3, ratingView4, ratingView5, ratingView6, textView1, textView2,
                    textView3, textView4, textView5, textView6, bottomDivider);
        }
        // id still holds the last ID assigned before the break, which is the one whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
