/*
 * Concrete binding for the list screen layout. It locates views into a 15-slot array, with slots 5
 * to 14 found by ID and the rest by binding tags. It hands them to AbstractListBinding and binds
 * the header and empty-state includes. It holds no variables: setViewModel ignores its argument
 * and executeBindings only clears the dirty flags, so a rebind changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.viewmodel.ProfileViewedsViewModel;

public class ListFragmentBinding extends AbstractListBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	private long mDirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.guideline_top, 5);
		sViewsWithIds.put(ViewIds.guideline_bottom, 6);
		sViewsWithIds.put(ViewIds.guideline_header, 7);
		sViewsWithIds.put(ViewIds.guideline_start, 8);
		sViewsWithIds.put(ViewIds.guideline_end, 9);
		sViewsWithIds.put(ViewIds.background_image, 10);
		sViewsWithIds.put(ViewIds.back_button, 11);
		sViewsWithIds.put(ViewIds.screen_title, 12);
		sViewsWithIds.put(ViewIds.list_container, 13);
		sViewsWithIds.put(ViewIds.recycler_view, 14);
	}

	public ListFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
	}

	private ListFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// By the superclass parameter order, slot 1 becomes emptyLayout, slot 2 contentLayout,
		// slot 13 frameContainer and slot 14 recyclerView. The guidelines are passed in the order
		// 8, 9, 5, 6, 7.
		super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (FrameLayout) bindings[13], (Guideline) bindings[8], (Guideline) bindings[9],
				(Guideline) bindings[5], (Guideline) bindings[6], (Guideline) bindings[7], (ImageButton) bindings[11], (ImageView) bindings[10],
				(ConstraintLayout) bindings[0], (RecyclerView) bindings[14], (TextView) bindings[12], (RelativeLayout) bindings[2]);
		// Clears the binding_N tags that mapBindings used to find these tagged views.
		this.contentLayout.setTag(null);
		this.rootLayout.setTag(null);
		// The includes in slots 3 and 4 are bound only for the side effects of bind; their
		// bindings are not kept.
		if (bindings[3] != null) {
			ListHeaderBinding.bind((View) bindings[3]);
		}
		if (bindings[4] != null) {
			EmptyStateBinding.bind((View) bindings[4]);
		}
		this.emptyLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	/**
	 * The argument is ignored: no dirty bit is set, no rebind is requested, and no view model is
	 * stored.
	 */
	@Override
	public void setViewModel(ProfileViewedsViewModel viewModel) {
	}

	@Override
	protected void executeBindings() {
		// No view is updated; the only effect is that hasPendingBindings returns false afterwards.
		synchronized (this) {
			mDirtyFlags = 0;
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
			// Bit 0x2 keeps hasPendingBindings true until the requested rebind clears it.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}
}
