/*
 * Declares a card's view fields and its ItemViewModel variable. The constructor keeps six views
 * and drops startPadding, and a subclass supplies setViewModel, which fills viewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import items.ItemViewModel;

public abstract class ItemCardBinding extends ViewDataBinding {

    // views
    public final ImageView iconImage;
    public final ImageView statusImage;
    public final ConstraintLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    // variables
    protected ItemViewModel viewModel;


    /**
     * Arguments are positional, so a subclass must pass views in exactly this order. The two
     * ImageViews and three TextViews share types, so a swap would still compile.
     */
    protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconImage
        , android.widget.ImageView statusImage
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView detailText
        , View startPadding
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.statusImage = statusImage;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    /**
     * viewModel stays null until this is called.
     */
    public abstract void setViewModel(ItemViewModel viewModel);

}
