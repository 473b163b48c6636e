/*
 * Checks that a ConstraintLayout root holds five required children: two guidelines, two image
 * views and a text view. The only way to get an instance is the static bind method, because the
 * constructor is private. bind looks the children up in a fixed order, so when several are absent
 * only the earliest in that order is named in the exception.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class GuidelineImageTextBinding {
  private GuidelineImageTextBinding(ConstraintLayout rootView, Guideline startGuideline,
      Guideline endGuideline, ImageView leftImage, ImageView rightImage, TextView titleText) {
  }

  public static GuidelineImageTextBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Breaking out of this labeled block skips the return and lands on the error path, with id
    // still holding the ID whose lookup failed.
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
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = ViewIds.right_icon;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = ViewIds.icon_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the root itself is a ConstraintLayout; any other root type throws
      // ClassCastException here even after all five children are found.
      return new GuidelineImageTextBinding((ConstraintLayout) rootView, startGuideline, endGuideline,
          leftImage, rightImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
