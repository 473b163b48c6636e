/*
 * Looks up three guidelines, an icon, a title and a subtitle by id in a panel layout. It fails
 * with an exception naming the first id that finds nothing, and otherwise wraps the found views in
 * a new binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class GuidedPanelBinding {
  private GuidedPanelBinding(ConstraintLayout rootView, Guideline guideline,
      Guideline guideline2, Guideline guideline3, ImageView iconView,
      TextView titleView, TextView subtitleView) {
  }

  public static GuidedPanelBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id, so the code after this block always reports the view that
    // stopped the search. A layout missing guideline7 fails on that id before any icon or text
    // lookup.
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

      // The root must be a ConstraintLayout for this cast to succeed, even when every child was
      // found.
      return new GuidedPanelBinding((ConstraintLayout) rootView, guideline, guideline2, guideline3,
          iconView, titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
