/*
 * Abstract data-binding base for a list screen, holding a HomeViewModel, the RecyclerView and a
 * RelativeLayout. inflate creates the concrete binding through ViewDataBinding.inflateInternal for
 * the lottieList layout, using the default binding component. The constructor receives the
 * animation view but keeps no field for it, and getRvProfiles returns the same RecyclerView as the
 * recyclerView field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutRes;
import app.club.labels.HomeViewModel;

public abstract class LottieListBinding extends ViewDataBinding {

    // variables
    protected HomeViewModel model;

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    protected LottieListBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, com.airbnb.lottie.LottieAnimationView lottieAnimation, android.widget.RelativeLayout rootLayout, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }
    public abstract void setModel(@Nullable HomeViewModel model);
    public HomeViewModel getModel() { return model; }
    // The list fragment names the list rvProfiles.
    public androidx.recyclerview.widget.RecyclerView getRvProfiles() { return recyclerView; }

    @NonNull
    public static LottieListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // getDefaultComponent returns whatever component DataBindingUtil has been given globally,
        // or null if none was set.
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LottieListBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast relies on the lottieList layout producing a LottieListBinding subclass; any
        // other binding type throws ClassCastException here.
        return (LottieListBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.lottieList, parent, attachToParent, component);
    }


}
