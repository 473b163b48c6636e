/*
 * Abstract binding base for a profile marker card. It stores the views and three nested bindings
 * that a subclass passes in as public final fields, and keeps the ProfileMarkerModel for
 * subclasses. It also offers getters under the names the card view holder uses. Subclasses
 * implement setProfileMarker.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.elvelin.common.component.RatingView;
import com.elvelin.model.networking.home.ProfileMarkerModel;

public abstract class MarkerDetailBinding extends ViewDataBinding {

	public final Button actionButton;

	/**
	 * Holds the constructor's gridHeader argument.
	 */
	public final ImageGridBinding profileHeader;

	public final ImagePairBinding actionBar;

	public final TitleBinding toolbar;

	/**
	 * Holds the constructor's backdropImage argument despite the field name.
	 */
	public final ImageView avatarImage;

	public final ImageView badgeImage;

	public final RatingView ratingView;

	public final TextView nameText;

	public final TextView ageText;

	public final TextView locationText;

	public final TextView distanceText;

	public final TextView bioText;

	public final TextView statusText;

	public final RelativeLayout headerLayout;

	public final RelativeLayout detailLayout;

	public final RelativeLayout footerLayout;

	/**
	 * Set by subclasses through setProfileMarker; getProfileMarker returns null until then.
	 */
	protected ProfileMarkerModel profileMarker;

	/**
	 * The guideline and footerDivider arguments are not stored, so this class gives no access to
	 * them.
	 */
	protected MarkerDetailBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton,
			Guideline guideline, ImageGridBinding gridHeader, ImagePairBinding actionBar,
			TitleBinding toolbar, ImageView backdropImage, View footerDivider, ImageView badgeImage,
			RatingView ratingView, TextView nameText, TextView ageText, TextView locationText,
			TextView distanceText, TextView bioText, TextView statusText, RelativeLayout headerLayout,
			RelativeLayout detailLayout, RelativeLayout footerLayout) {
		super(bindingComponent, root, localFieldCount);
		this.actionButton = actionButton;
		this.profileHeader = gridHeader;
		this.actionBar = actionBar;
		this.toolbar = toolbar;
		this.avatarImage = backdropImage;
		this.badgeImage = badgeImage;
		this.ratingView = ratingView;
		this.nameText = nameText;
		this.ageText = ageText;
		this.locationText = locationText;
		this.distanceText = distanceText;
		this.bioText = bioText;
		this.statusText = statusText;
		this.headerLayout = headerLayout;
		this.detailLayout = detailLayout;
		this.footerLayout = footerLayout;
	}

	public abstract void setProfileMarker(ProfileMarkerModel profileMarker);
	public ProfileMarkerModel getProfileMarker() {
		return profileMarker;
	}

	// The card view holder's names for these views.
	public TextView getTextViewDisponibility() { return statusText; }
	/**
	 * Several getter names differ from the field they return: type gives bioText, date gives
	 * ageText, team gives locationText, and verify gives badgeImage.
	 */
	public TextView getTextViewType() { return bioText; }
	public TextView getTextViewName() { return nameText; }
	public TextView getTextViewDate() { return ageText; }
	public TextView getTextViewTeam() { return locationText; }
	public TextView getTextViewDistance() { return distanceText; }
	public ImageView getImageViewVerify() { return badgeImage; }
	public RatingView getRating() { return ratingView; }
	/**
	 * Header getters return the nested bindings: club gives profileHeader, plain header gives
	 * actionBar, and generic gives toolbar.
	 */
	public ImageGridBinding getHeaderClubContainer() { return profileHeader; }
	public ImagePairBinding getHeaderContainer() { return actionBar; }
	public TitleBinding getHeaderGenericContainer() { return toolbar; }
	/**
	 * Layout getters: club gives headerLayout, plain header gives detailLayout, and generic gives
	 * footerLayout.
	 */
	public RelativeLayout getViewHeaderClub() { return headerLayout; }
	public RelativeLayout getViewHeader() { return detailLayout; }
	public RelativeLayout getViewHeaderGeneric() { return footerLayout; }
}
