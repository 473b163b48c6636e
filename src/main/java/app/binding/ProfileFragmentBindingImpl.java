/*
 * Concrete profile_fragment binding with one dirty flag. The constructor clears the root's tag,
 * records this binding on it and invalidates, which sets the flag to 1 and requests a rebind.
 * executeBindings only resets the flag to 0, and onFieldChange returns false because no observable
 * field is tracked.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of profile_fragment, which the profile mapper creates. The layout binds no
 * variable yet, so a rebind only clears the dirty state.
 */
public class ProfileFragmentBindingImpl extends ProfileFragmentBinding {

    private long mDirtyFlags = -1;

    public ProfileFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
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
