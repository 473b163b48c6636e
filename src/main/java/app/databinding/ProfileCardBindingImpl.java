/*
 * Concrete profile card binding. It maps the inflated views into a 40-slot array, binds the three
 * included layouts, and keeps two expressions up to date: a round avatar image from the profile's
 * picture, and the visibility of detailsLayout from the view model's status LiveData. setProfile,
 * setViewModel, a status value change and invalidateAll each OR their own bit into mDirtyFlags
 * under the instance lock and request a rebind. executeBindings then takes and clears the flags
 * and recomputes only the expressions whose bits are set, so setting one variable does not redo
 * the other's work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.elvelin.common.component.RatingView;
import com.elvelin.model.networking.home.ProfileMarkerModel;
import resource.Resource;
import app.resources.BindingAdapters;
import app.resources.BindingVariables;
import app.resources.ViewIds;
import app.ui.ImageExtensionsKtKt;
import connections.ConnectionsViewModel;

public class ProfileCardBindingImpl extends ProfileCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes ;

    /**
     * Maps view ids to array slots 6 to 39. Slots 0 to 5 hold the root, avatarImage and the four
     * RelativeLayouts; the constructor reads these directly and clears their tags.
     */
    private static final SparseIntArray sViewsWithIds ;

    /**
     * Bit 1 means the status value changed, bit 2 a new profile, bit 4 a new view model and bit 8
     * a full rebind.
     */
    private long mDirtyFlags = -1L;

    /**
     * Root ConstraintLayout taken from slot 0 and kept privately, since the base class has no
     * field for it.
     */
    private final ConstraintLayout rootLayout;

    static{

        sIncludes = null;

        SparseIntArray viewIds = new SparseIntArray();
        sViewsWithIds = viewIds;

        viewIds.put(ViewIds.profile_title, 6);
        viewIds.put(ViewIds.profile_header, 7);
        viewIds.put(ViewIds.profile_stats, 8);
        viewIds.put(ViewIds.content_layout, 9);
        viewIds.put(ViewIds.guideline_top, 10);
        viewIds.put(ViewIds.cover_image_shadow, 11);
        viewIds.put(ViewIds.location_icon, 12);
        viewIds.put(ViewIds.bio_text, 13);
        viewIds.put(ViewIds.city_text, 14);
        viewIds.put(ViewIds.school_text, 15);
        viewIds.put(ViewIds.age_text, 16);
        viewIds.put(ViewIds.name_text, 17);
        viewIds.put(ViewIds.rating_view, 18);
        viewIds.put(ViewIds.header_background, 19);
        viewIds.put(ViewIds.job_text, 20);
        viewIds.put(ViewIds.guideline_start, 21);
        viewIds.put(ViewIds.report_button, 22);
        viewIds.put(ViewIds.follow_button, 23);
        viewIds.put(ViewIds.badge_image, 24);
        viewIds.put(ViewIds.verified_image, 25);
        viewIds.put(ViewIds.count_text, 26);
        viewIds.put(ViewIds.cover_image, 27);
        viewIds.put(ViewIds.share_button, 28);
        viewIds.put(ViewIds.badge_divider, 29);
        viewIds.put(ViewIds.banner_frame, 30);
        viewIds.put(ViewIds.divider_three, 31);
        viewIds.put(ViewIds.avatar_frame, 32);
        viewIds.put(ViewIds.stats_divider, 33);
        viewIds.put(ViewIds.stats_frame, 34);
        viewIds.put(ViewIds.divider_one, 35);
        viewIds.put(ViewIds.badge_frame, 36);
        viewIds.put(ViewIds.divider_two, 37);
        viewIds.put(ViewIds.menu_button, 38);
        viewIds.put(ViewIds.rating_star, 39);
    }

    public ProfileCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A 40-entry array covers slot 39, the highest index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    private ProfileCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included layout is bound only if its view was found; otherwise the base class
        // receives null for headerPart, statsPart or footerPart.
        super(bindingComponent, root, 1, (Button) bindings[23], (Button) bindings[22], (ImageButton) bindings[38],
                (FrameLayout) bindings[34], (FrameLayout) bindings[32], (FrameLayout) bindings[30], (FrameLayout) bindings[36],
                (Guideline) bindings[10], (Guideline) bindings[21], bindings[7] != null ? ImageGridBinding.bind((View) bindings[7]) : null, bindings[8] != null ? ImagePairBinding.bind((View) bindings[8]) : null, bindings[6] != null ? TitleBinding.bind((View) bindings[6]) : null, (ConstraintLayout) bindings[9], (ImageView) bindings[1], (View) bindings[19], (ImageView) bindings[11],
                (ImageButton) bindings[28], (ImageView) bindings[27], (ImageView) bindings[24], (ImageView) bindings[25],
                (LottieAnimationView) bindings[39], (RatingView) bindings[18], (RelativeLayout) bindings[5], (TextView) bindings[17],
                (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[16], (TextView) bindings[20],
                (TextView) bindings[15], (TextView) bindings[26], (View) bindings[12], (RelativeLayout) bindings[4],
                (RelativeLayout) bindings[3], (RelativeLayout) bindings[2], (View) bindings[33], (View) bindings[35],
                (View) bindings[37], (View) bindings[29], (View) bindings[31]);

        // Clears the binding tags that mapBindings read to locate these views, before the root tag
        // is set.
        this.avatarImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailsLayout.setTag(null);
        this.topLayout.setTag(null);
        this.middleLayout.setTag(null);
        this.bottomLayout.setTag(null);

        this.setRootTag(root);
        // Replaces the initial -1 flags with bit 8, so the first pass loads the avatar and applies
        // the status visibility.
        this.invalidateAll();
    }

    private boolean onLoadingChanged(LiveData<Resource.Status> status, int fieldId) {

        // Only the catch-all field id marks the status dirty; a true result lets the base class
        // schedule a rebind.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Slot 0, the status LiveData that executeBindings registers, is the only observed field.
        switch (localFieldId) {

            case 0:
                return this.onLoadingChanged((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setProfile(ProfileMarkerModel profile) {

        this.profile = profile;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        this.notifyPropertyChanged(BindingVariables.profile);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ConnectionsViewModel viewModel) {

        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        this.notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long flags;

        // Reading and zeroing the flags in one locked step means a change that arrives during
        // binding sets fresh bits for the next pass instead of being lost.
        synchronized (this) {

            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProfileMarkerModel profile = this.profile;
        ConnectionsViewModel viewModel = this.viewModel;

        String profilePic = null;
        Resource.Status statusValue = null;
        LiveData status = null;

        // Bits 2 and 8: profile changed or full rebind
        long pictureFlags = flags & 10;

        // profilePic stays null when profile is null, and it is still passed to loadRoundImage
        // below.
        if (pictureFlags != 0) {

            if (profile != null) {
                profilePic = profile.getProfilePicture();
            }

        }

        // Bits 1, 4 and 8: status value, view model or full rebind
        if ((flags & 13) != 0) {

            // Without a view model, status stays null and slot 0 is updated with null.
            if (viewModel != null) {
                status = viewModel.getStatus();
            }

            // Re-registering slot 0 on every matching pass follows a swapped view model to its new
            // LiveData, so later value changes come back through onFieldChange.
            this.updateLiveDataRegistration(0, status);
            if (status != null) {
                statusValue = (Resource.Status) status.getValue();
            }
        }
        // Example: setProfile alone gives flags 2; 2 & 10 = 2 reloads the avatar, while 2 & 13 = 0
        // skips the status lookup.
        if ((10 & flags) != 0) {

            ImageExtensionsKtKt.loadRoundImage(this.avatarImage, profilePic );
        }
        // Example: a status value change gives flags 1; 1 & 13 = 1 applies the visibility again,
        // while 1 & 10 = 0 leaves the avatar untouched.
        if ((13 & flags) != 0) {

            // statusValue is null when there is no view model, no LiveData, or no value yet.
            BindingAdapters.setStatusVisibility(this.detailsLayout, statusValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // Assigns rather than ORs, since bit 8 is part of both masks, 10 and 13, and so redoes
            // every expression.
            this.mDirtyFlags = 8;
        }
        super.requestRebind();
    }
}
