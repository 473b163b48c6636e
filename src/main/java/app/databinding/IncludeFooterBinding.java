/*
 * Binds a footer layout by finding four required child views by ID under the given root, and
 * throws when any one is missing. The labeled block lets each failed lookup break to a shared
 * error path while id still holds the ID that was not found.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class IncludeFooterBinding {
	/**
	 * The constructor keeps none of its arguments, so the returned object holds no view
	 * references.
	 */
	private IncludeFooterBinding(ConstraintLayout rootView, Button actionButton,
			ImageView iconImage, TextView titleText, TextView subtitleText,
			ConstraintLayout tagRoot) {
	}

	public static IncludeFooterBinding bind(View rootView) {
		int id;
		missingId: {
			id = ViewIds.footer_button;
			Button actionButton = ViewBindings.findChildViewById(rootView, id);
			if (actionButton == null) {
				break missingId;
			}

			id = ViewIds.footer_image;
			ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
			if (iconImage == null) {
				break missingId;
			}

			id = ViewIds.footer_title;
			TextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = ViewIds.footer_subtitle;
			TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
			if (subtitleText == null) {
				break missingId;
			}

			// The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
			ConstraintLayout tagRoot = (ConstraintLayout) rootView;

			return new IncludeFooterBinding((ConstraintLayout) rootView, actionButton, iconImage,
					titleText, subtitleText, tagRoot);
		}
		// getResourceName turns the failing numeric ID into its readable resource name for the
		// exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
