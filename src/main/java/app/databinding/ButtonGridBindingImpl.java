/*
 * Resolves the views of an inflated button grid into an array of slots and hands them to the base
 * class. It then marks itself dirty so the library schedules a binding pass. With no variables and
 * no observed fields, each pass only clears the dirty state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class ButtonGridBindingImpl extends ButtonGridBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings. Slot 0 is the root
     * layout, so ids start at 1, and the array size of 10 covers slots 0 to 9.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.avatarImage, 1);
        sViewsWithIds.put(ViewIds.iconImage, 2);
        sViewsWithIds.put(ViewIds.guideline3, 3);
        sViewsWithIds.put(ViewIds.gridSubtitle, 4);
        sViewsWithIds.put(ViewIds.gridTitle, 5);
        sViewsWithIds.put(ViewIds.actionLayout, 6);
        sViewsWithIds.put(ViewIds.primaryButton, 7);
        sViewsWithIds.put(ViewIds.secondaryButton, 8);
        sViewsWithIds.put(ViewIds.guideline2, 9);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ButtonGridBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings runs in this delegating call so its array can feed the super call, which
        // Java requires to come first in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ButtonGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag used to find the root. setRootTag then stores this binding on the root
        // view so the binding can be retrieved from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs the flag, since any nonzero value marks the binding as
            // pending. requestRebind schedules the executeBindings pass that clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
