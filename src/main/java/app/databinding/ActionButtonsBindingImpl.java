/*
 * Maps a ContactItem onto the row: titleText shows mainPosition, subtitleText shows contactName,
 * the badge is visible only when the contact is verified, and the first button's background, label
 * and text color follow isFollow. setModel and invalidateAll set bits in mDirtyFlags under the
 * object's lock and request a rebind. executeBindings later takes and clears those bits and, when
 * 0x1 or 0x2 is among them, rereads the model and writes all four bound views in one batch. The
 * second button and the icon are located but never written here.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.resources.BindingVariables;
import app.resources.ColorRes;
import app.resources.DrawableRes;
import app.resources.StringResourceIds;
import app.resources.ViewIds;
import app.contact.ContactItem;
import androidx.appcompat.content.res.AppCompatResources;

public class ActionButtonsBindingImpl extends ActionButtonsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding expression are found by id into fixed slots of the bindings
        // array, the icon at 5 and the second button at 6; slots 1 to 4 come from tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.actionIcon, 5);
        sViewsWithIds.put(ViewIds.actionSecondButton, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;

    public ActionButtonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, the four bound views at 1 to 4 and the two id-only views at
        // 5 and 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActionButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which is why onFieldChange has no
        // cases. Slot 4 is the first button, 1 the badge, 3 the title and 2 the subtitle.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags once the views are captured; the two id-only views are left
        // alone.
        this.firstButton.setTag(null);
        this.badge.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass writes the views even if setModel is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 alone is enough, since executeBindings treats 0x1
                // and 0x2 alike.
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
    public void setModel(@Nullable ContactItem Model) {
        this.model = Model;
        synchronized(this) {
            // ORing keeps a pending 0x2, and the bit is set before the rebind request so the
            // scheduled pass sees it.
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
            // Taking and clearing the flags under the lock means a setModel that arrives during
            // this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable firstButtonBackground = null;
        java.lang.String modelMainPosition = null;
        int firstButtonTextColor = 0;
        java.lang.Boolean modelVerified = null;
        ContactItem model = this.model;
        boolean safeUnboxModelIsFollow = false;
        boolean safeUnboxModelVerified = false;
        int modelVerifiedViewVISIBLEViewGONE = 0;
        java.lang.Boolean modelIsFollow = null;
        java.lang.String modelContactName = null;
        java.lang.String firstButtonText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every getter result stays null: both texts are cleared, and
                // safeUnbox turns the null Booleans into false, so the badge is hidden and the
                // button shows its not-following state.
                if (model != null) {
                    // read model.mainPosition
                    modelMainPosition = model.getMainPosition();
                    // read model.verified
                    modelVerified = model.getVerified();
                    // read model.isFollow
                    modelIsFollow = model.isFollow();
                    // read model.contactName
                    modelContactName = model.getContactName();
                }


            // read safeUnbox(model.verified)
            safeUnboxModelVerified = ViewDataBinding.safeUnbox(modelVerified);
            // read safeUnbox(model.isFollow)
            safeUnboxModelIsFollow = ViewDataBinding.safeUnbox(modelIsFollow);
            if ((dirtyFlags & 0x3L) != 0) {
                if (safeUnboxModelVerified) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (safeUnboxModelIsFollow) {
                    dirtyFlags |= 0x8L | 0x20L | 0x80L;
                }
                else {
                    dirtyFlags |= 0x4L | 0x10L | 0x40L;
                }
            }
            // read safeUnbox(model.verified) ? View.VISIBLE : View.GONE
            modelVerifiedViewVISIBLEViewGONE = ((safeUnboxModelVerified) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Example: isFollow true picks drawableActive, followingLabel and colorPrimary; false
            // or null picks drawableInactive, followLabel and colorSecondary.
            firstButtonBackground = AppCompatResources.getDrawable(this.firstButton.getContext(), (safeUnboxModelIsFollow) ? (DrawableRes.drawableActive) : (DrawableRes.drawableInactive));
            firstButtonText = this.firstButton.getResources().getString((safeUnboxModelIsFollow) ? (StringResourceIds.followingLabel) : (StringResourceIds.followLabel));
            firstButtonTextColor = getColorFromResource(this.firstButton, (safeUnboxModelIsFollow) ? (ColorRes.colorPrimary) : (ColorRes.colorSecondary));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The writes run only if 0x1 or 0x2 was set, so a pass with no relevant change leaves
            // the views as they are.
            ViewBindingAdapter.setBackground(this.firstButton, firstButtonBackground);
            this.firstButton.setTextColor(firstButtonTextColor);
            TextViewBindingAdapter.setText(this.firstButton, firstButtonText);
            this.badge.setVisibility(modelVerifiedViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.titleText, modelMainPosition);
            TextViewBindingAdapter.setText(this.subtitleText, modelContactName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag mapping end*/
}
