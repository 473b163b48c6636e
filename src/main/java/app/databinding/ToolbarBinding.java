/*
 * Inflates or binds a ConstraintLayout toolbar and exposes the root plus five of its views. The
 * toolbar holds a button row, a back button, a divider, a menu icon, a button container, a
 * guideline and three text views. Both inflate overloads end in bind, which checks all nine
 * children in a fixed order and builds the instance only when each one is found. The one-argument
 * overload inflates with no parent, so the root gets no parent layout parameters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources.LayoutRes;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding {
    private final ConstraintLayout rootView;

    public final ImageButton backButton;

    public final ImageView menuIcon;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView actionText;

    /**
     * linearLayout, divider, btnContainer and startGuideline are required by bind but not kept.
     * titleView and subtitleView are stored as titleText and subtitleText.
     */
    private ToolbarBinding(ConstraintLayout rootView, LinearLayout linearLayout,
            ImageButton backButton, View divider, ImageView menuIcon,
            FrameLayout btnContainer, Guideline startGuideline,
            TextView titleView, TextView subtitleView,
            TextView actionText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.menuIcon = menuIcon;
        this.titleText = titleView;
        this.subtitleText = subtitleView;
        this.actionText = actionText;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static ToolbarBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, addView is never reached, so this overload
        // cannot hit the null-parent case.
        return inflate(inflater, null, false);
    }

    public static ToolbarBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflated toolbar itself is returned and passed to bind,
        // even when a parent is given.
        View root = inflater.inflate(LayoutRes.toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = ViewIds.button_row;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = ViewIds.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.menu_icon;
            ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuIcon == null) {
                break missingId;
            }

            id = ViewIds.button_container;
            FrameLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
            if (btnContainer == null) {
                break missingId;
            }

            // The ID here is toolbar_guideline, not start_guideline, even though the local
            // variable is named startGuideline.
            id = ViewIds.toolbar_guideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            // primary_text and secondary_text are the same ID names the rating row binding uses.
            // Each lookup searches only the views under this root.
            id = ViewIds.primary_text;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.secondary_text;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ViewIds.action_text;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // Argument order must match the constructor's nine view parameters. Several parameters
            // share a type, such as the three TextViews, so a swap would still compile.
            return new ToolbarBinding((ConstraintLayout) rootView, linearLayout, backButton,
                    divider, menuIcon, btnContainer, startGuideline, titleView, subtitleView,
                    actionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
