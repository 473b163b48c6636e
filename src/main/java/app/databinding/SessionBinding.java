/*
 * Unpacks the 42 views found by mapBindings into the typed constructor of KeypadBinding and keeps
 * displayContainer's visibility in step with the profile view model's save status. setViewModel
 * and changes to the observed LiveData set bits in dirtyFlags and ask for a rebind.
 * executeBindings takes and clears the flags under the lock, re-registers the LiveData in slot 0
 * and passes its value to setStatusVisibility. Slots 4 to 41 are found through the id table in the
 * static block.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;

import app.profile3.ProfileViewModel;
import app.resources.BindingVariables;
import app.resources.ViewIds;
import resource.Resource;

public class SessionBinding extends KeypadBinding {

    /**
     * Null because no slot is filled through the include table; slot 3 is bound by hand in the
     * constructor.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps a view id to its slot for views found by id, filled in the static block.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    /**
     * Bit 0x1 means the observed LiveData changed, 0x4 means a view model was set, and 0x8 is set
     * by invalidateAll(). Starting at -1 sets every bit, so the first executeBindings() pass always runs.
     */
    private long dirtyFlags = -1;

    /**
     * 42 is the slot count, so slots 0 to 41 exist, the last being the loading animation.
     */
    public SessionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, INCLUDES, VIEWS_WITH_IDS));
    }

    private SessionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, and slot 0 is the LiveData registered in executeBindings(). The
        // casts follow KeypadBinding's parameter order, not slot order. A wrong index throws
        // ClassCastException, or silently binds another view of the same type.
        super(bindingComponent, root, 1
              , (android.widget.Button) bindings[39], (android.widget.Button) bindings[11], (android.widget.Button) bindings[20], (android.widget.Button) bindings[26], (android.widget.Button) bindings[32], (android.widget.Button) bindings[38]
              , (Guideline) bindings[6], (Guideline) bindings[7], (Guideline) bindings[4], (Guideline) bindings[5], (ImageView) bindings[16], (ImageView) bindings[22], (ImageView) bindings[28], (ImageView) bindings[34]
              , (ImageButton) bindings[9], (RelativeLayout) bindings[1], (ImageView) bindings[40], (ImageView) bindings[8], (ImageView) bindings[13], (ImageView) bindings[19], (ImageView) bindings[25], (ImageView) bindings[31], (ImageView) bindings[37]
              , (ImageView) bindings[12], (ConstraintLayout) bindings[0], (LottieAnimationView) bindings[41], (RelativeLayout) bindings[2], (TextView) bindings[10], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[18]
              , (TextView) bindings[24], (TextView) bindings[30], (TextView) bindings[36], (TextView) bindings[17], (TextView) bindings[23], (TextView) bindings[29], (TextView) bindings[35], (View) bindings[21], (View) bindings[27]
              , (View) bindings[33], (View) bindings[3]);
        this.keypadContainer.setTag(null);
        this.rootLayout.setTag(null);
        // Slot 3 is used twice: cast to View as the last constructor argument and, when present,
        // bound as a ProfilePictureBinding; a null slot skips the bind.
        if (bindings[3] != null) {
            app.databinding.ProfilePictureBinding.bind((android.view.View) bindings[3]);
        }
        this.displayContainer.setTag(null);
        // Tags the root with this binding so it can be recovered from the view.
        setRootTag(root);
        // invalidateAll() replaces the flags with 8, which falls inside executeBindings()'s 0xd mask, so the first pass sets
        // the initial visibility.
        invalidateAll();
    }

    /**
     * True from construction, since the flags start at -1, until executeBindings resets them to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Overwrites rather than ORs, dropping any pending 0x1 or 0x4 bit; 8 alone still passes the
     * 0xd mask in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * Only slot 0 is observed, matching the field count of 1 in the constructor; other indexes
     * return false and cause no rebind.
     */
    @Override
    protected boolean onFieldChange(int index, Object value, int fieldId) {
        switch (index) {
        case 0: {
            return onChangeViewModelLiveData((LiveData) value, fieldId);
        }
        }
        return false;
    }

    /**
     * Marks 0x1 and returns true only for the liveData field id; other ids change nothing.
     */
    private boolean onChangeViewModelLiveData(LiveData<Resource.Status> ViewModelLiveData, int fieldId) {
        switch (fieldId) {
        case BindingVariables.liveData: {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        }
        return false;
    }

    /**
     * Stores the model before setting 0x4 so the next pass reads it; with a null model the
     * LiveData is unregistered and the visibility is set from null.
     */
    @Override
    public void setViewModel(ProfileViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so bits set during the pass stay in the
        // field for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileViewModel viewModel = this.viewModel;
        LiveData<Resource.Status> viewModelLiveData = null;
        Resource.Status viewModelLiveDataGetValue = null;

        // 0xd = 0x1 | 0x4 | 0x8, so a LiveData change, a new view model or invalidateAll() all trigger a
        // refresh.
        if ((dirtyFlags & 0xdL) != 0) {

            // A null view model skips this call, so viewModelLiveData stays null.
            if (viewModel != null) {
                viewModelLiveData = viewModel.getSaveStatusLiveData();
            }
            // Registering null drops any earlier observer; a new LiveData replaces the old one in
            // slot 0 and reports through onFieldChange index 0.
            updateLiveDataRegistration(0, viewModelLiveData);

            // getValue returns null until the LiveData has a value, and that null is what the
            // adapter receives.
            if (viewModelLiveData != null) {
                viewModelLiveDataGetValue = viewModelLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            app.resources.BindingAdapters.setStatusVisibility(this.displayContainer, viewModelLiveDataGetValue);
        }
    }

    static {
        // Slots 0 to 3 are not listed here; the rest are found by id. For example,
        // loadingAnimation goes to slot 41, which the constructor casts to LottieAnimationView.
        VIEWS_WITH_IDS.put(ViewIds.thirdGuideline, 4);
        VIEWS_WITH_IDS.put(ViewIds.fourthGuideline, 5);
        VIEWS_WITH_IDS.put(ViewIds.firstGuideline, 6);
        VIEWS_WITH_IDS.put(ViewIds.secondGuideline, 7);
        VIEWS_WITH_IDS.put(ViewIds.icon, 8);
        VIEWS_WITH_IDS.put(ViewIds.rightButton, 9);
        VIEWS_WITH_IDS.put(ViewIds.title, 10);
        VIEWS_WITH_IDS.put(ViewIds.firstButton, 11);
        VIEWS_WITH_IDS.put(ViewIds.mainImage, 12);
        VIEWS_WITH_IDS.put(ViewIds.sideImage, 13);
        VIEWS_WITH_IDS.put(ViewIds.subtitle, 14);
        VIEWS_WITH_IDS.put(ViewIds.description, 15);
        VIEWS_WITH_IDS.put(ViewIds.firstItemImage, 16);
        VIEWS_WITH_IDS.put(ViewIds.itemLabel, 17);
        VIEWS_WITH_IDS.put(ViewIds.firstDetail, 18);
        VIEWS_WITH_IDS.put(ViewIds.firstItemIcon, 19);
        VIEWS_WITH_IDS.put(ViewIds.secondButton, 20);
        VIEWS_WITH_IDS.put(ViewIds.firstLine, 21);
        VIEWS_WITH_IDS.put(ViewIds.secondItemImage, 22);
        VIEWS_WITH_IDS.put(ViewIds.thirdLabel, 23);
        VIEWS_WITH_IDS.put(ViewIds.secondDetail, 24);
        VIEWS_WITH_IDS.put(ViewIds.secondItemIcon, 25);
        VIEWS_WITH_IDS.put(ViewIds.thirdButton, 26);
        VIEWS_WITH_IDS.put(ViewIds.secondLine, 27);
        VIEWS_WITH_IDS.put(ViewIds.thirdItemImage, 28);
        VIEWS_WITH_IDS.put(ViewIds.fourthLabel, 29);
        VIEWS_WITH_IDS.put(ViewIds.thirdDetail, 30);
        VIEWS_WITH_IDS.put(ViewIds.thirdItemIcon, 31);
        VIEWS_WITH_IDS.put(ViewIds.fourthButton, 32);
        VIEWS_WITH_IDS.put(ViewIds.thirdLine, 33);
        VIEWS_WITH_IDS.put(ViewIds.fourthItemImage, 34);
        VIEWS_WITH_IDS.put(ViewIds.fifthLabel, 35);
        VIEWS_WITH_IDS.put(ViewIds.fourthDetail, 36);
        VIEWS_WITH_IDS.put(ViewIds.fourthItemIcon, 37);
        VIEWS_WITH_IDS.put(ViewIds.fifthButton, 38);
        VIEWS_WITH_IDS.put(ViewIds.submitButton, 39);
        VIEWS_WITH_IDS.put(ViewIds.footerImage, 40);
        VIEWS_WITH_IDS.put(ViewIds.loadingAnimation, 41);
    }
}
