/*
 * Ties a HomeViewModel's load state to the visibility of emptyStateLayout. setViewModel and
 * changes to the observed LiveData set dirty bits and schedule a rebind. executeBindings takes and
 * clears the bits under the lock, fetches getLoadState from the model, registers it in observable
 * slot 0, and passes its current value to BindingAdapters.setStatusVisibility. Ten view slots are
 * mapped: slots 2 to 9 by id, slot 0 as rootLayout and slot 1 as emptyStateLayout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.club.labels.HomeViewModel;
import app.resources.BindingVariables;
import app.resources.ViewIds;

public class MainFragmentBindingImpl extends app.databinding.MainFragmentBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.fabSecondary, 2);
        sViewsWithIds.put(ViewIds.addButton, 3);
        sViewsWithIds.put(ViewIds.mainList, 4);
        sViewsWithIds.put(ViewIds.titleGuide, 5);
        sViewsWithIds.put(ViewIds.actionBar, 6);
        sViewsWithIds.put(ViewIds.mainTitle, 7);
        sViewsWithIds.put(ViewIds.secondaryList, 8);
        sViewsWithIds.put(ViewIds.loadingIndicator, 9);
    }
    /**
     * Bit 0x1 marks a LiveData change, 0x2 a new viewModel and 0x4 a full invalidation. The
     * constructor's invalidateAll replaces the initial -1 with 4.
     */
    private long mDirtyFlags = -1;

    public MainFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MainFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 gives one observable slot, which holds the load-state LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Slots 0 and 1 are absent from the id table, so only these two views have their tags
        // cleared.
        this.rootLayout.setTag(null);
        this.emptyStateLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((androidx.lifecycle.LiveData<resource.Resource.Status>) object, fieldId);
        }
        return false;
    }
    /**
     * Only for BindingVariables.all does it mark bit 0x1 and return true, which makes the base
     * class schedule a rebind; other field ids change nothing.
     */
    private boolean onChangeData(androidx.lifecycle.LiveData<resource.Resource.Status> Data, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(app.club.labels.HomeViewModel ViewModel) {
        // The field is written before bit 0x2 is set, so the pass it schedules reads the new
        // model; null is allowed.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits in one locked step lets a change that arrives during a
            // pass set new bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        resource.Resource.Status viewModelLoadStateApiValue = null;
        HomeViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<resource.Resource.Status> viewModelLoadState = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loadState
                    viewModelLoadState = viewModel.getLoadState();
                }
                // Called even with null, so swapping or removing the model drops the old
                // observation. For example, setViewModel(null) leaves viewModelLoadState null and
                // sends null to setStatusVisibility.
                updateLiveDataRegistration(0, viewModelLoadState);


                if (viewModelLoadState != null) {
                    // read viewModel.loadState.value
                    viewModelLoadStateApiValue = viewModelLoadState.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            app.resources.BindingAdapters.setStatusVisibility(this.emptyStateLayout, viewModelLoadStateApiValue);
        }
    }
}
