/*
 * Binds the search screen layout and drives one expression: the search container is shown only
 * while the view model's loading LiveData holds LOADING, and it is set to GONE otherwise. The
 * constructor maps the layout's views into a 16-slot array, hands them to SearchScreenBinding and
 * schedules a full rebind. Setting the view model, a change in the observed LiveData and
 * invalidateAll each set a bit in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings later takes and clears those bits, re-registers the LiveData on local field 0
 * and applies the visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import contacts.ContactsViewModel;
import resource.Resource;
import app.resources.BindingVariables;
import app.resources.ViewIds;

public class LoadingSearchBinding extends SearchScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps layout view ids to slots 3 to 15 of the bindings array; the constructor reads slots 0
     * to 2 directly as the root, the search container and an included shimmer view.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 marks a change in the loading LiveData, bit 2 a new view model and bit 4 a full
     * rebind; executeBindings reacts when any of these three bits is set.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.guideline_center, 3);
        sparseIntArray.put(ViewIds.guideline_bottom, 4);
        sparseIntArray.put(ViewIds.guideline_middle, 5);
        sparseIntArray.put(ViewIds.guideline_left, 6);
        sparseIntArray.put(ViewIds.guideline_end, 7);
        sparseIntArray.put(ViewIds.search_icon, 8);
        sparseIntArray.put(ViewIds.search_button, 9);
        sparseIntArray.put(ViewIds.search_title, 10);
        sparseIntArray.put(ViewIds.search_frame, 11);
        sparseIntArray.put(ViewIds.search_view, 12);
        sparseIntArray.put(ViewIds.secondary_search_view, 13);
        sparseIntArray.put(ViewIds.results_list, 14);
        sparseIntArray.put(ViewIds.secondary_results_list, 15);
    }

    public LoadingSearchBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 16-entry array, which is enough for slot 15, the highest index used
        // in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private LoadingSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RelativeLayout) bindings[1], (FrameLayout) bindings[11], (Guideline) bindings[6],
                (Guideline) bindings[7], (Guideline) bindings[3], (Guideline) bindings[4], (Guideline) bindings[5],
                (ImageButton) bindings[9], (ImageView) bindings[8], (ConstraintLayout) bindings[0], (RecyclerView) bindings[14], (RecyclerView) bindings[15], (SearchView) bindings[12],
                (SearchView) bindings[13], (TextView) bindings[10]);


        // Clears the binding tags that mapBindings read to locate these views.
        this.searchContainer.setTag(null);
        this.contentLayout.setTag(null);

        // The included shimmer layout is bound only when its view is present, and its binding is
        // not kept.
        if (bindings[2] != null) {

            ShimmerFrameBinding.bind((View) bindings[2]);
        }

        this.setRootTag(root);
        // Overwrites the initial -1 flags with the full-rebind bit, so the first pass sets the
        // container's visibility.
        this.invalidateAll();
    }

    private boolean onLoadingChanged(LiveData<Resource.Status> status, int fieldId) {

        // Only the catch-all field id marks the status dirty; returning true lets the base class
        // request a rebind, while false ignores the notification.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Local field 0 is the only observed field: the loading LiveData that executeBindings
        // registers.
        if (localFieldId != 0) {
            return false;
        }
        return this.onLoadingChanged((LiveData) object, fieldId);
    }

    @Override
    public void setViewModel(ContactsViewModel viewModel) {

        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        this.notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long flags;

        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        ContactsViewModel viewModel = this.mViewModel;

        // Mask 7 covers all three change bits. For example, after setViewModel alone flags is 2
        // and 7 & 2 = 2, so the status is read again.
        long visibilityFlags = 7 & flags;
        int visibility = 0;

        if (visibilityFlags != 0) {

            LiveData<Resource.Status> status;
            if (viewModel != null) {
                status = viewModel.getLoadingState();

            } else {
                status = null;
            }

            // Points observation slot 0 at the current LiveData, so that later value changes
            // arrive through onFieldChange with local field 0.
            this.updateLiveDataRegistration(0, status);
            Resource.Status statusValue = status != null ? status.getValue() : null;

            // The container is only visible while loading
            byte state = statusValue == Resource.Status.LOADING ? (byte) 1 : 0;

            if (visibilityFlags != 0) {

                flags |= state != 0 ? 16 : 8;
            }
            // Example: a null view model gives a null status and state 0, so the container becomes
            // GONE; LOADING keeps visibility at 0, which is View.VISIBLE.
            if (state == 0) {
                visibility = View.GONE;
            }
        }
        if ((flags & 7) != 0) {

            this.searchContainer.setVisibility(visibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // Assigns rather than ORs, because bit 4 on its own already triggers every expression.
            this.mDirtyFlags = 4;
        }
        super.requestRebind();
    }
}
