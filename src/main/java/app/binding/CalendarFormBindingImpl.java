/*
 * Concrete binding for the calendar form layout. mapBindings fills 15 slots from the inflated
 * root, the constructor passes them to CalendarFormBinding by type, and two more views are handed
 * to ViewUtils.bind. Nothing is bound to the view model, so the dirty flag only marks an owed
 * pass: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports whether
 * it is set.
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
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import user.onboarding.model.UserOnboardingProfile;
import app.status.ui.IdRes;
import views.ViewUtils;

public class CalendarFormBindingImpl extends CalendarFormBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        // Slot 0 holds the root and the ids take slots 6 to 14; slots 1 to 5 are not in this
        // table.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(IdRes.guidelineTop, 6);
        viewsWithIds.put(IdRes.guidelineLeft, 7);
        viewsWithIds.put(IdRes.guidelineRight, 8);
        viewsWithIds.put(IdRes.titleText, 9);
        viewsWithIds.put(IdRes.inputField, 10);
        viewsWithIds.put(IdRes.subtitleText, 11);
        viewsWithIds.put(IdRes.errorText, 12);
        viewsWithIds.put(IdRes.fab, 13);
        viewsWithIds.put(IdRes.icon, 14);
    }

    private final ConstraintLayout root;
    private long dirtyFlags;

    public CalendarFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent,root,mapBindings(bindingComponent,root,15, includes, viewsWithIds));
    }

    private CalendarFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes containerLayout, slot 1 startLayout and slot 2 endLayout. titleView,
        // subtitleView and errorView come from slots 9, 11 and 12.
        super(bindingComponent, root, 0, (EditText) bindings[10]
        , (FloatingActionButton) bindings[13], (Guideline) bindings[6], (Guideline) bindings[7]
        , (Guideline) bindings[8], (ImageView) bindings[14], (RelativeLayout) bindings[3]
        , (RelativeLayout) bindings[1], (RelativeLayout) bindings[2], (TextView) bindings[9]
        , (TextView) bindings[11], (TextView) bindings[12]);

        this.dirtyFlags = -1L;
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Slots 4 and 5 may be null, so each is checked before it is passed to ViewUtils.bind.
        if (bindings[4] != null) {
            ViewUtils.bind((View) bindings[4]);
        }
        if (bindings[5] != null) {
            ViewUtils.bind((View) bindings[5]);
        }
        this.containerLayout.setTag(null);
        this.startLayout.setTag(null);
        this.endLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();

    }

    /**
     * This only stores the model. The dirty flag is not touched, so the call on its own leaves
     * hasPendingBindings unchanged.
     */
    @Override
    public void setViewModel(UserOnboardingProfile viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value works here, because hasPendingBindings only tests for zero and
            // executeBindings resets the flag to zero.
            this.dirtyFlags = 4;

        }
        this.requestRebind();

    }

}
