/*
 * Fills the profile marker detail layout declared by MarkerDetailBinding, where the only
 * data-driven view is the avatar: each pass loads ProfileMarkerModel.profilePicture into
 * avatarImage through loadRoundImage. The constructor collects nineteen slots, wraps the three
 * included layouts at slots 5, 6 and 7 in their own bindings, and passes everything to the base
 * constructor. setProfileMarker and invalidateAll mark 0x1 and 0x2 in mDirtyFlags, and
 * executeBindings clears them and reloads the image when either was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.BindingVariables;
import app.resources.ViewIds;
import app.ui.ImageExtensionsKtKt;

import com.elvelin.model.networking.home.ProfileMarkerModel;

public class ProfileMarkerBindingImpl extends MarkerDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every view except the root, the avatar and the three RelativeLayouts at slots 1 to 4 is
        // found by id into slots 5 to 18.
        sViewsWithIds.put(ViewIds.titleInclude, 5);
        sViewsWithIds.put(ViewIds.headerInclude, 6);
        sViewsWithIds.put(ViewIds.imagePairInclude, 7);
        sViewsWithIds.put(ViewIds.markerGuideline, 8);
        sViewsWithIds.put(ViewIds.badgeImage, 9);
        sViewsWithIds.put(ViewIds.nameText, 10);
        sViewsWithIds.put(ViewIds.ageText, 11);
        sViewsWithIds.put(ViewIds.locationText, 12);
        sViewsWithIds.put(ViewIds.distanceText, 13);
        sViewsWithIds.put(ViewIds.statusText, 14);
        sViewsWithIds.put(ViewIds.ratingView, 15);
        sViewsWithIds.put(ViewIds.profileHeaderView, 16);
        sViewsWithIds.put(ViewIds.bioText, 17);
        sViewsWithIds.put(ViewIds.actionButton, 18);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;

    public ProfileMarkerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ProfileMarkerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the MarkerDetailBinding constructor order, not slot order, so the slot
        // index on each cast decides which view lands in which field.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (bindings[6] != null) ? ImageGridBinding.bind((android.view.View) bindings[6]) : null
            , (bindings[7] != null) ? ImagePairBinding.bind((android.view.View) bindings[7]) : null
            , (bindings[5] != null) ? TitleBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (com.elvelin.common.component.RatingView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Clears the binding tags of the five tagged views; the id-only views are left as they
        // are.
        this.avatarImage.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.headerLayout.setTag(null);
        this.detailLayout.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation uses 0x2, since 0x1 is the model bit.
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
    public void setProfileMarker(@Nullable ProfileMarkerModel ProfileMarker) {
        this.profileMarker = ProfileMarker;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The setter is setProfileMarker, yet listeners hear the change under the
        // BindingVariables.model id.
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
            mDirtyFlags = 0;
        }
        java.lang.String modelProfilePicture = null;
        // Read once into a local so the whole pass uses one reference even if setProfileMarker
        // runs meanwhile.
        ProfileMarkerModel model = profileMarker;

        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.profilePicture
                    modelProfilePicture = model.getProfilePicture();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs on each model change or invalidation, also with null when there is no model or
            // no picture, and leaves the handling of null to loadRoundImage.
            ImageExtensionsKtKt.loadRoundImage(this.avatarImage, modelProfilePicture);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag mapping end*/
}
