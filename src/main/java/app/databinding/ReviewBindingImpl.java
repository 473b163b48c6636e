/*
 * Binds the review form to two variables. A draft's comment, image id and name fill the comment
 * field, the photo and the error text. A view model's status LiveData drives the form layout's
 * visibility. Setters and LiveData callbacks set bits in dirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, then refreshes only the views whose bit group
 * changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import resource.Resource;
import app.rating.RatingItemModel;
import app.resources.BindingVariables;
import app.resources.ViewIds;
import app.viewmodel.review.ReviewViewModel;

public class ReviewBindingImpl extends ReviewFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These ids fill slots 5 to 20 of the 21-slot array. Slots 0 to 4 hold the root and the four
     * views bound to expressions, found by their binding tags and cleared by the setTag calls in
     * the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.headerGuide, 5);
        sViewsWithIds.put(ViewIds.divider, 6);
        sViewsWithIds.put(ViewIds.closeButton, 7);
        sViewsWithIds.put(ViewIds.label1, 8);
        sViewsWithIds.put(ViewIds.rating1, 9);
        sViewsWithIds.put(ViewIds.label2, 10);
        sViewsWithIds.put(ViewIds.rating2, 11);
        sViewsWithIds.put(ViewIds.label3, 12);
        sViewsWithIds.put(ViewIds.rating3, 13);
        sViewsWithIds.put(ViewIds.label4, 14);
        sViewsWithIds.put(ViewIds.rating4, 15);
        sViewsWithIds.put(ViewIds.label5, 16);
        sViewsWithIds.put(ViewIds.rating5, 17);
        sViewsWithIds.put(ViewIds.label6, 18);
        sViewsWithIds.put(ViewIds.submitButton, 19);
        sViewsWithIds.put(ViewIds.loadingAnimation, 20);
    }
    // views
    private final ConstraintLayout rootLayout;

    public ReviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[19]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageButton) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[20]
            , (com.elvelin.common.component.RatingView) bindings[9]
            , (com.elvelin.common.component.RatingView) bindings[11]
            , (com.elvelin.common.component.RatingView) bindings[13]
            , (com.elvelin.common.component.RatingView) bindings[15]
            , (com.elvelin.common.component.RatingView) bindings[17]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            );
        this.commentEdit.setTag(null);
        this.photoView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.formLayout.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the status LiveData registered in executeBindings, so it is the only id
        // handled here. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeStatus((LiveData<Resource.Status>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStatus(LiveData<Resource.Status> reviewModelStatus, int fieldId) {
        // A status change, reported under BindingVariables._all, sets a dirty bit. Other property
        // ids on this LiveData are ignored and report no change.
        if (fieldId != BindingVariables._all) {
            return false;
        }
        synchronized(this) {
                // Bit 0x1 lies only in the 0xd mask, so the next pass re-reads the status and
                // updates only the form layout's visibility.
                this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Sets bit 0x2, so the next pass refreshes the comment, photo and error text but not the form
     * layout. notifyPropertyChanged informs the binding's own observers before the rebind is
     * requested.
     */
    @Override
    public void setReviewDraft(RatingItemModel reviewDraft) {
        this.reviewDraft = reviewDraft;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.reviewDraft);
        super.requestRebind();
    }

    @Override
    public void setReviewModel(ReviewViewModel reviewModel) {
        // Bit 0x4 reaches only the status branch. That branch re-registers the observer, so later
        // status changes come from the new model's LiveData.
        this.reviewModel = reviewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.reviewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.rating.RatingItemModel reviewDraft = this.reviewDraft;
        app.viewmodel.review.ReviewViewModel reviewModel = this.reviewModel;
        java.lang.String reviewDraftComment = null;
        java.lang.String reviewDraftIdImage = null;
        boolean reviewDraftNameIsNull = false;
        java.lang.String reviewDraftName = null;
        androidx.lifecycle.LiveData<Resource.Status> reviewModelStatus = null;
        resource.Resource.Status reviewModelStatusValue = null;

        // Mask 0xa combines the draft bit 0x2 with the invalidate-all bit 0x8. For example, after
        // only setReviewModel the flags are 0x4, 0x4 & 0xa is 0, and the draft views are skipped.
        if ((dirtyFlags & 0xaL) != 0) {



                // A null draft leaves the comment, image id and name null, so those values pass on
                // as null and the name counts as null.
                if (reviewDraft != null) {
                    // read reviewDraft.comment
                    reviewDraftComment = reviewDraft.getComment();
                    // read reviewDraft.idImage
                    reviewDraftIdImage = reviewDraft.getIdImage();
                    // read reviewDraft.name
                    reviewDraftName = reviewDraft.getName();
                }


                // read reviewDraft.name == null
                reviewDraftNameIsNull = (reviewDraftName) == (null);
            // The 0x10 and 0x20 bits go only into the local copy and record which side of the name
            // null test was taken.
            if((dirtyFlags & 0xaL) != 0) {
                if(reviewDraftNameIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Mask 0xd covers status 0x1, model 0x4 and invalidate-all 0x8, so any one of them causes
        // the status to be re-read.
        if ((dirtyFlags & 0xdL) != 0) {



                if (reviewModel != null) {
                    // read reviewModel.status
                    reviewModelStatus = reviewModel.getStatus();
                }
                // Ties observer slot 0 to the current status LiveData, or to null when the model
                // or its status is absent. Changes then return through onFieldChange with
                // localFieldId 0.
                updateLiveDataRegistration(0, reviewModelStatus);


                if (reviewModelStatus != null) {
                    // read reviewModel.status.getValue()
                    reviewModelStatusValue = reviewModelStatus.getValue();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentEdit, reviewDraftComment);
            app.ui.ImageExtensionsKtKt.loadRoundImage(this.photoView, reviewDraftIdImage);
            // A null name is replaced by an empty string, so the error text never receives null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, reviewDraftNameIsNull ? "" : reviewDraftName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The status passed here is null when there is no model or no value, and the adapter
            // decides how to show that.
            app.resources.BindingAdapters.setStatusVisibility(this.formLayout, reviewModelStatusValue);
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
            // Assigning 0x8 may drop other pending bits without losing work, because 0x8 falls in
            // both masks and refreshes every bound view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reviewModel.status
        flag 1 (0x2L): reviewDraft
        flag 2 (0x4L): reviewModel
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): reviewDraft.name != null
        flag 5 (0x20L): reviewDraft.name == null
    flag mapping end*/
}
