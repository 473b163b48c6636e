/*
 * Turns the view array filled by mapBindings into the typed fields of ClubSportDataBinding and
 * keeps rowNine's visibility in step with the view model's save status. setViewModel and changes
 * to the observed LiveData each set a bit in dirtyFlags and ask for a rebind. executeBindings then
 * takes and clears the flags under the lock, re-registers the save-status LiveData in slot 0 and
 * passes its current value to setStatusVisibility. The static block lists which slots are found by
 * view id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;

import app.resources.BindingVariables;
import app.resources.ViewIds;
import resource.Resource;
import onboarding.profile.OnboardingProfileViewModel;

/**
 * Concrete ClubSportDataBinding. It observes the view model's save status and sets rowNine's visibility
 * from it.
 */
public class ListFormBinding extends ClubSportDataBinding {

    /**
     * Null because no slot is resolved through the include table; the views at slots 17 to 31 are
     * bound one by one in the constructor instead.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps a view id to its slot for views found by id; filled once in the static block before any
     * instance exists.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    /**
     * Bit 0x1 means the save-status LiveData changed, 0x2 means a view model was set, and 0x4 is
     * set by invalidateAll(). Starting at -1 sets every bit, so the first executeBindings() pass always runs.
     */
    private long dirtyFlags = -1;

