/*
 * Concrete binding for the picture editor layout. mapBindings fills 12 slots from the inflated
 * root using the id table, and the constructor passes them to PictureEditorBinding by type. No
 * data is bound, so the dirty flag only marks an owed pass: invalidateAll sets it, executeBindings
 * clears it, and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvelin.profile.profile_picture_view.CircleOverlayView;
import com.elvelin.home.menu.profile.profile_picture_view.PhotoView;

import app.status.ui.IdRes;

public class PictureEditorBindingImpl  extends PictureEditorBinding{

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        // The eleven ids take slots 1 to 11 and slot 0 holds the root, which matches the 12 slots
        // requested.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(IdRes.guidelineMiddle, 1);
        viewsWithIds.put(IdRes.guidelineTop, 2);
        viewsWithIds.put(IdRes.guidelineLeft, 3);
        viewsWithIds.put(IdRes.guidelineRight, 4);
        viewsWithIds.put(IdRes.photoView, 5);
        viewsWithIds.put(IdRes.circleOverlay, 6);
        viewsWithIds.put(IdRes.saveButton, 7);
        viewsWithIds.put(IdRes.seekBar, 8);
        viewsWithIds.put(IdRes.plusButton, 9);
        viewsWithIds.put(IdRes.minusButton, 10);
        viewsWithIds.put(IdRes.moveButton, 11);
    }

    private final ConstraintLayout root;
    private long dirtyFlags;

    public PictureEditorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent,root,mapBindings(bindingComponent, root,12,includes,viewsWithIds));
    }

    private PictureEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object [] bindings) {
        // The guidelines go in as top (slot 2), middle (slot 1), left (slot 3) and right (slot 4),
        // so guideline1 receives the top guideline and guideline2 the middle one.
        super(bindingComponent,root,0, (Button) bindings[7]
                ,(ImageButton) bindings[9], (ImageButton) bindings[10]
                , (ImageButton) bindings[11], (CircleOverlayView) bindings[6]
                , (Guideline) bindings[2], (Guideline) bindings[1]
                , (Guideline) bindings[3], (Guideline) bindings[4]
                , (PhotoView) bindings[5], (SeekBar) bindings[8]);

        // -1 marks every bit dirty until invalidateAll below replaces it with 4.
        this.dirtyFlags = -1L;
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing bound, a pass only resets the flag, after which hasPendingBindings
            // returns false.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;

        }
        this.requestRebind();

    }
}
