/*
 * Connects a messages-screen layout to its base binding without writing any data to it. The
 * constructor maps fourteen view slots, hands them to the base class in its parameter order, binds
 * the two included layouts when they are present, and then invalidates. The dirty-flag methods
 * only track whether a pass is pending. executeBindings clears the flag and sets nothing, because
 * no variable or observable is held.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class ContentBindingImpl extends app.databinding.MessagesScreenBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, which covers slots 5 to 13. Slots 0 to
     * 4 are not listed, and the constructor reads them as the root ConstraintLayout, two
     * RelativeLayouts and two included layouts.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.guidelineEnd, 5);
        sViewsWithIds.put(ViewIds.guidelineBottom, 6);
        sViewsWithIds.put(ViewIds.guidelineFooter, 7);
        sViewsWithIds.put(ViewIds.guidelineTop, 8);
        sViewsWithIds.put(ViewIds.guidelineStart, 9);
        sViewsWithIds.put(ViewIds.infoButton, 10);
        sViewsWithIds.put(ViewIds.closeButton, 11);
        sViewsWithIds.put(ViewIds.titleText, 12);
        sViewsWithIds.put(ViewIds.contentList, 13);
    }
    /**
     * Starts with every bit set, so a pass is pending from construction; the constructor's
     * invalidateAll then replaces it with 1.
     */
    private long mDirtyFlags = -1;

    public ContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fourteen is one more than the highest slot used, 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.fakeRecyclerView.setTag(null);
        this.rootLayout.setTag(null);
        // Slots 3 and 4 can be null, so each included layout is bound only when its view was
        // found, and the returned binding is not kept.
        if (bindings[3] != null) {
            app.databinding.ShimmerFrameBinding.bind((android.view.View) bindings[3]);
        }
        if (bindings[4] != null) {
            app.databinding.GuidedPanelBinding.bind((android.view.View) bindings[4]);
        }
        this.viewEmpty.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Nothing is read or set here; clearing the flags is all a pass does, so hasPendingBindings
     * returns false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
