/*
 * Concrete binding for a card page built on FormBinding. mapBindings fills 13 slots, and the
 * constructor passes them to FormBinding by type. No data is bound, so the dirty flag only records
 * an owed pass: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.status.ui.IdRes;

public class FormCardBindingImpl extends FormBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {

        // The ids take slots 6 to 12 and slot 0 holds the root; slots 1 to 5 hold the five
        // layouts.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(IdRes.guidelineTop, 6);
        viewsWithIds.put(IdRes.guidelineLeft, 7);
        viewsWithIds.put(IdRes.guidelineRight, 8);
        viewsWithIds.put(IdRes.cardSubtitle, 9);
        viewsWithIds.put(IdRes.cardTitle, 10);
        viewsWithIds.put(IdRes.fab, 11);
        viewsWithIds.put(IdRes.icon, 12);
    }

    private final ConstraintLayout root;
    private long dirtyFlags;

    public FormCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent,root ,mapBindings(bindingComponent,root,13, includes, viewsWithIds));

    }

    private FormCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5, 4, 1, 3 and 2 become startLayout, endLayout, topLayout, bottomLayout and
        // middleLayout, so FormBinding's buttonRelativeOne to Five land on slots 1 to 5 in order.
        // cardTitle (slot 10) is passed as title and cardSubtitle (slot 9) as param1name.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[5]
        , (RelativeLayout) bindings[4], (RelativeLayout) bindings[1], (RelativeLayout) bindings[3]
        , (RelativeLayout) bindings[2], (FloatingActionButton) bindings[11], (Guideline) bindings[6]
        , (Guideline) bindings[7], (Guideline) bindings[8], (ImageView) bindings[12]
        , (TextView) bindings[10], (TextView) bindings[9]);

        this.dirtyFlags = -1L;
        this.startLayout.setTag(null);
        this.endLayout.setTag(null);
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.middleLayout.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never cause a rebind.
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
            // This sets 1 in place of the constructor's -1; either value reads as pending.
            this.dirtyFlags = 1;

        }
        this.requestRebind();
    }
}
