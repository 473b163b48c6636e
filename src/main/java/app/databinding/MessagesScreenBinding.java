/*
 * Base data binding for a screen with a back button, a message list and an empty state. A subclass
 * passes every view to the constructor, which keeps five of them in public final fields for code
 * to reach directly.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes five views. The guidelines, emptyView and titleView are passed in but not kept.
 */
public abstract class MessagesScreenBinding extends ViewDataBinding {
    // views
    public final android.widget.RelativeLayout fakeRecyclerView;
    /**
     * Fields are final and set once, so the binding always points to the views it was built with.
     */
    public final android.widget.ImageButton backButton;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerViewMessages;
    public final android.widget.RelativeLayout viewEmpty;

    /**
     * The argument order is fixed. A subclass must pass its views in exactly this order.
     */
    protected MessagesScreenBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.RelativeLayout contentLayout
        , androidx.constraintlayout.widget.Guideline guideline3
        , androidx.constraintlayout.widget.Guideline guideline4
        , androidx.constraintlayout.widget.Guideline guideline7
        , androidx.constraintlayout.widget.Guideline guideline
        , androidx.constraintlayout.widget.Guideline guideline2
        , android.widget.ImageButton backButton
        , android.widget.ImageView emptyView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView titleView
        , android.widget.RelativeLayout emptyContainer
        ) {
        super(bindingComponent, root, localFieldCount);
        // Field names differ from parameter names: contentLayout becomes fakeRecyclerView,
        // recyclerView becomes recyclerViewMessages and emptyContainer becomes viewEmpty, so
        // renaming either side needs care here.
        this.fakeRecyclerView = contentLayout;
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.recyclerViewMessages = recyclerView;
        this.viewEmpty = emptyContainer;
    }

}
