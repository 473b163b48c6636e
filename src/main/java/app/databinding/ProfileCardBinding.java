/*
 * Declares the binding type for the profile card layout. The constructor receives every view that
 * the layout's bindings array supplies and stores them as public final fields, including the
 * bindings of three included layouts. Two bindable variables, the profile model and the
 * connections view model, are held in protected fields. The subclass's setters write these fields
 * and its executeBindings reads them. The setters are abstract here, so callers can set both
 * variables through this type without knowing the concrete class.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.elvelin.common.component.RatingView;
import com.elvelin.model.networking.home.ProfileMarkerModel;
import connections.ConnectionsViewModel;

public abstract class ProfileCardBinding extends ViewDataBinding {

    public final Button followButton;

    public final Button reportButton;

    public final ImageButton menuButton;

    public final FrameLayout avatarFrame;

    public final FrameLayout bannerFrame;

    public final FrameLayout badgeFrame;

    /**
     * Binding of the included header layout; ProfileCardBindingImpl passes null when that
     * include's view is missing from the inflated hierarchy, so check it before use.
     */
    public final ImageGridBinding headerPart;

    /**
     * Binding of the included stats layout; it is null under the same condition as headerPart.
     */
    public final ImagePairBinding statsPart;

    /**
     * Binding of the included title layout; it is also null when the include's view is absent.
     */
    public final TitleBinding footerPart;

    public final  ConstraintLayout contentLayout;

    public final ImageView avatarImage;

    public final ImageButton shareButton;

    public final ImageView coverImage;

    public final ImageView badgeImage;

    public final ImageView verifiedImage;

    public final RatingView ratingView;

    public final RelativeLayout detailsLayout;

    public final TextView nameText;

    public final TextView bioText;

    public final TextView cityText;

    public final TextView ageText;

    public final TextView jobText;

    public final TextView schoolText;

    public final TextView countText;

    public final RelativeLayout topLayout;

    public final RelativeLayout middleLayout;

    public final RelativeLayout bottomLayout;

    public final View dividerOne;

    public final View dividerTwo;

    public final View dividerThree;

    /**
     * Last profile passed to setProfile; executeBindings reads its picture string to load
     * avatarImage.
     */
    protected ProfileMarkerModel profile;

    /**
     * Last view model passed to setViewModel; its status LiveData decides the visibility of
     * detailsLayout.
     */
    protected ConnectionsViewModel viewModel;

    protected ProfileCardBinding(Object bindingComponent, View root, int localFieldCount, Button followButton, Button reportButton,
                                 ImageButton menuButton, FrameLayout statsFrame, FrameLayout avatarFrame,
                                 FrameLayout bannerFrame, FrameLayout badgeFrame, Guideline leftGuide, Guideline rightGuide,
                                 ImageGridBinding headerPart, ImagePairBinding statsPart, TitleBinding footerPart,
                                 ConstraintLayout contentLayout, ImageView avatarImage, View headerBackground,
                                 ImageView coverImageShadow, ImageButton shareButton, ImageView coverImage,
                                 ImageView badgeImage, ImageView verifiedImage, LottieAnimationView ratingStar,
                                 RatingView ratingBar, RelativeLayout detailsLayout, TextView nameText, TextView bioText,
                                 TextView cityText, TextView ageText, TextView jobText, TextView schoolText,
                                 TextView countText, View locationIcon, RelativeLayout topLayout, RelativeLayout middleLayout,
                                 RelativeLayout bottomLayout, View statsDivider, View dividerOne, View dividerTwo,
                                 View badgeDivider, View dividerThree) {
        // localFieldCount tells ViewDataBinding how many observable fields to track;
        // ProfileCardBindingImpl passes 1, for the status LiveData.
        super(bindingComponent, root, localFieldCount);
        this.followButton = followButton;
        this.reportButton = reportButton;
        this.menuButton = menuButton;
        this.avatarFrame = avatarFrame;
        this.bannerFrame = bannerFrame;
        this.badgeFrame = badgeFrame;
        this.headerPart = headerPart;
        this.statsPart = statsPart;
        this.footerPart = footerPart;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.shareButton = shareButton;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.verifiedImage = verifiedImage;
        // The ratingBar argument is exposed under the name ratingView.
        this.ratingView = ratingBar;
        this.detailsLayout = detailsLayout;
        this.nameText = nameText;
        this.bioText = bioText;
        this.cityText = cityText;
        this.ageText = ageText;
        this.jobText = jobText;
        this.schoolText = schoolText;
        this.countText = countText;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
    }

    public abstract void setProfile(ProfileMarkerModel profile);

    public abstract void setViewModel(ConnectionsViewModel viewModel);
}
