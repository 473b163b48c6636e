/*
 * Abstract data-binding base for a row with two buttons, two text views and two images, holding a
 * ContactItem model. Subclasses supply the views and implement setModel, and getModel returns the
 * last model stored, or null before any.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.contact.ContactItem;

public abstract class ActionButtonsBinding extends ViewDataBinding {

    // variables
    protected ContactItem model;

    // views
    @NonNull
    public final android.widget.Button firstButton;
    @NonNull
    public final android.widget.Button secondButton;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.ImageView badge;

    /**
     * Views arrive in this order, with icon and badge before titleText and subtitleText, which is
     * not the field order; subclasses must pass them positionally in this sequence.
     */
    protected ActionButtonsBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, android.widget.Button firstButton, android.widget.Button secondButton, android.widget.ImageView icon, android.widget.ImageView badge, android.widget.TextView titleText, android.widget.TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.icon = icon;
        this.badge = badge;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    public abstract void setModel(@Nullable ContactItem model);

    @Nullable
    public ContactItem getModel() {
        return model;
    }


}
