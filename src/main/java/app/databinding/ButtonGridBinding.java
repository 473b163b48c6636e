/*
 * Base for a data-bound button grid layout. It holds the typed views that a subclass resolves from
 * the inflated tree. Its static inflate methods turn the layout resource into an instance through
 * the data binding library, which picks the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.resources.LayoutRes;

public abstract class ButtonGridBinding extends ViewDataBinding {
    // views
    public final android.widget.Button primaryButton;
    public final android.widget.Button secondaryButton;
    public final android.widget.ImageView avatarView;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView titleView;
    public final android.widget.TextView subtitleView;

    /**
     * Receives every view the layout exposes by id but keeps only the buttons, images and text
     * views as fields. localFieldCount is passed up so the base class can size its observer slots.
     */
    protected ButtonGridBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.Button primaryButton
        , android.widget.Button secondaryButton
        , androidx.constraintlayout.widget.ConstraintLayout actionLayout
        , androidx.constraintlayout.widget.Guideline buttonGuide
        , androidx.constraintlayout.widget.Guideline titleGuide
        , android.widget.ImageView avatarView
        , android.widget.ImageView iconView
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.avatarView = avatarView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public static ButtonGridBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, so callers without a custom component take the same
        // path as the overload below.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ButtonGridBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ButtonGridBinding>inflateInternal(inflater, LayoutRes.buttonGrid, root, attachToRoot, component);
    }

}
