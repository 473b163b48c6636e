/*
 * Binds a ProfileViewModel's request status to the visibility of bottomPanel. setViewModel and
 * changes to the observed LiveData each set a dirty bit and schedule a rebind. executeBindings
 * then takes and clears the bits under the lock, reads the LiveData from the model, registers it
 * as observable slot 0, and passes its current value to BindingAdapters.setStatusVisibility. The
 * constructor maps 31 view slots, assigns them to FormBinding's fields, and binds the included
 * layouts that are present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import viewmodel.profile.ProfileViewModel;
import app.resources.BindingVariables;
import app.resources.ViewIds;

public class FormBindingImpl extends app.databinding.FormBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 10 to 30 are found by id. Slots 0 to 9 are not listed here; the constructor uses 0 to
     * 5 as layouts and 6 to 9 as included layouts.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.guidelineTop, 10);
        sViewsWithIds.put(ViewIds.guidelineStart, 11);
        sViewsWithIds.put(ViewIds.guidelineEnd, 12);
        sViewsWithIds.put(ViewIds.guidelineBottom, 13);
        sViewsWithIds.put(ViewIds.infoButton, 14);
        sViewsWithIds.put(ViewIds.closeButton, 15);
        sViewsWithIds.put(ViewIds.titleText, 16);
        sViewsWithIds.put(ViewIds.rootScrollView, 17);
        sViewsWithIds.put(ViewIds.guidelineFooter, 18);
        sViewsWithIds.put(ViewIds.guidelineBottomBar, 19);
        sViewsWithIds.put(ViewIds.fourthInput, 20);
        sViewsWithIds.put(ViewIds.eighthInput, 21);
        sViewsWithIds.put(ViewIds.seventhInput, 22);
        sViewsWithIds.put(ViewIds.sixthInput, 23);
        sViewsWithIds.put(ViewIds.fifthInput, 24);
        sViewsWithIds.put(ViewIds.thirdInput, 25);
        sViewsWithIds.put(ViewIds.firstInput, 26);
        sViewsWithIds.put(ViewIds.secondInput, 27);
        sViewsWithIds.put(ViewIds.primaryButton, 28);
        sViewsWithIds.put(ViewIds.secondaryButton, 29);
        sViewsWithIds.put(ViewIds.loadingIndicator, 30);
    }
    /**
     * Bit 0x1 marks a change of the observed LiveData, 0x2 a new viewModel and 0x4 a full
     * invalidation. The initial -1 keeps a pass pending until invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1;

    public FormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private FormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 reserves the one observable slot in which executeBindings registers the
        // status LiveData.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[29]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.EditText) bindings[26]
            , (android.widget.EditText) bindings[27]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[30]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ScrollView) bindings[17]
            , (android.widget.TextView) bindings[16]
            );
        // Slots 0 to 5 are not in the id table, so mapBindings found these views by their tags,
        // and each tag is cleared here once the view is mapped. For example, headerLayout is slot
        // 2 and contentLayout is slot 0.
        this.headerLayout.setTag(null);
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        this.contentLayout.setTag(null);
        // Slots 6 and 8 both hold GuidelineImageTextBinding layouts. Each include is bound only
        // when its view exists, and the binding returned is not kept.
        if (bindings[6] != null) {
            app.databinding.GuidelineImageTextBinding.bind((android.view.View) bindings[6]);
        }
        if (bindings[7] != null) {
            app.databinding.IncludeHeaderBinding.bind((android.view.View) bindings[7]);
        }
        if (bindings[8] != null) {
            app.databinding.GuidelineImageTextBinding.bind((android.view.View) bindings[8]);
        }
        if (bindings[9] != null) {
            app.databinding.SearchBarBinding.bind((android.view.View) bindings[9]);
        }
        this.footerPanel.setTag(null);
        this.bottomPanel.setTag(null);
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
        // Only local field 0, the status LiveData registered in executeBindings, is observed; any
        // other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeData((androidx.lifecycle.LiveData<resource.Resource.Status>) object, fieldId);
        }
        return false;
    }
    /**
     * A change reported under BindingVariables.all marks bit 0x1 and returns true, which makes the
     * base class schedule a rebind; any other field id is ignored.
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
    public void setViewModel(ProfileViewModel ViewModel) {
        // The field is written before 0x2 is set, so the pass that this bit triggers reads the new
        // model; null is accepted.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the bits in one locked step means a change arriving during the pass
        // sets fresh bits and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<resource.Resource.Status> viewModelData = null;
        resource.Resource.Status viewModelDataValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.requestStatus
                    viewModelData = viewModel.getRequestStatusLiveData();
                }
                // Registering even when viewModelData is null replaces the old observation, so a
                // removed or swapped model stops updating bottomPanel. For example,
                // setViewModel(null) gives null here and null as the value below.
                updateLiveDataRegistration(0, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.requestStatus.value
                    viewModelDataValue = viewModelData.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // setStatusVisibility receives null when there is no model, no LiveData or no value
            // yet.
            app.resources.BindingAdapters.setStatusVisibility(this.bottomPanel, viewModelDataValue);
        }
    }
}
