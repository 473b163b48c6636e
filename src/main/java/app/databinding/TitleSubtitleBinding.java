package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import chatitems.ChatMessageItem;

/**
 * Base for the title/subtitle layout. It holds the two text views and the ChatMessageItem model and
 * leaves setModel to the subclass that writes them.
 */
public abstract class TitleSubtitleBinding extends ViewDataBinding {

    // variables
    protected ChatMessageItem model;

    // views
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;

    protected TitleSubtitleBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, android.widget.TextView titleView, android.widget.TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setModel(@Nullable ChatMessageItem model);

}
