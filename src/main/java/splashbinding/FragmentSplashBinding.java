/*
 * Data binding for the splash layout that tracks a single dirty flag and binds nothing.
 * invalidateAll marks it dirty and asks for a rebind, and executeBindings clears it.
 * hasPendingBindings reports whether a rebind is outstanding.
 */
package splashbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import navigation2.SplashViewModel;

/**
 * Binding of the splash's layout fragment_splash. The layout reads nothing from its view model, so
 * a rebind only clears the dirty state.
 */
public class FragmentSplashBinding extends ViewDataBinding {

    /**
     * Starts at -1, which is nonzero and so counts as pending, until the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    private SplashViewModel mViewModel;

    public FragmentSplashBinding(View root) {
        // No binding component and zero observed fields, which is why onFieldChange has nothing to
        // report.
        super(null, root, 0);
        invalidateAll();
    }

    public static FragmentSplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new FragmentSplashBinding(inflater.inflate(com.elvelin.elvelin.R.layout.fragment_splash, root, attachToRoot));
    }

    public void setViewModel(SplashViewModel viewModel) {
        // Stored without requesting a rebind, since no expression reads the view model.
        mViewModel = viewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings write under.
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
        // With no observed fields, no change can ever need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
