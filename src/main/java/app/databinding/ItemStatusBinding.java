/*
 * Binds one message list item to a MessageItemModel. It fills in the name, message and date text,
 * shows the avatar image only for new items and shows the verified icon only for verified ones.
 * mapBindings fills an 8-slot array, with slots 6 and 7 found by ID and the rest by binding tags.
 * setViewModel sets dirty bit 0x1 and invalidateAll sets 0x2; executeBindings reads the model and
 * updates the views when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.message.MessageItemModel;
import app.resources.BindingVariables;
import app.resources.ViewIds;

public class ItemStatusBinding extends ProfileMessageBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	/**
	 * All bits set so the binding counts as pending until invalidateAll in the constructor
	 * replaces the flags with 0x2.
	 */
	private long mDirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.item_image, 6);
		sViewsWithIds.put(ViewIds.item_divider, 7);
	}

	public ItemStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private ItemStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A local field count of 0 means no observable field is watched, so the model's values are
		// read only when a rebind is requested.
		super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[1], (ConstraintLayout) bindings[0],
				(TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (View) bindings[7]);
		// Clears the binding_N tags that mapBindings used to locate these views.
		this.avatarImage.setTag(null);
		this.verifiedIcon.setTag(null);
		this.contentLayout.setTag(null);
		this.dateText.setTag(null);
		this.messageText.setTag(null);
		this.nameText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * No fields are registered, so no field change ever triggers a rebind.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setViewModel(MessageItemModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BindingVariables.model);
		// Changing the model only marks it dirty; the views change when the scheduled
		// executeBindings runs.
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		boolean verified = false;
		MessageItemModel viewModel = this.viewModel;
		String viewModelDate = null;
		String viewModelMessage = null;
		java.lang.Boolean viewModelVerified = null;
		int viewModelNewViewVISIBLEViewGONE = 0;
		String viewModelName = null;
		boolean viewModelNew = false;
		int verifiedImageVisibility = 0;

		// The mask 0x3 covers the model bit 0x1 and the full-invalidation bit 0x2.
		if ((dirtyFlags & 0x3L) != 0) {

			// With a null model, the texts are set to null and both booleans stay false, so the
			// avatar and the verified icon become GONE.
			if (viewModel != null) {
				// read viewModel.new
				viewModelNew = viewModel.isNew();
				// read viewModel.date
				viewModelDate = viewModel.getDate();
				// read viewModel.name
				viewModelName = viewModel.getName();
				// read viewModel.message
				viewModelMessage = viewModel.getMessage();
				// read viewModel.verified
				viewModelVerified = viewModel.getVerified();
			}
			if ((dirtyFlags & 0x3L) != 0) {
				if (viewModelNew) {
					// These branch bits are set only in the local copy; mDirtyFlags is not
					// affected, and the later test checks only 0x3.
					dirtyFlags |= 0x8L;
				} else {
					dirtyFlags |= 0x4L;
				}
			}

			// read viewModel.new ? View.VISIBLE : View.GONE
			viewModelNewViewVISIBLEViewGONE = viewModelNew ? View.VISIBLE : View.GONE;
			// safeUnbox turns a null Boolean into false, so a model with no verified value hides
			// the icon.
			verified = ViewDataBinding.safeUnbox(viewModelVerified);
			if ((dirtyFlags & 0x3L) != 0) {
				if (verified) {
					dirtyFlags |= 0x20L;
				} else {
					dirtyFlags |= 0x10L;
				}
			}

			// read viewModel.verified ? View.VISIBLE : View.GONE
			verifiedImageVisibility = verified ? View.VISIBLE : View.GONE;
		}
		// For example, a model with isNew() true and getVerified() null gives the avatar VISIBLE
		// and the verified icon GONE, and the three texts are copied as they are.
		if ((dirtyFlags & 0x3L) != 0) {
			this.avatarImage.setVisibility(viewModelNewViewVISIBLEViewGONE);
			this.verifiedIcon.setVisibility(verifiedImageVisibility);
			TextViewBindingAdapter.setText(this.dateText, viewModelDate);
			TextViewBindingAdapter.setText(this.messageText, viewModelMessage);
			TextViewBindingAdapter.setText(this.nameText, viewModelName);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Plain assignment: replaces any pending bits with 0x2, which the 0x3 mask still
			// covers.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}
}
