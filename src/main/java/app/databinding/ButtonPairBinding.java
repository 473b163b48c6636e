/*
 * Inflates a two-button dialog layout and looks up each required child by id, returning an object
 * that exposes the root, both buttons and the two text views. Lookups run in a fixed order. The
 * first one that finds nothing ends the search with an exception naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class ButtonPairBinding {
  private final ConstraintLayout rootView;

  public final Button positiveButton;

  public final Button negativeButton;

  public final TextView titleView;

  public final TextView messageView;

  /**
   * Takes every child that bind found, including the guidelines, container and shadow, but stores
   * only the root, buttons and text views.
   */
  private ButtonPairBinding(ConstraintLayout rootView, Button positiveButton,
      Button negativeButton, Guideline guideline, Guideline guideline2,
      Guideline guideline3, Guideline guideline4,
      ConstraintLayout container, TextView titleView,
      TextView messageView, View shadow) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.titleView = titleView;
    this.messageView = messageView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ButtonPairBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag false returns the layout's own root instead of the parent,
    // while the parent still supplies layout parameters. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(LayoutRes.buttonPair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonPairBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the missing id. For example, a
    // layout without dialogMessage stops with id equal to that value, and the shadow is never
    // looked up.
    missingId: {
      id = ViewIds.positiveButton;
      Button positiveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = ViewIds.negativeButton;
      Button negativeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = ViewIds.guideline5;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.guideline6;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = ViewIds.guideline7;
      Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = ViewIds.guideline8;
      Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      // The root itself is the container. This cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.dialogTitle;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.dialogMessage;
      TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = ViewIds.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      return new ButtonPairBinding((ConstraintLayout) rootView, positiveButton, negativeButton,
          guideline, guideline2, guideline3, guideline4, container, titleView, messageView,
          shadow);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
