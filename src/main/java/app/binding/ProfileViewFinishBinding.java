/*
 * Photo page binding that looks up its four views on the root by id and hands them to
 * ProfileBinding, then clears the root's tag, registers itself and invalidates. A single dirty
 * flag goes to 1 in invalidateAll and back to 0 in executeBindings, and onFieldChange always
 * reports no change.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.status.ui.IdRes;

/**
 * Binding of the profile module's layout profile_view_finish (page 5, the photo), which the profile mapper creates. The
 * layout binds no variable, so a rebind only clears the dirty state.
 */
public class ProfileViewFinishBinding extends ProfileBinding {

    private long mDirtyFlags = -1;

    public ProfileViewFinishBinding(DataBindingComponent bindingComponent, View root) {
        // The lookups run on the inflated root before the base constructor stores them, so an id
        // absent from the layout leaves its field null.
        super(bindingComponent, root, 0, root.findViewById(IdRes.fab), root.findViewById(IdRes.imageViewUser),
                root.findViewById(IdRes.imageRounderViewUser), root.findViewById(IdRes.buttonActionPhoto));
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
