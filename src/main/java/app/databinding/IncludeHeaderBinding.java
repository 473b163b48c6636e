/*
 * Binds a header layout by finding an image, a text and a button by ID under the given root. The
 * labeled block breaks to one error path with id still set to the first ID that was not found,
 * which is then reported in a NullPointerException.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class IncludeHeaderBinding {
	/**
	 * None of the arguments is stored; calling bind only checks that the three views are present.
	 */
	private IncludeHeaderBinding(ConstraintLayout rootView, ImageView headerImage, TextView titleText,
			Button actionButton) {
	}

	public static IncludeHeaderBinding bind(View rootView) {
		int id;
		missingId: {
			id = ViewIds.banner_image;
			ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
			if (headerImage == null) {
				break missingId;
			}

			id = ViewIds.banner_text;
			TextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = ViewIds.banner_button;
			Button actionButton = ViewBindings.findChildViewById(rootView, id);
			if (actionButton == null) {
				break missingId;
			}

			// The cast throws ClassCastException if the root is not a ConstraintLayout.
			return new IncludeHeaderBinding((ConstraintLayout) rootView, headerImage, titleText, actionButton);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
