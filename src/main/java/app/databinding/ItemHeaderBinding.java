/*
 * Gives the header layout a binding type that keeps no views or variables; its constructor takes
 * the icon and two texts only to discard them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBinding extends ViewDataBinding {

    protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView clubIcon
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
