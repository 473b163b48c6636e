/*
 * Inflates or binds a ConstraintLayout row made of a barrier, two image views, a RatingView and
 * three text views, and exposes the root plus five of those children. inflate always inflates
 * without attaching, adds the root to the parent itself when asked, then calls bind. Both paths
 * therefore check the same seven required children in the same order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutRes;
import app.resources.ViewIds;

import com.elvelin.common.component.RatingView;

import androidx.viewbinding.ViewBindings;

public final class RatingRowBinding {
    private final ConstraintLayout rootView;

    public final ImageView icon;

    public final RatingView ratingView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView actionText;

    /**
     * The barrier and the row_badge view passed as leftImage are required but not kept. The
     * row_icon view passed as rightImage is stored as icon.
     */
    private RatingRowBinding(ConstraintLayout rootView, Barrier barrier,
            ImageView rightImage, ImageView leftImage,
            RatingView ratingView, TextView titleText,
            TextView subtitleText, TextView actionText) {
        this.rootView = rootView;
        this.icon = rightImage;
        this.ratingView = ratingView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static RatingRowBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the inflated row rather than the parent, which
        // bind needs as its root.
        View root = inflater.inflate(LayoutRes.rating_row, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a root that fails bind is already attached to the parent
        // when the exception is thrown.
        return bind(root);
    }

    public static RatingRowBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = ViewIds.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = ViewIds.row_icon;
            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = ViewIds.row_badge;
            ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = ViewIds.row_rating;
            RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
            if (ratingView == null) {
                break missingId;
            }

            id = ViewIds.primary_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.secondary_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.detail_text;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // rightImage and leftImage hold the row_icon and row_badge views. Keep this order in
            // step with the constructor, because both are ImageView and a swap would still
            // compile.
            return new RatingRowBinding((ConstraintLayout) rootView, barrier, rightImage, leftImage,
                    ratingView, titleText, subtitleText, actionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
