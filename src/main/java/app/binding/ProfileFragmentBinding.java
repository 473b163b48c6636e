package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.status.ui.LayoutRes;

/**
 * Binding of profile_fragment, which ProfileFragment inflates.
 */
public abstract class ProfileFragmentBinding extends ViewDataBinding {

    protected ProfileFragmentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static ProfileFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, LayoutRes.profile_fragment, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
