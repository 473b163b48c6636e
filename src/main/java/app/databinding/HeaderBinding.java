/*
 * Binds a header layout by looking up its five child views and keeping only the icon, failing
 * loudly when any child is missing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a ConstraintLayout header. All five views must be present, but only the icon (Home's
 * sort image) is kept.
 */
public final class HeaderBinding {
    public final ImageView sortImage;

    private HeaderBinding(ConstraintLayout rootView, ImageButton backButton, ImageView icon,
            ImageButton menuButton, ImageButton actionButton, TextView title) {
        this.sortImage = icon;
    }

    /**
     * Looks the children up in a fixed order and stops at the first null; id is assigned before
     * each lookup, so after a break it still holds the id of the missing view.
     */
    public static HeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) break missingId;

            id = ViewIds.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) break missingId;

            id = ViewIds.main_drawer_button;
            ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) break missingId;

            id = ViewIds.filter_button;
            ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) break missingId;

            id = ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;

            // Casts the root, so a root that is not a ConstraintLayout throws ClassCastException
            // even when all five children exist.
            return new HeaderBinding((ConstraintLayout) rootView, backButton, icon, menuButton,
                    actionButton, title);
        }
        // Turns the failed id into its resource name for the message; for example, when only the
        // title is absent, the message names the title id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
