/*
 * Calendar dialog binding whose dirty flags use two bits: 0x1 marks a new model and 0x2 a full
 * invalidation. Setting the model stores it, raises its bit and requests a rebind. executeBindings
 * clears every bit at once.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import user.onboarding.model.UserOnboardingProfile;

/**
 * Binding of calendar_dialog. The model is held; no view of the layout shows it, so a rebind only
 * clears the dirty state.
 */
public class CalendarDialogBindingImpl extends CalendarDialogBinding {

    private long mDirtyFlags = -1;

    public CalendarDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(UserOnboardingProfile viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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
            // Assigned rather than ORed, so a full invalidation replaces a pending 0x1 bit; the
            // outcome is the same, since executeBindings clears everything.
            mDirtyFlags = 0x2L;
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
