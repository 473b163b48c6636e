/*
 * Binds the onboarding dialog page to a UserOnboardingProfile in both directions. executeBindings
 * reads the name, surname, nickname and user type from the model, then sets the field text,
 * decides which views are shown, and sets whether the action button is clickable and how far it is
 * dimmed. Three InverseBindingListener instances copy text edits back into the model. An included
 * calendar_dialog binding receives the same model and is invalidated, rebound and checked for
 * pending work together with this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import user.onboarding.model.UserOnboardingProfile;
import app.status.ui.BindingVariables;
import app.status.ui.IdRes;
import app.status.ui.LayoutRes;

public class DialogBindingImpl extends DialogBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // The include sits inside the view at slot 5 and its child binding goes into slot 7.
        // IncludedLayouts is sized for the 13 slots that mapBindings fills.
        includes = new ViewDataBinding.IncludedLayouts(13);
        includes.setIncludes(5,new String[]{"calendar_dialog"}
        ,new int[]{7},new int[]{LayoutRes.calendar_dialog});
        viewsWithIds = new SparseIntArray();
        // The ids take slots 8 to 12 and slot 0 holds the root; slots 1 to 6 are not in this
        // table.
        viewsWithIds.put(IdRes.guidelineTop, 8);
        viewsWithIds.put(IdRes.guidelineLeft, 9);
        viewsWithIds.put(IdRes.guidelineRight, 10);
        viewsWithIds.put(IdRes.dialogTitle, 11);
        viewsWithIds.put(IdRes.icon, 12);
    }

    private final ConstraintLayout root;
    private final CalendarDialogBinding calendarInclude;
    private long dirtyFlags;

    public DialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent,root,mapBindings(bindingComponent,root,13,includes,viewsWithIds));
    }

    private DialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is the container, slots 1 to 3 are the three inputs, slot 6 is the action button,
        // slot 11 is the title and slot 4 is the subtitle.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[5]
        , (EditText)bindings[1], (EditText)bindings[2], (FloatingActionButton) bindings[6]
        , (Guideline) bindings[8], (Guideline) bindings[9], (Guideline) bindings[10]
        , (ImageView) bindings[12], (EditText) bindings[3], (TextView) bindings[11], (TextView) bindings[4]);

        this.dirtyFlags = -1L;
        this.container.setTag(null);
        this.firstField.setTag(null);
        this.secondField.setTag(null);
        this.fab.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // setContainedBinding registers the include as a child of this binding.
        this.calendarInclude = (CalendarDialogBinding) bindings[7];
        setContainedBinding(this.calendarInclude);
        this.thirdField.setTag(null);
        this.subtitleView.setTag(null);

        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void setViewModel(UserOnboardingProfile viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 marks a model change. executeBindings picks it up through its flag & 3 test
            // but does not re-attach the text watchers for it.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * This runs when firstField's text changes, once executeBindings has attached it. It reads
     * viewModel at that moment, so an edit goes to whichever model is current and is dropped while
     * the model is null.
     */
    private InverseBindingListener firstFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String str = TextViewBindingAdapter.getTextString(firstField);
            UserOnboardingProfile profile = viewModel;
            if((profile != null ? true : false) == true) {
                profile.setName(str);
            }
        }
    };

    /**
     * Works the same way as firstFieldListener, but writes secondField's text through setSurname.
     */
    private InverseBindingListener secondFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String str = TextViewBindingAdapter.getTextString(secondField);
            UserOnboardingProfile profile = viewModel;
            if((profile != null ? true : false) == true) {
                profile.setSurname(str);
            }
        }
    };

    /**
     * Works the same way as firstFieldListener, but writes thirdField's text through setNickName.
     */
    private InverseBindingListener thirdFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String str = TextViewBindingAdapter.getTextString(thirdField);
            UserOnboardingProfile profile = viewModel;
            if((profile != null ? true : false) == true) {
                profile.setNickName(str);
            }
        }
    };

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock, so a setViewModel that races with this
        // pass sets bit 1 again and is not lost.
        long flag = 0;
        synchronized (this) {
            flag = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String profileSurname = null;
        String profileName = null;
        int userType = 0;
        boolean hasUserType = false;
        int profileNameLength = 0;
        int thirdFieldVisibility = 0;
        int userTypeViewsVisibility = 0;
        boolean thirdFieldShown = false;
        float buttonAlpha = 0;
        String profileNickName = null;
        boolean profileNameNotEmpty = false;

        UserOnboardingProfile profile = this.viewModel;

        // flag & 3 is non-zero after a model change or a full invalidate. A null model leaves the
        // strings null and userType at 0, which hides the user-type views and leaves the button
        // unclickable.
        long q = flag & 3;
        if(q != 0L) {
            if(profile != null) {
                profileSurname = profile.getSurname();
                profileName = profile.getName();
                userType = profile.getUserType();
                profileNickName = profile.getNickName();
            }

            profileNameLength = profileName != null ? profileName.length() : 0;
            hasUserType = userType != 0;

            if(q != 0L) {
                // Bit 8 records that a user type is set and bit 8192 records that the name is
                // non-empty; these are the two bits tested further down.
                if(hasUserType) {
                    flag |= 8L;
                    flag |= 32L;
                }else {
                    flag |= 4L;
                    flag |= 16L;
                }
            }

            profileNameNotEmpty = profileNameLength > 0;
            userTypeViewsVisibility = hasUserType ? View.VISIBLE : View.GONE;
            if((flag & 3) != 0L) {
                if(profileNameNotEmpty) {
                    flag |= 8192;
                }else {
                    flag |= 4096;
                }
            }
        }
        boolean fabClickable = false;

        // The third field is shown only for a set user type other than 4. For example, userType 4
        // gives false here and userType 2 gives true.
        if((flag & 8) != 0L && userType != 4) {
            thirdFieldShown = true;
        }

        // The button becomes clickable when both the name and the surname are non-empty, and the
        // user type plays no part. For example, name "A", surname "B" and userType 0 give a
        // clickable button at alpha 1.0 while the user-type views stay GONE.
        if((flag & 8192) != 0L && (profileSurname != null ? profileSurname.length() : 0) > 0) {
            fabClickable = true;
        }

        long q3 = flag & 3;
        if(q3 != 0L) {

            if(!hasUserType) {
                thirdFieldShown = false;
            }
            if(!profileNameNotEmpty) {
                fabClickable = false;
            }

            if(q3 != 0L) {
                if(thirdFieldShown) {
                    flag |= 512;
                }else {
                    flag |= 256;
                }
            }

            if((flag & 3) != 0L) {
                if(fabClickable) {
                    flag |= 128;
                    flag |= 2048;
                }else {
                    flag |= 64;
                    flag |= 1024;
                }
            }

            // Example: name "Ann" with an empty surname leaves fabClickable false, so the button
            // is drawn at alpha 0.5.
            buttonAlpha = fabClickable ? 1.0f : 0.5f;

            thirdFieldVisibility = thirdFieldShown ? View.VISIBLE : View.GONE;
        } else {
            fabClickable = false;
        }
        // Views are updated only after a model change or a full invalidate, and the include
        // receives the same model here.
        if((3 & flag) != 0L) {
            this.container.setVisibility(userTypeViewsVisibility);
            TextViewBindingAdapter.setText(this.firstField,profileName);
            TextViewBindingAdapter.setText(this.secondField,profileSurname);
            this.secondField.setVisibility(userTypeViewsVisibility);
            this.fab.setClickable(fabClickable);
            this.calendarInclude.setViewModel(profile);
            TextViewBindingAdapter.setText(this.thirdField,profileNickName);
            this.thirdField.setVisibility(thirdFieldVisibility);
            this.subtitleView.setVisibility(userTypeViewsVisibility);
            // View.setAlpha needs API 11, so it is skipped on older builds.
            if(ViewDataBinding.getBuildSdkInt() >= 11 ) {
                this.fab.setAlpha(buttonAlpha);
            }
        }

        // Watchers are attached only when bit 2 is set, which invalidateAll does, so they are
        // added once per full invalidate and not on every model change.
        if ((2 & flag) != 0 ) {
            TextViewBindingAdapter.setTextWatcher(this.firstField, null
                    ,  null, null, this.firstFieldListener);

            TextViewBindingAdapter.setTextWatcher(this.secondField, null
                    , null, null, this.secondFieldListener);

            TextViewBindingAdapter.setTextWatcher(this.thirdField, null
                    , null, null, this.thirdFieldListener);
        }

        // The include runs its own pending bindings after this binding's views have been set.
        executeBindingsOn(this.calendarInclude);

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }
        if(this.calendarInclude.hasPendingBindings()){
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 replaces any other bits. executeBindings treats it as a full pass because 2 &
            // 3 is non-zero, and the same bit also triggers watcher attachment.
            this.dirtyFlags = 2;

        }
        this.calendarInclude.invalidateAll();
        this.requestRebind();
    }
}
