/*
 * Resolves the inflated main drawer tree into six slots and passes the drawer, frame, guideline,
 * header and navigation view to the base class. The included header view is wrapped in its own
 * binding. No expressions are applied here, so a binding pass only clears the dirty state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.viewmodel.HomeViewModel;
import app.resources.ViewIds;

public class DrawerBindingImpl extends MainDrawerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 and 1 are the drawer and the root ConstraintLayout, found by their binding tags. The
     * ids here fill slots 2 to 5.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.header, 2);
        sViewsWithIds.put(ViewIds.guideline1, 3);
        sViewsWithIds.put(ViewIds.frameFilters, 4);
        sViewsWithIds.put(ViewIds.nav_view, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DrawerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // When the header slot is empty, the header binding passed up is null instead of a call to
        // bind with null.
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , bindings[2] != null ? HeaderBinding.bind((android.view.View) bindings[2]) : null
            , (com.google.android.material.navigation.NavigationView) bindings[5]
            );
        // Clears the lookup tags on the drawer and the root now that both are held as fields.
        this.drawerLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSettings(HomeViewModel settings) {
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
            // The value only needs to be nonzero, so hasPendingBindings reports true until the
            // scheduled pass runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
