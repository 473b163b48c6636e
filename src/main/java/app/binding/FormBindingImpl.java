/*
 * Concrete binding for the form layout, built on BaseFormBinding. mapBindings fills 18 slots from
 * the inflated root, and the constructor passes them to the base class by type. No data is bound
 * and setViewModel only stores the model, so the dirty flag just marks an owed pass that
 * invalidateAll sets, executeBindings clears and hasPendingBindings reports.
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

public class FormBindingImpl extends BaseFormBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // The ids take slots 8 to 17 and slot 0 holds the root; slots 1 to 7 are not in this
        // table.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(IdRes.guidelineTop, 8);
        viewsWithIds.put(IdRes.guidelineLeft, 9);
        viewsWithIds.put(IdRes.guidelineRight, 10);
        viewsWithIds.put(IdRes.titleText, 11);
        viewsWithIds.put(IdRes.secondInput, 12);
        viewsWithIds.put(IdRes.descriptionText, 13);
        viewsWithIds.put(IdRes.firstInput, 14);
        viewsWithIds.put(IdRes.hintText, 15);
        viewsWithIds.put(IdRes.fab, 16);
        viewsWithIds.put(IdRes.icon, 17);
    }

    private final ConstraintLayout root;
    private long dirtyFlags;

    public FormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent,root,mapBindings(bindingComponent,root,18, includes, viewsWithIds));
    }

    private FormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 14 and 12 are the two inputs (firstInput, then secondInput) and slot 16 is the
        // action button. Slots 1 to 6 are the six relative layouts, and slots 11, 13 and 15 are
        // the title, description and hint text.
        super(bindingComponent, root, 0
                        , (EditText) bindings[14]
                        , (EditText) bindings[12]
                        , (FloatingActionButton) bindings[16]
                        , (Guideline) bindings[8]
                        , (Guideline) bindings[9]
                        , (Guideline) bindings[10]
                        , (ImageView) bindings[17]
                        , (RelativeLayout) bindings[1]
                        , (RelativeLayout) bindings[6]
                        , (RelativeLayout) bindings[5]
                        , (RelativeLayout) bindings[2]
                        , (RelativeLayout) bindings[4]
                        , (RelativeLayout) bindings[3]
                        , (TextView) bindings[11]
                        , (TextView) bindings[13]
                        , (TextView) bindings[15]
        );
        this.dirtyFlags = -1L;
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Slot 7 may be null, so it is passed to ViewUtils.bind only when present.
        if (bindings[7] != null) {
            ViewUtils.bind((View) bindings[7]);
        }
        // Tags are cleared on the six layouts and the action button before setRootTag links the
        // root to this binding.
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.middleLayout.setTag(null);
        this.actionButton.setTag(null);
        this.startLayout.setTag(null);
        this.endLayout.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();

    }

    /**
     * The model is stored without setting dirty bits or requesting a rebind.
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
            if(dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is only a non-zero marker; hasPendingBindings stays true until executeBindings
            // resets it.
            this.dirtyFlags = 4;

        }
        this.requestRebind();

    }
}
