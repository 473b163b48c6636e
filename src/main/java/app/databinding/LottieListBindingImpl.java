/*
 * Drives the root layout's visibility from the load state of a HomeViewModel. Each pass reads
 * model.getLoadState(), a LiveData of Resource.Status, and hands its current value to
 * BindingAdapters.setStatusVisibility. The LiveData is registered as local field 0, so a later
 * value change comes back through onFieldChange and onChangeData, which set 0x1 so the change is
 * rebound. Bit 0x2 for a new model and 0x4 for a full invalidation lead to the same recomputation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.resources.BindingAdapters;
import app.resources.BindingVariables;
import app.resources.ViewIds;
import resource.Resource;
import app.club.labels.HomeViewModel;

public class LottieListBindingImpl extends LottieListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.lottieRecyclerView, 2);
        sViewsWithIds.put(ViewIds.lottieAnimation, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;

    public LottieListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, rootLayout at 1 from its tag, and the RecyclerView at 2 and
        // the animation view at 3 by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LottieListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, reserving slot 0 for the loadState LiveData.
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit here because 0x1 and 0x2 are taken by loadState
                // and model.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public void setModel(@Nullable HomeViewModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners are notified under the viewModel variable id, not model.
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the one passed to updateLiveDataRegistration in executeBindings.
            case 0 :
                return onChangeData((LiveData<Resource.Status>) object
                    , fieldId);
        }
        return false;
    }
    private boolean onChangeData(LiveData<Resource.Status> Data
        , int fieldId) {
        // A LiveData change is reported under BindingVariables._all and sets 0x1. Any other field
        // id returns false and causes no rebind.
        if (fieldId == BindingVariables._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel model = this.model;
        LiveData<Resource.Status> modelData = null;
        Resource.Status dataValue = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (model != null) {
                    // read model.loadState
                    modelData = model.getLoadState();
                }
            // Runs even when modelData is null, which replaces slot 0's registration, so a
            // LiveData from an earlier model stops triggering rebinds. LiveData updates arrive
            // only while a lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, modelData);


            if (modelData != null) {
                // read model.loadState.value
                dataValue = modelData.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            BindingAdapters.setStatusVisibility(this.rootLayout, dataValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.loadState
        flag 1 (0x2L): model
        flag 2 (0x4L): null
        flag mapping end*/
}
