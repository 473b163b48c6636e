/*
 * View binding for a profile card row. inflate inflates the layout and passes it to bind, which
 * looks up nine image views, an info LinearLayout, a RatingView and five text views by id, and
 * stops with an exception naming the first one that is absent. The root view is exposed twice,
 * through getRoot via rootLayout and through the public root field, and both hold the same object.
 * The getters at the end give list-row names to these fields, but the names do not follow field
 * order, so check each getter's target.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutRes;
import app.resources.ViewIds;

import com.elvelin.common.component.RatingView;

import androidx.viewbinding.ViewBindings;

public final class ProfileMarkerItemBinding {
  /**
   * Same object as root; both are the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final ImageView seventhImage;

  @NonNull
  public final ImageView eighthImage;

  @NonNull
  public final ImageView ninthImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final RatingView ratingView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView countText;

  private ProfileMarkerItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout root, @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull ImageView fourthImage, @NonNull ImageView fifthImage,
      @NonNull ImageView sixthImage, @NonNull ImageView seventhImage, @NonNull ImageView eighthImage,
      @NonNull ImageView ninthImage, @NonNull LinearLayout infoLayout,
      @NonNull RatingView ratingView, @NonNull TextView nameText,
      @NonNull TextView descriptionText, @NonNull TextView timeText,
      @NonNull TextView distanceText, @NonNull TextView countText) {
    this.rootLayout = rootLayout;
    this.root = root;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.seventhImage = seventhImage;
    this.eighthImage = eighthImage;
    this.ninthImage = ninthImage;
    this.infoLayout = infoLayout;
    this.ratingView = ratingView;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.timeText = timeText;
    this.distanceText = distanceText;
    this.countText = countText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProfileMarkerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so bind receives the layout's own root;
    // attachToParent true with a null parent fails with a NullPointerException.
    @NonNull View root = inflater.inflate(LayoutRes.profileMarkerItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileMarkerItemBinding bind(@NonNull View rootView) {
    // Records the id in progress so that the exception after a break names the missing view.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException, not the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = ViewIds.firstImage;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ViewIds.secondImage;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ViewIds.thirdImage;
      ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = ViewIds.fourthImage;
      ImageView fourthImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = ViewIds.fifthImage;
      ImageView fifthImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = ViewIds.sixthImage;
      ImageView sixthImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = ViewIds.seventhImage;
      ImageView seventhImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (seventhImage == null) {
        break missingId;
      }

      id = ViewIds.eighthImage;
      ImageView eighthImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eighthImage == null) {
        break missingId;
      }

      id = ViewIds.ninthImage;
      ImageView ninthImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ninthImage == null) {
        break missingId;
      }

      id = ViewIds.infoLayout;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ViewIds.ratingView;
      RatingView ratingView = (RatingView) ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = ViewIds.cardNameText;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.cardDescriptionText;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.cardTimeText;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ViewIds.cardDistanceText;
      TextView distanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = ViewIds.cardCountText;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root is passed twice, once for getRoot and once for the public root field.
      return new ProfileMarkerItemBinding((ConstraintLayout) rootView, root, firstImage,
          secondImage, thirdImage, fourthImage, fifthImage, sixthImage, seventhImage, eighthImage,
          ninthImage, infoLayout, ratingView, nameText, descriptionText, timeText, distanceText,
          countText);
    }
    // getResourceName expands the failing id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The list rows' names for these views.
  public ImageView getIvAvatar() { return firstImage; }
  /**
   * Returns secondImage; getIvAvatar above returns firstImage, and getIvVerify below returns
   * thirdImage.
   */
  public ImageView getIvAvatarBackground() { return secondImage; }
  public ImageView getIvVerify() { return thirdImage; }
  /**
   * The numbered getters start at fourthImage, so getImageView1 is the fourth image view.
   */
  public ImageView getImageView1() { return fourthImage; }
  public ImageView getImageView2() { return fifthImage; }
  public ImageView getImageView3() { return sixthImage; }
  public ImageView getImageView4() { return seventhImage; }
  /**
   * Jumps to ninthImage, so eighthImage and countText have no getter and are reached only through
   * their fields.
   */
  public ImageView getImageView5() { return ninthImage; }
  public LinearLayout getLlClubConditions() { return infoLayout; }
  public RatingView getRating() { return ratingView; }
  public TextView getTvSubtitle() { return descriptionText; }
  /**
   * getTvFooter returns timeText, while getTvFooter2 returns nameText.
   */
  public TextView getTvFooter() { return timeText; }
  public TextView getTvFooter2() { return nameText; }
  public TextView getTvDistance() { return distanceText; }
  /**
   * Returns the same view as getRoot.
   */
  public ConstraintLayout getContainer() { return root; }
}
