/*
 * Checks that a row layout holds an info button, a spinner and a title, looking each up by id in
 * that order. The first missing view makes bind throw with its resource name. Otherwise a new
 * binding is built from the found views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class SpinnerRowBinding {
  private SpinnerRowBinding(ConstraintLayout rootView, ImageButton infoButton,
      AppCompatSpinner spinner, TextView titleView) {
  }

  public static SpinnerRowBinding bind(View rootView) {
    int id;
    // Because id is set before each lookup, a row lacking only the spinner breaks out with id
    // equal to spinner, and the title is never looked up.
    missingId: {
      id = ViewIds.infoButton;
      ImageButton infoButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = ViewIds.spinner;
      AppCompatSpinner spinner = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = ViewIds.spinnerTitle;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new SpinnerRowBinding((ConstraintLayout) rootView, infoButton, spinner, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
