/*
 * Copies an ItemViewModel's title, subtitle, detail and status onto a card each time a pass runs.
 * setViewModel or invalidateAll sets a dirty bit and schedules a rebind. executeBindings then
 * reads the four getters once and writes three texts and the visibility of statusImage. No field
 * of the model is observed, so a change inside the same model shows only after setViewModel or
 * invalidateAll is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.BindingVariables;
import app.resources.ViewIds;

public class ItemCardBindingImpl extends ItemCardBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only iconImage (slot 5) and the start padding view (slot 6) are found by id; slots 0 to 4
     * are the root and the views that receive data.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.itemIcon, 5);
        sViewsWithIds.put(ViewIds.itemStartPadding, 6);
    }
    /**
     * Bit 0x1 marks a new viewModel and 0x2 a full invalidation. The initial -1 keeps a pass
     * pending until the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1;

    public ItemCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            );
        // The five views cleared here are slots 0 to 4, outside the id table; iconImage, in slot
        // 5, keeps its tag.
        this.statusImage.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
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
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no field change is
        // handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setViewModel(items.ItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.itemViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemViewModelTitle = null;
        int statusBooleanVisibleAndroidViewViewVISIBLEViewGONE = 0;
        items.ItemViewModel viewModel = this.viewModel;
        java.lang.String itemViewModelDetail = null;
        java.lang.String itemViewModelSubtitle = null;
        java.lang.Boolean itemViewModelStatus = null;

        // A null viewModel leaves all four values null, so the text adapters receive null and the
        // status icon is hidden.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    itemViewModelTitle = viewModel.getTitle();
                    // read viewModel.detail
                    itemViewModelDetail = viewModel.getDetail();
                    // read viewModel.subtitle
                    itemViewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.status
                    itemViewModelStatus = viewModel.getStatus();
                }


                // read ViewDataBinding.safeUnbox(viewModel.status)
                boolean statusBooleanVisible = ViewDataBinding.safeUnbox(itemViewModelStatus);
                if((dirtyFlags & 0x3L) != 0) {
                    if(statusBooleanVisible) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read ViewDataBinding.safeUnbox(viewModel.status) ? View.VISIBLE : View.GONE
                statusBooleanVisibleAndroidViewViewVISIBLEViewGONE = (statusBooleanVisible) ? View.VISIBLE : View.GONE;
        }
        // Views are written only when a bit of mask 0x3 is set, the same test that guarded the
        // reads.
        if ((dirtyFlags & 0x3L) != 0) {

            // safeUnbox turns a null status into false, so null and Boolean.FALSE both give GONE,
            // and only Boolean.TRUE gives VISIBLE.
            this.statusImage.setVisibility(statusBooleanVisibleAndroidViewViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemViewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemViewModelSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, itemViewModelDetail);
        }
    }
}
