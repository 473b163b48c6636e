/*
 * Binds the dialog_info layout into an object holding its close button and three text views.
 * inflate creates the view tree and passes it to bind, which looks up every required child by ID,
 * checks types through casts, and only then calls the private constructor; bind can also wrap a
 * tree inflated elsewhere. A missing child stops binding with an exception naming the ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

/**
 * View binding for the dialog_info layout. It exposes the close button and the three texts, and
 * getRoot returns the root.
 */
public final class DialogInfoBinding {
	/**
	 * Private and exposed only through getRoot, typed as ConstraintLayout because bind casts the
	 * root before construction.
	 */
	private final ConstraintLayout rootView;

	public final ImageButton closeButton;

	public final TextView tvTitle;

	public final TextView tvHeader;

	public final TextView tvMessage;

	/**
	 * backgroundImage, dividerView and guideline are accepted so bind can confirm they exist, then
	 * dropped; only five references are stored.
	 */
	private DialogInfoBinding(ConstraintLayout rootView, View backgroundImage, ImageButton closeButton,
			ImageView dividerView, Guideline guideline, TextView tvTitle, TextView tvHeader,
			TextView tvMessage) {
		this.rootView = rootView;
		this.closeButton = closeButton;
		this.tvTitle = tvTitle;
		this.tvHeader = tvHeader;
		this.tvMessage = tvMessage;
	}

	public static DialogInfoBinding inflate(LayoutInflater inflater) {
		// With no parent, the root is inflated without parent layout params.
		return inflate(inflater, null, false);
	}

	public static DialogInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// Inflated with attachToRoot false and added by hand, so the returned root is always the
		// inflated view. attachToParent true requires a non-null parent, since addView is called
		// on it.
		View root = inflater.inflate(LayoutRes.dialog_info, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Every ID below must exist. The first missing one stops the lookup, and a
	 * NullPointerException names its resource.
	 */
	public static DialogInfoBinding bind(View rootView) {
		int id;
		// break jumps out of this block to the throw below with id still holding the ID just
		// tried, so each id assignment must come before its lookup.
		missingId: {
			id = ViewIds.background_image;
			// The background view is only checked for presence and is not exposed.
			View backgroundImage = ViewBindings.findChildViewById(rootView, id);
			if (backgroundImage == null) {
				break missingId;
			}

			id = ViewIds.close_button;
			// A view with this ID but of another type makes the cast throw ClassCastException
			// rather than the missing-view exception.
			ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
			if (closeButton == null) {
				break missingId;
			}

			id = ViewIds.dialog_divider;
			ImageView dividerView = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (dividerView == null) {
				break missingId;
			}

			id = ViewIds.dialog_guideline;
			Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
			if (guideline == null) {
				break missingId;
			}

			id = ViewIds.dialog_title;
			TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break missingId;
			}

			id = ViewIds.dialog_subtitle;
			TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvHeader == null) {
				break missingId;
			}

			id = ViewIds.dialog_footer;
			TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvMessage == null) {
				break missingId;
			}

			// rootView must be a ConstraintLayout, or the cast throws.
			return new DialogInfoBinding((ConstraintLayout) rootView, backgroundImage, closeButton,
					dividerView, guideline, tvTitle, tvHeader, tvMessage);
		}
		// getResourceName turns the numeric ID into its package:type/entry name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Returns the view given to bind, which for inflate is the freshly inflated root.
	 */
	public ConstraintLayout getRoot() {
		return rootView;
	}
}
