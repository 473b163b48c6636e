/*
 * Base for a data-bound header with two string variables. The concrete class implements the
 * abstract setters, and the close button, icon and title are exposed as fields.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class TextFieldsBinding extends ViewDataBinding {
    // variables
    protected String primaryText;
    protected String secondaryText;

    // views
    public final android.widget.ImageButton closeButton;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView titleView;

    /**
     * The divider and the guideline are accepted as part of the layout's full view set, but only
     * three views are kept.
     */
    protected TextFieldsBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.ImageButton closeButton
        , android.view.View divider
        , android.widget.ImageView iconView
        , androidx.constraintlayout.widget.Guideline titleGuide
        , android.widget.TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.titleView = titleView;
    }
    public abstract void setSecondaryText(String secondaryText);
    public abstract void setPrimaryText(String primaryText);
}
