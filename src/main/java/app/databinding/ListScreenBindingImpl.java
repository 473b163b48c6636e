/*
 * Concrete data binding for the list screen. It maps fifteen child view IDs to slots in a bindings
 * array, lets the superclass helper fill that array from the root, and passes the slots to the
 * ListScreenBinding constructor. It binds no data, so its rebind cycle only tracks a dirty-flag
 * word. invalidateAll sets a flag and requests a rebind, hasPendingBindings reports whether any
 * flag is set, and executeBindings clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

import chat.ChatViewModel;

public class ListScreenBindingImpl extends ListScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view IDs and values are slot indexes in the bindings array. Slot 0 is not in this
     * table; the constructor reads it as the ConstraintLayout rootLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.top_guideline, 1);
        sViewsWithIds.put(ViewIds.middle_guideline, 2);
        sViewsWithIds.put(ViewIds.bottom_guideline, 3);
        sViewsWithIds.put(ViewIds.start_guideline, 4);
        sViewsWithIds.put(ViewIds.end_guideline, 5);
        sViewsWithIds.put(ViewIds.divider, 6);
        sViewsWithIds.put(ViewIds.preview_image, 7);
        sViewsWithIds.put(ViewIds.end_image, 8);
        sViewsWithIds.put(ViewIds.back_button, 9);
        sViewsWithIds.put(ViewIds.subtitle_text, 10);
        sViewsWithIds.put(ViewIds.title_text, 11);
        sViewsWithIds.put(ViewIds.item_list, 12);
        sViewsWithIds.put(ViewIds.footer_layout, 13);
        sViewsWithIds.put(ViewIds.search_edit, 14);
        sViewsWithIds.put(ViewIds.submit_button, 15);
    }

    public ListScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 is the length of the bindings array: slot 0 plus slots 1 to 15 from the table above.
        // A slot added to the table without raising this number would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ListScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since no observable fields are tracked. Slots are passed
        // in the superclass's parameter order, not in slot order: slot 15 becomes the submit
        // button, and slots 4, 5, 1, 2 and 3 fill the five guideline parameters.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (android.widget.EditText) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read in hasPendingBindings() and cleared in executeBindings(); every access holds this lock.
        synchronized(this) {
                // 0x2 replaces the all-ones starting value and keeps hasPendingBindings true until
                // executeBindings runs.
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
    public void setViewModel(ChatViewModel ViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears every flag under the lock, so hasPendingBindings() reports false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
