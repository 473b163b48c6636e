/*
 * Looks up a switch row's icon, switch and title by id, in that order, and builds a binding from
 * them. The root is passed both as the root view and as the container. The first missing view
 * makes bind throw with an exception naming its id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class SwitchRowBinding {
  private SwitchRowBinding(ConstraintLayout rootView, ImageView iconView,
      Switch toggleSwitch, ConstraintLayout root,
      TextView titleView) {
  }

  public static SwitchRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.switchIcon;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.toggleSwitch;
      Switch toggleSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      // The root doubles as the container argument. This cast throws ClassCastException before the
      // title lookup if the row's root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = ViewIds.switchTitle;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new SwitchRowBinding((ConstraintLayout) rootView, iconView, toggleSwitch, root,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
