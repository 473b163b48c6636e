/*
 * Abstract binding for profile_fragment that holds a ProfileViewModel, which setViewModel only
 * stores. The static inflate goes through ViewDataBinding.inflateInternal with the default
 * DataBindingComponent, so the concrete class comes from the mapper registered for that layout id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.status.ui.LayoutRes;
import app.status.ui.ProfileViewModel;

/**
 * Binding of profile_fragment, which ProfileFragment inflates.
 */
public abstract class ProfileFragmentBinding extends ViewDataBinding {

    protected ProfileViewModel viewModel;

    protected ProfileFragmentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public ProfileViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static ProfileFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the caller adds the view.
        return ViewDataBinding.inflateInternal(inflater, LayoutRes.profile_fragment, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
