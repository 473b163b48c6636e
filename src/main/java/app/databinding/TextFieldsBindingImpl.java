/*
 * Shows primaryText as the header title and hands secondaryText to an image loader for the icon.
 * Each setter stores its value, sets its own dirty bit and requests a rebind. executeBindings
 * snapshots and clears the bits, then updates only the view whose mask matches, and invalidate-all
 * matches both masks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.BindingVariables;
import app.resources.ViewIds;

public class TextFieldsBindingImpl extends TextFieldsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These ids fill slots 3 to 5. Slots 0 to 2 are the root, the title and the icon, found by
     * their binding tags and cleared by the setTag calls in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.headerGuide, 3);
        sViewsWithIds.put(ViewIds.divider, 4);
        sViewsWithIds.put(ViewIds.closeButton, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TextFieldsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TextFieldsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        synchronized(this) {
            // Bit 0x2 lies only in the icon mask 0x6, so a new secondaryText reloads the image and
            // leaves the title alone.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.secondaryText);
        super.requestRebind();
    }

    @Override
    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.primaryText);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter called while the views update
        // sets bits that survive for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String primaryText = this.primaryText;
        java.lang.String secondaryText = this.secondaryText;
        // For example, after setPrimaryText alone the flags are 0x1. 0x1 & 0x6 is 0, so the icon
        // is skipped, and 0x1 & 0x5 is nonzero, so the title receives primaryText.
        if ((dirtyFlags & 0x6L) != 0) {

            app.resources.BindingAdapters.loadImage(this.iconView, secondaryText);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, primaryText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replacing pending bits with 0x4 loses nothing, because 0x4 is in both masks and so
            // refreshes the icon and the title.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): primaryText
        flag 1 (0x2L): secondaryText
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
