/*
 * Abstract binding for a message list item that keeps typed references to its avatar, status and
 * verified icons, content layout and name, message and date texts, leaving setViewModel to
 * subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.message.MessageItemModel;

public abstract class ProfileMessageBinding extends ViewDataBinding {

    /**
     * Has no initializer, so it is null until a subclass assigns it.
     */
    protected MessageItemModel viewModel;

    public final ImageView avatarImage;

    public final ImageView statusIcon;

    public final ImageView verifiedIcon;

    public final ConstraintLayout contentLayout;

    public final TextView nameText;

    public final TextView messageText;

    public final TextView dateText;

    /**
     * Views are stored by parameter position; the three TextView parameters sit next to each
     * other, so swapping them still compiles but binds the wrong text.
     */
    protected ProfileMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarImage, ImageView statusIcon, ImageView verifiedIcon, ConstraintLayout contentLayout, TextView nameText, TextView messageText
        , TextView dateText, View unreadIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.statusIcon = statusIcon;
        this.verifiedIcon = verifiedIcon;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.messageText = messageText;
        this.dateText = dateText;
    }

    public abstract void setViewModel(MessageItemModel viewModel);
}
