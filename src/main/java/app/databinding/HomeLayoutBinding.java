/*
 * View binding for the home screen layout. inflateAndAttach inflates the layout and hands the root
 * to bind, which looks up seventeen child views by id in a fixed order and builds the binding from
 * them. A missing view stops the lookup at once and raises an exception naming that id, so a
 * returned binding always has every required view. Twelve of the children become public fields;
 * the spacer, the centre and right panels, the bottom frame and the guideline must exist but are
 * not kept.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutRes;
import app.resources.ViewIds;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class HomeLayoutBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView footerText;

  /**
   * spacer, centerPanel, rightPanel, bottomFrame and guideline are accepted here but not assigned.
   */
  private HomeLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button actionButton,
      @NonNull MotionLayout motionLayout, @NonNull Group group, @NonNull ImageButton menuButton,
      @NonNull View spacer, @NonNull ImageView imageView, @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout centerPanel, @NonNull LinearLayout rightPanel,
      @NonNull FrameLayout bottomFrame, @NonNull RecyclerView list,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull Guideline guideline,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView bodyText,
      @NonNull TextView footerText) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.motionLayout = motionLayout;
    this.group = group;
    this.menuButton = menuButton;
    this.imageView = imageView;
    this.leftPanel = leftPanel;
    this.list = list;
    this.shimmerLayout = shimmerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.footerText = footerText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against a container and
    // nothing is attached.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, then added by hand, so root is always
    // the layout's own root; with attach true, inflate would return the parent instead. A true
    // flag with a null parent fails with a NullPointerException at addView.
    @NonNull View root = inflater.inflate(LayoutRes.homeLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break the error below names the view that was
    // missing.
    int id;
    missingId: {
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, ViewIds.homeActionButton);
      // Here the lookup comes before the assignment, but id is still set before the null check, so
      // the message stays correct.
      id = ViewIds.homeActionButton;
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.homeMotionLayout;
      MotionLayout motionLayout = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = ViewIds.homeGroup;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.homeMenuButton;
      ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      View spacer = ViewBindings.findChildViewById(rootView, ViewIds.spacerView);
      id = ViewIds.spacerView;
      if (spacer == null) {
        break missingId;
      }

      id = ViewIds.homeImageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.leftPanel;
      LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = ViewIds.centerPanel;
      LinearLayout centerPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (centerPanel == null) {
        break missingId;
      }

      id = ViewIds.rightPanel;
      LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = ViewIds.bottomFrame;
      FrameLayout bottomFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = ViewIds.homeList;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.homeShimmerLayout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = ViewIds.homeGuideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.homeTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.homeSubtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.homeBodyText;
      TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = ViewIds.homeFooterText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout and each child must be the type it is cast to; a
      // mismatch throws ClassCastException rather than the missing-view error.
      return new HomeLayoutBinding((ConstraintLayout) rootView, actionButton, motionLayout, group,
          menuButton, spacer, imageView, leftPanel, centerPanel, rightPanel, bottomFrame, list,
          shimmerLayout, guideline, titleText, subtitleText, bodyText, footerText);
    }
    // getResourceName expands the id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
