/*
 * Each binding pass reads the ChatMessageItem title and subtitle, writes them to their text views,
 * and sets each view to VISIBLE when its text is non-null and GONE otherwise. setModel and
 * invalidateAll only set bits in mDirtyFlags under the lock and request a rebind. executeBindings
 * takes and clears the bits and writes both views together when 0x1 or 0x2 was set. With a null
 * model both texts are null and both views are hidden.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.BindingVariables;
import chatitems.ChatMessageItem;

/**
 * Writes the ChatMessageItem title and subtitle into their text views and hides each view whose text is
 * null.
 */
public class TitleSubtitleBindingImpl extends TitleSubtitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views: the root and both text views are reached through their
        // binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;

    public TitleSubtitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, titleView at 1 and subtitleView at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TitleSubtitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the model is read once per pass and not observed, so a change inside
        // the item shows only after setModel or invalidateAll.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation; assigning drops any other bits, which are treated
                // the same way anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(@Nullable ChatMessageItem Model) {
        this.model = Model;
        synchronized(this) {
            // 0x1 marks a new model, and the OR keeps a pending 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock so that a setModel during the pass schedules another
            // pass instead of being lost.
            mDirtyFlags = 0;
        }
        ChatMessageItem model = this.model;
        java.lang.String modelTitle = null;
        java.lang.String modelSubtitle = null;
        // Visibility depends only on null, not on emptiness: an empty title keeps the view VISIBLE
        // with no text.
        boolean modelTitleNotNull = false;
        boolean modelSubtitleNotNull = false;
        int modelTitleViewVISIBLEViewGONE = 0;
        int modelSubtitleViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.subtitle
                    modelSubtitle = model.getSubtitle();
                }


            // read model.title != null
            modelTitleNotNull = (modelTitle) != (null);
            // read model.subtitle != null
            modelSubtitleNotNull = (modelSubtitle) != (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelTitleNotNull) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelSubtitleNotNull) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // read (model.title != null) ? View.VISIBLE : View.GONE
            modelTitleViewVISIBLEViewGONE = ((modelTitleNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read (model.subtitle != null) ? View.VISIBLE : View.GONE
            modelSubtitleViewVISIBLEViewGONE = ((modelSubtitleNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Text and visibility are written together, so a view hidden for a null title
            // reappears as soon as a later pass sees a non-null one.
            TextViewBindingAdapter.setText(this.titleView, modelTitle);
            this.titleView.setVisibility(modelTitleViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.subtitleView, modelSubtitle);
            this.subtitleView.setVisibility(modelSubtitleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag mapping end*/
}
