/*
 * Data binding for a layout with no variables, so its only state is a dirty flag. The constructor
 * clears the root's tag, registers this binding on the root and calls invalidateAll, which sets
 * the flag to 1 and requests a rebind. executeBindings then resets the flag to 0.
 */
package accessbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the access module's layout accesss_fragment, which the access mapper creates. The
 * layout binds no variable, so a rebind only clears the dirty state.
 */
public class AccessFragmentBinding extends ViewDataBinding {

    /**
     * Starts at -1, so hasPendingBindings already answers true before the constructor reaches
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public AccessFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