    /**
     * 64 is the slot count, so slots 0 to 63 exist; the highest, 63, holds the loading animation.
     */
    public ListFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, INCLUDES, VIEWS_WITH_IDS));
    }

    private ListFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0. The casts follow ClubSportDataBinding's parameter order, not slot
        // order. For example, rowOne is slot 13 and rowTwo is slot 1, so edit both lists together.
        super(bindingComponent, root, 1
              , (android.widget.Button) bindings[62], (android.widget.EditText) bindings[43], (android.widget.EditText) bindings[50], (android.widget.EditText) bindings[52], (android.widget.EditText) bindings[53]
              , (Guideline) bindings[32], (Guideline) bindings[33], (Guideline) bindings[34], (Guideline) bindings[35], (Guideline) bindings[40], (Guideline) bindings[41]
              , (RelativeLayout) bindings[13], (RelativeLayout) bindings[1], (RelativeLayout) bindings[5], (RelativeLayout) bindings[7], (RelativeLayout) bindings[14]
              , (ImageButton) bindings[61], (ImageButton) bindings[37], (ImageView) bindings[36], (ImageView) bindings[58], (ImageView) bindings[59]
              , (ImageView) bindings[55], (ConstraintLayout) bindings[0], (LottieAnimationView) bindings[63], (RelativeLayout) bindings[4], (RelativeLayout) bindings[6]
              , (RelativeLayout) bindings[15], (RelativeLayout) bindings[16], (ScrollView) bindings[39], (RelativeLayout) bindings[3], (RelativeLayout) bindings[2]
              , (RelativeLayout) bindings[12], (RelativeLayout) bindings[11], (RelativeLayout) bindings[8], (RelativeLayout) bindings[10], (RelativeLayout) bindings[9]
              , (TextView) bindings[38], (TextView) bindings[42], (TextView) bindings[45], (TextView) bindings[47], (TextView) bindings[49]
              , (TextView) bindings[54], (TextView) bindings[57], (TextView) bindings[56], (TextView) bindings[60], (View) bindings[44]
              , (View) bindings[46], (View) bindings[48], (View) bindings[51]);
        // Clears the tags mapBindings used to locate these views, so they no longer carry binding
        // markers.
        this.rowOne.setTag(null);
        this.rowTwo.setTag(null);
        this.rowThree.setTag(null);
        this.rowFour.setTag(null);
        this.rowFive.setTag(null);
        this.contentLayout.setTag(null);
        // Slots 17 to 31 are checked one by one, so a slot that mapBindings left null is skipped
        // rather than passed to bind.
        if (bindings[17] != null) {
            app.databinding.TextInputBinder.bind((android.view.View) bindings[17]);
        }
        if (bindings[26] != null) {
            app.databinding.RecyclerBinder.bind((android.view.View) bindings[26]);
        }
        if (bindings[27] != null) {
            app.databinding.RecyclerBinder.bind((android.view.View) bindings[27]);
        }
        if (bindings[28] != null) {
            app.databinding.RecyclerBinder.bind((android.view.View) bindings[28]);
        }
        if (bindings[29] != null) {
            app.databinding.TextInputBinder.bind((android.view.View) bindings[29]);
        }
        if (bindings[30] != null) {
            app.databinding.TextInputBinder.bind((android.view.View) bindings[30]);
        }
        if (bindings[31] != null) {
            app.databinding.SearchBarBinding.bind((android.view.View) bindings[31]);
        }
        if (bindings[18] != null) {
            app.databinding.ImageViewBinder.bind((android.view.View) bindings[18]);
        }
        if (bindings[19] != null) {
            app.databinding.ImageViewBinder.bind((android.view.View) bindings[19]);
        }
        if (bindings[20] != null) {
            app.databinding.IncludeFooterBinding.bind((android.view.View) bindings[20]);
        }
        if (bindings[21] != null) {
            app.databinding.TextInputBinder.bind((android.view.View) bindings[21]);
        }
        if (bindings[22] != null) {
            app.databinding.SearchBarBinding.bind((android.view.View) bindings[22]);
        }
        if (bindings[23] != null) {
            app.databinding.TextInputBinder.bind((android.view.View) bindings[23]);
        }
        if (bindings[24] != null) {
            app.databinding.RecyclerBinder.bind((android.view.View) bindings[24]);
        }
        if (bindings[25] != null) {
            app.databinding.RecyclerBinder.bind((android.view.View) bindings[25]);
        }
        this.rowSix.setTag(null);
        this.rowSeven.setTag(null);
        this.rowEight.setTag(null);
        this.rowNine.setTag(null);
        this.rowTen.setTag(null);
        this.rowEleven.setTag(null);
        this.rowTwelve.setTag(null);
        this.rowThirteen.setTag(null);
        this.rowFourteen.setTag(null);
        this.rowFifteen.setTag(null);
        this.rowSixteen.setTag(null);
        // Tags the root with this binding so the data binding library can find the binding again
        // from the view.
        setRootTag(root);
        // invalidateAll() sets the flags to 4, which falls inside executeBindings()'s 0x7 mask, so the first pass sets
        // rowNine's initial visibility.
        invalidateAll();
    }

    /**
     * Reports true while any dirty bit is set, including the initial -1, until executeBindings
     * clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so pending 0x1 or 0x2 bits are dropped; 4 alone still
            // triggers executeBindings().
            dirtyFlags = 4;
        }
        // Schedules executeBindings rather than running it here, so several invalidations before
        // the pass collapse into one.
        requestRebind();
    }

    /**
     * index is the observed slot, and slot 0 is the only one because the constructor passes 1 as
     * the field count; any other index returns false and causes no rebind.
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
     * Only the liveData field id marks bit 0x1 and returns true to request a rebind; any other id
     * leaves the flags alone.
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
     * Stores the model before setting 0x2, so a pass triggered by the flag reads the new model; a
     * null model is accepted, and the next pass then hands setStatusVisibility a null status.
     */
    @Override
    public void setViewModel(OnboardingProfileViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    /**
     * Copies and clears the flags inside the lock, so a change that arrives during the pass sets
     * fresh bits for the next one instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnboardingProfileViewModel viewModel = this.viewModel;
        LiveData<Resource.Status> viewModelSaveStatus = null;
        Resource.Status viewModelSaveStatusGetValue = null;

        // 0x7 covers all three bits, so every trigger re-reads the LiveData. For example,
        // setViewModel(null) sets 0x2, viewModelSaveStatus stays null, slot 0 is unregistered and
        // setStatusVisibility receives null.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                viewModelSaveStatus = viewModel.getSaveStatus();
            }
            // Runs even when the LiveData is null, which detaches the previous observer; a new
            // LiveData replaces the old one in slot 0, and its changes come back through
            // onFieldChange index 0.
            updateLiveDataRegistration(0, viewModelSaveStatus);

            // getValue returns null before the LiveData has been given a value, and that null is
            // passed on.
            if (viewModelSaveStatus != null) {
                viewModelSaveStatusGetValue = viewModelSaveStatus.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on every pass that clears the mask, even when the status itself did not change.
            app.resources.BindingAdapters.setStatusVisibility(this.rowNine, viewModelSaveStatusGetValue);
        }
    }

    static {
        // Slots 32 to 63 are found by id; slots 0 to 31 are not listed here and are filled by
        // mapBindings from the layout's tags. For example, submitButton lands in slot 62, which
        // the constructor casts to Button as the first view argument.
        VIEWS_WITH_IDS.put(ViewIds.firstGuideline, 32);
        VIEWS_WITH_IDS.put(ViewIds.secondGuideline, 33);
        VIEWS_WITH_IDS.put(ViewIds.thirdGuideline, 34);
        VIEWS_WITH_IDS.put(ViewIds.fourthGuideline, 35);
        VIEWS_WITH_IDS.put(ViewIds.icon, 36);
        VIEWS_WITH_IDS.put(ViewIds.rightButton, 37);
        VIEWS_WITH_IDS.put(ViewIds.title, 38);
        VIEWS_WITH_IDS.put(ViewIds.fieldsContainer, 39);
        VIEWS_WITH_IDS.put(ViewIds.fifthGuideline, 40);
        VIEWS_WITH_IDS.put(ViewIds.sixthGuideline, 41);
        VIEWS_WITH_IDS.put(ViewIds.firstLabel, 42);
        VIEWS_WITH_IDS.put(ViewIds.firstField, 43);
        VIEWS_WITH_IDS.put(ViewIds.firstLine, 44);
        VIEWS_WITH_IDS.put(ViewIds.secondLabel, 45);
        VIEWS_WITH_IDS.put(ViewIds.secondLine, 46);
        VIEWS_WITH_IDS.put(ViewIds.thirdLabel, 47);
        VIEWS_WITH_IDS.put(ViewIds.thirdLine, 48);
        VIEWS_WITH_IDS.put(ViewIds.fourthLabel, 49);
        VIEWS_WITH_IDS.put(ViewIds.secondField, 50);
        VIEWS_WITH_IDS.put(ViewIds.fourthLine, 51);
        VIEWS_WITH_IDS.put(ViewIds.thirdField, 52);
        VIEWS_WITH_IDS.put(ViewIds.fourthField, 53);
        VIEWS_WITH_IDS.put(ViewIds.fifthLabel, 54);
        VIEWS_WITH_IDS.put(ViewIds.thirdIcon, 55);
        VIEWS_WITH_IDS.put(ViewIds.seventhLabel, 56);
        VIEWS_WITH_IDS.put(ViewIds.sixthLabel, 57);
        VIEWS_WITH_IDS.put(ViewIds.firstIcon, 58);
        VIEWS_WITH_IDS.put(ViewIds.secondIcon, 59);
        VIEWS_WITH_IDS.put(ViewIds.eighthLabel, 60);
        VIEWS_WITH_IDS.put(ViewIds.leftButton, 61);
        VIEWS_WITH_IDS.put(ViewIds.submitButton, 62);
        VIEWS_WITH_IDS.put(ViewIds.loadingAnimation, 63);
    }
}
