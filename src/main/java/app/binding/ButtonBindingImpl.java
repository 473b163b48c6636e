/*
 * Concrete binding for the button layout. A static table maps view ids to slots in the array that
 * mapBindings fills from the inflated root, and the private constructor passes those slots to
 * ButtonBinding by type. No variables or observables are bound, so the dirty flag only records
 * that a pass is owed: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.status.ui.IdRes;

public class ButtonBindingImpl extends ButtonBinding{

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        // Slot 0 holds the root and the ids take slots 1 to 9, which is why mapBindings is asked
        // for 10 slots.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(IdRes.guidelineTop, 1);
        viewsWithIds.put(IdRes.guidelineLeft, 2);
        viewsWithIds.put(IdRes.guidelineRight, 3);
        viewsWithIds.put(IdRes.image, 4);
        viewsWithIds.put(IdRes.messageText, 5);
        viewsWithIds.put(IdRes.captionText, 6);
        viewsWithIds.put(IdRes.submitButton, 7);
        viewsWithIds.put(IdRes.icon, 8);
        viewsWithIds.put(IdRes.fab, 9);

    }

    private final ConstraintLayout root;
    private long dirtyFlags;

    public ButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent,root
                ,mapBindings(bindingComponent,root,10, includes, viewsWithIds));
    }

    /**
     * bindings[9], the view with id fab, becomes both addButton and fab in the base class.
     * bindings[4] (image) is passed as icon and bindings[8] (icon) as check.
     */
    private ButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[7]
        , (FloatingActionButton) bindings[9], (Guideline) bindings[1], (Guideline) bindings[2]
        , (Guideline) bindings[3], (ImageView) bindings[4], (ImageView) bindings[8]
        , (TextView) bindings[5], (TextView) bindings[6]);

        this.dirtyFlags = -1L;
        this.root = (ConstraintLayout) bindings[0];
        // The root's tag is cleared first, then setRootTag links the root view back to this
        // binding.
        this.root.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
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
        synchronized(this) {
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
            // 1 is only a non-zero marker that replaces the constructor's -1; either value makes
            // hasPendingBindings return true.
            this.dirtyFlags = 1;

        }
        this.requestRebind();
    }
}
