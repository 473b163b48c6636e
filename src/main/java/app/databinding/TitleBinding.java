/*
 * Binds a ConstraintLayout header with two guidelines, an image and a title text, and keeps only
 * the title, which a card view holder reads through a getter. bind checks the four children in a
 * fixed order and throws with the name of the first absent one.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class TitleBinding {
  public final TextView titleView;

  private TitleBinding(ConstraintLayout rootView, Guideline startGuideline,
      Guideline endGuideline, ImageView leftImage, TextView titleView) {
    // Only the title_label view is kept. The root, the guidelines and the left_icon image are
    // checked by bind but dropped here.
    this.titleView = titleView;
  }

  public static TitleBinding bind(View rootView) {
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
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = ViewIds.title_label;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout; any other root type throws ClassCastException
      // here after all four lookups succeed.
      return new TitleBinding((ConstraintLayout) rootView, startGuideline, endGuideline, leftImage,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The card view holder's name for the title.
  public TextView getTextViewHeaderTitleGeneric() { return titleView; }
}
