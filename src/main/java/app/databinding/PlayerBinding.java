/*
 * Inflates the player screen and resolves its close button, loading animation, container,
 * guideline and player view. It exposes the root, close button, container and player view. The
 * loading animation, container and player view are required and are checked in that order, and a
 * missing one raises an exception naming its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class PlayerBinding {
  private final ConstraintLayout rootView;

  public final ImageButton closeButton;

  public final RelativeLayout container;

  public final PlayerView playerView;

  private PlayerBinding(ConstraintLayout rootView, ImageButton closeButton,
      LottieAnimationView loadingAnimation, RelativeLayout container,
      Guideline guideline, PlayerView playerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.container = container;
    this.playerView = playerView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PlayerBinding inflate(LayoutInflater inflater) {
    // With a null parent, the view is inflated without a container's layout parameters and is not
    // attached, so the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static PlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout's own root for bind. A true
    // attachToParent with a null parent throws in addView.
    View root = inflater.inflate(LayoutRes.player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayerBinding bind(View rootView) {
    int id;
    missingId: {
      // the close button and the guideline are optional in this layout
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, ViewIds.closeButton);

      id = ViewIds.loadingAnimation;
      LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = ViewIds.playerContainer;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Looked up without assigning id, so a missing guideline never reaches the error path.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, ViewIds.headerGuide);

      id = ViewIds.playerView;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // closeButton reaches the constructor without a null check, so the binding's closeButton
      // field can be null and callers must test it before use.
      return new PlayerBinding((ConstraintLayout) rootView, closeButton, loadingAnimation, container,
          guideline, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
