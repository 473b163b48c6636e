/*
 * Shows a sequence of profile onboarding steps in a RecyclerView, one view type and holder per
 * step. setData stores the row count and the shared user, then redraws all rows. getItemViewType
 * turns a position into a ScreenId value, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder passes it the user and the event listener.
 */
package profile

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.profile.ui.LocationViewHolder
import app.profile.ui.ProfileBannerHolder
import app.profile.ui.PhotoViewHolder
import app.profile.ui.RoleViewHolder
import app.profile.ui.SurveyFormHolder
import app.profile.ui.NameFormHolder
import app.profile.ui.SurveyViewHolder
import events.EventType
import events.ScreenId
import user.onboarding.model.UserOnboardingProfile

class ProfileAdapter(
    private val listener: (EventType, Any?, Any?) -> Unit,
) :
    RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder>() {

    private var user: UserOnboardingProfile? = null
    /**
     * This is the row count reported to RecyclerView, and only setData changes it. It does not
     * depend on the number of ScreenId cases.
     */
    private var itemCount: Int = 0

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        // The position itself, not the view type, is compared with the ScreenId values here, so a
        // position equal to none of them is left unbound.
        when (position) {
            ScreenId.PROFILE_VIEW_1.value -> (holder as RoleViewHolder).bind(user, listener)
            ScreenId.PROFILE_VIEW_2.value -> (holder as NameFormHolder).bind(user, listener)
            ScreenId.PROFILE_VIEW_3.value -> (holder as SurveyFormHolder).bind(user, listener)
            ScreenId.PROFILE_VIEW_4.value -> (holder as SurveyViewHolder).bind(user, listener)
            ScreenId.PROFILE_VIEW_5.value -> (holder as PhotoViewHolder).bind(user, listener)
            // The location holder receives only the listener, and the banner holder only has its
            // listener set; neither one gets the user.
            ScreenId.PROFILE_VIEW_6.value -> (holder as LocationViewHolder).bind(listener)
            ScreenId.PROFILE_VIEW_7.value -> (holder as ProfileBannerHolder).setListener(listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val viewHolder = when (viewType) {
            ScreenId.PROFILE_VIEW_1.value -> RoleViewHolder(parent)
            ScreenId.PROFILE_VIEW_2.value -> NameFormHolder(parent)
            ScreenId.PROFILE_VIEW_3.value -> SurveyFormHolder(parent)
            ScreenId.PROFILE_VIEW_4.value -> SurveyViewHolder(parent)
            ScreenId.PROFILE_VIEW_5.value -> PhotoViewHolder(parent)
            ScreenId.PROFILE_VIEW_6.value -> LocationViewHolder(parent)
            ScreenId.PROFILE_VIEW_7.value -> ProfileBannerHolder(parent)
            else -> PhotoViewHolder(parent)
        }
        return viewHolder
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The arguments are ignored and only position 4 is redrawn, which getItemViewType maps to
        // PROFILE_VIEW_5.
        notifyItemChanged(4)
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun getItemViewType(position: Int): Int {
        // Positions 0 to 5 map one-to-one, and every later position falls through to
        // PROFILE_VIEW_7. For example, with itemCount 9, positions 6, 7 and 8 all share that type.
        return when (position) {
            0 -> ScreenId.PROFILE_VIEW_1
            1 ->  ScreenId.PROFILE_VIEW_2
            2 -> ScreenId.PROFILE_VIEW_3
            3 -> ScreenId.PROFILE_VIEW_4
            4 -> ScreenId.PROFILE_VIEW_5
            5 -> ScreenId.PROFILE_VIEW_6
            else -> ScreenId.PROFILE_VIEW_7
        }.value
    }

    fun setData(count: Int, profileUser: UserOnboardingProfile) {
        this.itemCount = count
        this.user = profileUser
        // Every row is rebound, so each holder sees the new user; no per-item change is computed.
        notifyDataSetChanged()
    }

    /**
     * This common base lets one adapter return seven unrelated holder classes.
     */
    abstract class ProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
