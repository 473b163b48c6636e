/*
 * Binds a ConstraintLayout row that holds two guidelines, three image views and two text views.
 * Two of the images and both texts are kept in public fields and are also returned by getters
 * named for a card view holder. bind looks up all seven children in a fixed order and builds the
 * instance only when every one is found; otherwise it throws with the resource name of the first
 * absent one. The guidelines and the left_icon view must exist but are not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ImagePairBinding {
  public final ImageView leftImage;

  public final ImageView rightImage;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Only four of the eight arguments are stored: leftImage, rightImage, titleText and
   * subtitleTitle. The root, both guidelines and leftIcon are dropped.
   */
  private ImagePairBinding(ConstraintLayout rootView, Guideline startGuideline,
      Guideline endGuideline, ImageView leftIcon, ImageView leftImage, ImageView rightImage,
      TextView titleText, TextView subtitleTitle) {
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.titleText = titleText;
    this.subtitleText = subtitleTitle;
  }

  public static ImagePairBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = ViewIds.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ViewIds.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = ViewIds.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      // left_icon and left_image are distinct IDs. The earlier lookup only proves that left_icon
      // exists, and this one supplies the view kept as leftImage.
      id = ViewIds.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = ViewIds.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = ViewIds.image_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.image_subtitle;
      TextView subtitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor, and leftIcon comes before leftImage. Both are
      // ImageView, so swapping them would compile and would store the left_icon view in the
      // leftImage field.
      return new ImagePairBinding((ConstraintLayout) rootView, startGuideline, endGuideline,
          leftIcon, leftImage, rightImage, titleText, subtitleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The card view holder's names for the two lines and their icons.
  public TextView getTextViewHeaderTitle1() { return titleText; }
  public TextView getTextViewHeaderTitle2() { return subtitleText; }
  /**
   * getImageView returns the left_image view and getImageViewP returns the right_image view, the
   * same objects held in leftImage and rightImage.
   */
  public ImageView getImageView() { return leftImage; }
  public ImageView getImageViewP() { return rightImage; }
}
