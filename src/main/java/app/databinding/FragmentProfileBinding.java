/*
 * Binds a profile-editing layout to an OnboardingProfileViewModel and shows or hides the detail
 * row according to the view model's save status. The public constructor has mapBindings walk the
 * root into a 90-slot array, and the private constructor casts each slot into the DetailBinding
 * constructor and then binds the included layouts. Changes reach executeBindings through bits in
 * mDirtyFlags: 0x1 when the save-status LiveData changes, 0x2 when a new view model is set, and
 * 0x4 on full invalidation. Any of these bits triggers a rebind, which reads the current status
 * and passes it to BindingAdapters.setStatusVisibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;

import resource.Resource;
import app.resources.BindingAdapters;
import app.resources.BindingVariables;
import app.resources.ViewIds;
import onboarding.profile.OnboardingProfileViewModel;

public class FragmentProfileBinding extends DetailBinding {
	/**
	 * With no included-layout table, included layouts come back as plain views in the bindings
	 * array and are bound by hand in the private constructor.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps view IDs to their slot in the bindings array. These are the views found by ID rather
	 * than by a binding_N tag: slot 27 and slots 50 to 89.
	 */
	private static final SparseIntArray sViewsWithIds;
	/**
	 * All bits set, so hasPendingBindings reports true until the constructor's invalidateAll
	 * replaces the flags with 0x4.
	 */
	private long mDirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();
		// Slot 27 is the only included layout whose binding is handed to the superclass; the
		// others are bound and discarded below.
		sViewsWithIds.put(ViewIds.search_bar, 27);
		sViewsWithIds.put(ViewIds.guideline_start, 50);
		sViewsWithIds.put(ViewIds.guideline_end, 51);
		sViewsWithIds.put(ViewIds.guideline_top, 52);
		sViewsWithIds.put(ViewIds.guideline_bottom, 53);
		sViewsWithIds.put(ViewIds.background_image, 54);
		sViewsWithIds.put(ViewIds.back_button, 55);
		sViewsWithIds.put(ViewIds.screen_title, 56);
		sViewsWithIds.put(ViewIds.scroll_view, 57);
		sViewsWithIds.put(ViewIds.guideline_header, 58);
		sViewsWithIds.put(ViewIds.guideline_content, 59);
		sViewsWithIds.put(ViewIds.name_label, 60);
		sViewsWithIds.put(ViewIds.name_input, 61);
		sViewsWithIds.put(ViewIds.name_divider, 62);
		sViewsWithIds.put(ViewIds.birthday_label, 63);
		sViewsWithIds.put(ViewIds.birthday_divider, 64);
		sViewsWithIds.put(ViewIds.gender_label, 65);
		sViewsWithIds.put(ViewIds.gender_divider, 66);
		sViewsWithIds.put(ViewIds.height_label, 67);
		sViewsWithIds.put(ViewIds.height_value, 68);
		sViewsWithIds.put(ViewIds.height_divider, 69);
		sViewsWithIds.put(ViewIds.bio_label, 70);
		sViewsWithIds.put(ViewIds.bio_counter, 71);
		sViewsWithIds.put(ViewIds.bio_input, 72);
		sViewsWithIds.put(ViewIds.job_label, 73);
		sViewsWithIds.put(ViewIds.job_input, 74);
		sViewsWithIds.put(ViewIds.job_divider, 75);
		sViewsWithIds.put(ViewIds.interests_label, 76);
		sViewsWithIds.put(ViewIds.interests_divider, 77);
		sViewsWithIds.put(ViewIds.languages_label, 78);
		sViewsWithIds.put(ViewIds.languages_divider, 79);
		sViewsWithIds.put(ViewIds.location_label, 80);
		sViewsWithIds.put(ViewIds.photo_image, 81);
		sViewsWithIds.put(ViewIds.photo_hint, 82);
		sViewsWithIds.put(ViewIds.photo_title, 83);
		sViewsWithIds.put(ViewIds.avatar_image, 84);
		sViewsWithIds.put(ViewIds.camera_icon, 85);
		sViewsWithIds.put(ViewIds.toolbar_title, 86);
		sViewsWithIds.put(ViewIds.info_button, 87);
		sViewsWithIds.put(ViewIds.save_button, 88);
		sViewsWithIds.put(ViewIds.loading_animation, 89);
	}

	public FragmentProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// The array size of 90 covers the highest slot used, 89.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 90, sIncludes, sViewsWithIds));
	}

	private FragmentProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A local field count of 1 matches the single LiveData observed, registered in slot 0 by
		// executeBindings. Slot 27 becomes a SearchBarBinding only when that view exists;
		// otherwise null is passed.
		super(bindingComponent, root, 1, (Button) bindings[88], (EditText) bindings[61], (EditText) bindings[72], (EditText) bindings[74], (Guideline) bindings[50],
				(Guideline) bindings[51], (Guideline) bindings[52], (Guideline) bindings[53], (Guideline) bindings[58], (Guideline) bindings[59],
				(RelativeLayout) bindings[22], (RelativeLayout) bindings[1], (RelativeLayout) bindings[23], (RelativeLayout) bindings[3],
				(ImageButton) bindings[87], (ImageButton) bindings[55], (ImageView) bindings[54],
				bindings[27] != null ? SearchBarBinding.bind((View) bindings[27]) : null, (ImageView) bindings[84], (ImageView) bindings[85],
				(ImageView) bindings[81], (ConstraintLayout) bindings[0], (LottieAnimationView) bindings[89], (RelativeLayout) bindings[6],
				(RelativeLayout) bindings[2], (RelativeLayout) bindings[24], (RelativeLayout) bindings[25], (ScrollView) bindings[57],
				(RelativeLayout) bindings[5], (RelativeLayout) bindings[8], (RelativeLayout) bindings[9], (RelativeLayout) bindings[10],
				(RelativeLayout) bindings[7], (RelativeLayout) bindings[4], (RelativeLayout) bindings[11], (RelativeLayout) bindings[12],
				(RelativeLayout) bindings[21], (RelativeLayout) bindings[18], (RelativeLayout) bindings[17], (RelativeLayout) bindings[16],
				(RelativeLayout) bindings[13], (RelativeLayout) bindings[20], (RelativeLayout) bindings[19], (RelativeLayout) bindings[15],
				(RelativeLayout) bindings[14], (TextView) bindings[56], (TextView) bindings[60], (TextView) bindings[63], (TextView) bindings[65],
				(TextView) bindings[67], (TextView) bindings[68], (TextView) bindings[76], (TextView) bindings[78], (TextView) bindings[80],
				(TextView) bindings[70], (TextView) bindings[73], (TextView) bindings[71], (TextView) bindings[83], (TextView) bindings[82],
				(TextView) bindings[86], (View) bindings[62], (View) bindings[64], (View) bindings[66], (View) bindings[69], (View) bindings[75],
				(View) bindings[77], (View) bindings[79]);
		// The tagged views give up their binding_N tags once bound.
		for (Object view : bindings) if (view instanceof View && String.valueOf(((View) view).getTag()).startsWith("binding_")) ((View) view).setTag(null);
		// Included layouts in slots 26 and 28 to 49 are bound only for the side effects of bind;
		// the returned bindings are not kept. Each slot is checked because mapBindings leaves a
		// slot null when the layout lacks that view.
		if (bindings[26] != null) {
			SectionTitleBinding.bind((View) bindings[26]);
		}
		if (bindings[35] != null) {
			ProfileRowBinding.bind((View) bindings[35]);
		}
		if (bindings[36] != null) {
			ProfileRowBinding.bind((View) bindings[36]);
		}
		if (bindings[37] != null) {
			ProfileRowBinding.bind((View) bindings[37]);
		}
		if (bindings[38] != null) {
			OptionItemBinding.bind((View) bindings[38]);
		}
		if (bindings[39] != null) {
			OptionItemBinding.bind((View) bindings[39]);
		}
		if (bindings[40] != null) {
			OptionItemBinding.bind((View) bindings[40]);
		}
		if (bindings[41] != null) {
			OptionItemBinding.bind((View) bindings[41]);
		}
		if (bindings[42] != null) {
			OptionItemBinding.bind((View) bindings[42]);
		}
		if (bindings[43] != null) {
			OptionItemBinding.bind((View) bindings[43]);
		}
		if (bindings[44] != null) {
			OptionItemBinding.bind((View) bindings[44]);
		}
		if (bindings[45] != null) {
			OptionItemBinding.bind((View) bindings[45]);
		}
		if (bindings[46] != null) {
			OptionItemBinding.bind((View) bindings[46]);
		}
		if (bindings[47] != null) {
			SectionTitleBinding.bind((View) bindings[47]);
		}
		if (bindings[48] != null) {
			SectionTitleBinding.bind((View) bindings[48]);
		}
		if (bindings[49] != null) {
			SearchBarBinding.bind((View) bindings[49]);
		}
		if (bindings[28] != null) {
			SectionTitleBinding.bind((View) bindings[28]);
		}
		if (bindings[29] != null) {
			ProfileRowBinding.bind((View) bindings[29]);
		}
		if (bindings[30] != null) {
			ProfileRowBinding.bind((View) bindings[30]);
		}
		if (bindings[31] != null) {
			IncludeFooterBinding.bind((View) bindings[31]);
		}
		if (bindings[32] != null) {
			ProfileRowBinding.bind((View) bindings[32]);
		}
		if (bindings[33] != null) {
			ProfileRowBinding.bind((View) bindings[33]);
		}
		if (bindings[34] != null) {
			ProfileRowBinding.bind((View) bindings[34]);
		}
		// Attaches this binding to the root view so the binding can later be looked up from the
		// view.
		setRootTag(root);
		// Sets the full-invalidation bit and schedules the first executeBindings, so views reflect
		// the initial state before any view model is set.
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Only local field 0, the save-status LiveData, is ever registered; any other id leaves
		// the binding clean.
		switch (localFieldId) {
			case 0 :
				return onChangeData((LiveData<Resource.Status>) object, fieldId);
		}
		return false;
	}

	/**
	 * Only a change reported as BindingVariables._all marks bit 0x1 and asks for a rebind. Any
	 * other field id returns false, so no rebind follows.
	 */
	private boolean onChangeData(LiveData<Resource.Status> Data, int fieldId) {
		if (fieldId == BindingVariables._all) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}


	@Override
	public void setViewModel(OnboardingProfileViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			// Bit 0x2 forces executeBindings to read saveStatus again from the new view model.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BindingVariables.viewModel);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		OnboardingProfileViewModel viewModel = this.viewModel;
		LiveData<Resource.Status> viewModelSaveStatus = null;
		Resource.Status viewModelSaveStatusValue = null;

		// The mask 0x7 covers all three dirty bits. For example, after setViewModel alone
		// dirtyFlags is 0x2, and 0x2 & 0x7 = 0x2, so the status is re-read.
		if ((dirtyFlags & 0x7L) != 0) {

			if (viewModel != null) {
				// read viewModel.saveStatus
				viewModelSaveStatus = viewModel.getSaveStatus();
			}
			// Moves the slot-0 observer onto the current LiveData. Passing null drops the
			// observer, so a null view model or status stops updates.
			updateLiveDataRegistration(0, viewModelSaveStatus);

			// The value stays null when the view model or its LiveData is null, and the adapter
			// then receives null.
			if (viewModelSaveStatus != null) {
				// read viewModel.saveStatus.getValue()
				viewModelSaveStatusValue = viewModelSaveStatus.getValue();
			}
		}
		if ((dirtyFlags & 0x7L) != 0) {
			// detailRow and viewModel are fields of DetailBinding; this line is the only view
			// update the binding performs.
			BindingAdapters.setStatusVisibility(this.detailRow, viewModelSaveStatusValue);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Only this binding's own flags are checked; the included bindings' pending state is
			// not consulted.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Plain assignment rather than OR: any pending bits are replaced by 0x4, which the 0x7
			// mask still covers.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}
}
