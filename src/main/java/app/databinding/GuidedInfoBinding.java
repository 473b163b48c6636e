/*
 * Checks that a panel layout holds three guidelines, an icon, a title and a subtitle, looking each
 * up by id in that order. bind throws on the first missing view and otherwise returns a new
 * binding built from the found views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class GuidedInfoBinding {
  private GuidedInfoBinding(ConstraintLayout rootView, Guideline guideline,
      Guideline guideline2, Guideline guideline3, ImageView iconView,
      TextView titleView, TextView subtitleView) {
  }

  public static GuidedInfoBinding bind(View rootView) {
    int id;
    // id holds the id of the latest lookup, so after a break it names the missing view. For
    // example, a layout lacking panelTitle stops there, and panelSubtitle is never checked.
    missingId: {
      id = ViewIds.guideline4;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.guideline7;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = ViewIds.guideline8;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = ViewIds.panelIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.panelTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.panelSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed. The cast still requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new GuidedInfoBinding((ConstraintLayout) rootView, guideline, guideline2, guideline3,
          iconView, titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
