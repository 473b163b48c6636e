/*
 * Declares the binding type for the review form layout. It exposes the buttons, the comment field,
 * five rating views and the text views as public final fields, and holds the review draft and the
 * review model as protected bindable variables behind abstract setters. The static inflate methods
 * create it through the data binding runtime from the review_form layout, so callers get the
 * concrete subclass typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.elvelin.common.component.RatingView;
import app.rating.RatingItemModel;
import app.resources.LayoutRes;
import app.viewmodel.review.ReviewViewModel;

public abstract class ReviewFormBinding extends ViewDataBinding {

    public final Button submitButton;

    public final EditText commentEdit;

    public final ImageButton closeButton;

    public final ImageView photoView;

    public final RatingView ratingOne;

    public final RatingView ratingTwo;

    public final RatingView ratingThree;

    public final RatingView ratingFour;

    public final RatingView ratingFive;

    public final RelativeLayout formLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView hintText;

    public final TextView dateText;

    public final TextView authorText;

    public final TextView countText;

    public final TextView errorText;

    protected RatingItemModel reviewDraft;

    protected ReviewViewModel reviewModel;

    protected ReviewFormBinding(Object bindingComponent, View root, int localFieldCount, Button submitButton, EditText commentEdit,
                                ImageButton closeButton, View headerView, ImageView photoView, LottieAnimationView animationView, RatingView ratingOne,
                                RatingView ratingTwo, RatingView ratingThree, RatingView ratingFour, RatingView ratingFive,
                                RelativeLayout formLayout, Guideline guideline, TextView titleText, TextView subtitleText, TextView hintText,
                                TextView dateText, TextView authorText, TextView countText, TextView errorText) {
        // localFieldCount is passed straight to ViewDataBinding, which uses it to size its
        // tracking of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.commentEdit = commentEdit;
        this.closeButton = closeButton;
        this.photoView = photoView;
        this.ratingOne = ratingOne;
        this.ratingTwo = ratingTwo;
        this.ratingThree = ratingThree;
        this.ratingFour = ratingFour;
        this.ratingFive = ratingFive;
        this.formLayout = formLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.dateText = dateText;
        this.authorText = authorText;
        this.countText = countText;
        this.errorText = errorText;
    }

    public static ReviewFormBinding inflate(LayoutInflater inflater) {

        // Delegates to the two-argument form with the default DataBindingComponent taken from
        // DataBindingUtil.
        return ReviewFormBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReviewFormBinding inflate(LayoutInflater inflater, Object component) {

        // Inflates without a parent and without attaching, so the caller must add the root view
        // itself; the cast holds because the runtime creates this layout's binding class.
        return (ReviewFormBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.review_form, null, false, component);
    }

    /**
     * Abstract here; the concrete binding decides how a new draft updates the views.
     */
    public abstract void setReviewDraft(RatingItemModel reviewDraft);

    public abstract void setReviewModel(ReviewViewModel reviewModel);
}
