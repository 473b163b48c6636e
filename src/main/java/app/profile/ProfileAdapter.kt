/*
 * Shows a list of profile markers as RecyclerView rows, each built by a holder subclass chosen
 * from the profile's type code. getItemViewType hands that code to onCreateViewHolder, which maps
 * it through MemberRole to a player, coach, staff, agent or club holder. The base holder's bind
 * decodes the profile's JSON into infoData first and then calls the subclass hooks for name, age,
 * icon, subtitle, info lines and conditions, so no hook may run before bind has set infoData.
 * setItems swaps the whole list, and row clicks report the adapter position to clickListener.
 */
package app.profile

import android.content.Context
import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.elvelin.home.menu.image.ImageActivity
import com.elvelin.model.networking.home.ProfileMarker
import com.elvelin.model.networking.home.ProfileMarkerUser

import app.codes.ContractStatus
import app.codes.MemberRole
import app.club.labels.CodeLists
import app.databinding.ProfileMarkerItemBinding as ProfileItemBinding
import app.resources.ColorRes
import app.resources.DrawableRes
import app.resources.OtherResourceIds
import app.resources.StringResourceIds
import app.ui.helpers.FormatUtils
import app.ui.loadRoundImage as loadProfileImage

import model.local.LocalPersonalSportData

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * clickListener gets bindingAdapterPosition as it stands, which is RecyclerView.NO_POSITION when
 * the holder is no longer tied to the adapter.
 */
class ProfileAdapter(private val clickListener: (Int) -> Unit) : RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder>() {
    /**
     * The adapter owns this list and fills it only through setItems, so changes the caller later
     * makes to its own list are not seen.
     */
    private val items = mutableListOf<ProfileMarker>()

    abstract class ProfileViewHolder(val binding: ProfileItemBinding) : RecyclerView.ViewHolder(binding.root) {

        // bind assigns this before any hook reads it; a hook called earlier throws
        // UninitializedPropertyAccessException.
        protected  lateinit var infoData: LocalPersonalSportData
        private val context: Context = binding.root.context

        // getName is called when the avatar is tapped, not when the listener is built, so the
        // title passed to ImageActivity comes from the holder's current infoData.
        class ProfileImageClickListener(
            private val imageUrl: String,
            private val holder: ProfileViewHolder
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = ImageActivity.createIntent(
                    holder.context,
                    imageUrl,
                    holder.getName()
                )
                holder.context.startActivity(intent)
            }
        }

        private fun formatDistance(marker: ProfileMarker): String {
            // A missing distance is formatted as 0.0 kilometers, so the distance text is never
            // left blank.
            return FormatUtils.formatKilometers(marker.distance ?: 0.0)
        }

        private fun updateAvatarTint() {
            // The status goes through toValue and back through fromValue; any result other than
            // the three listed falls to 0, which means no tint.
            val avatarColorRes = when (ContractStatus.fromValue(ContractStatus.toValue(infoData.status))) {
                ContractStatus.AVAILABLE -> ColorRes.available
                ContractStatus.FREE_NEGOTIATE -> ColorRes.freeNegotiate
                ContractStatus.NO_AVAILABLE -> ColorRes.noAvailable
                else -> 0
            }
            // 0 is the marker for no colour; in that case the background is removed with GONE and
            // no filter is applied.
            if (avatarColorRes != 0) {
                binding.ivAvatarBackground.visibility = View.VISIBLE
                binding.ivAvatarBackground.setColorFilter(
                    ContextCompat.getColor(itemView.context, avatarColorRes),
                    PorterDuff.Mode.MULTIPLY
                )
            } else {
                binding.ivAvatarBackground.visibility = View.GONE
            }
        }
        private fun setTextOrHide(view: TextView, value: String) {
            // GONE rather than INVISIBLE, so an empty line takes up no room in the row.
            if (value.isEmpty()) view.visibility = View.GONE
            else {
                view.visibility = View.VISIBLE
                view.text = value
            }
        }

        // Name and detail part of the title get separate text appearances
        private fun bindTitle() {
            // The span bounds come from the name length and take in the separating space. With
            // name "Ana" and age "1998", fullText is "Ana 1998" (length 8). The name span covers
            // 0..3 and the detail span covers 3..8, so the space and the age share the detail
            // appearance.
            val fullText = "${getName()} ${getAge()}"
            val spannable = SpannableString(fullText)
            spannable.setSpan(
                TextAppearanceSpan(itemView.context, OtherResourceIds.nameTextAppearance),
                0,
                getName().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                TextAppearanceSpan(itemView.context, OtherResourceIds.detailTextAppearance),
                getName().length,
                getName().length + getAge().length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.countText.setText(spannable, TextView.BufferType.SPANNABLE)
        }

        abstract fun getName(): String
        abstract fun getTypeIcon(): Int
        abstract fun getSubtitle(profile: ProfileMarkerUser): String
        abstract fun updateConditions()

        // Rows whose marker has no profile return at once and touch no views. Otherwise the steps
        // run as decode JSON, avatar, tint, rating, title, icon, text lines, conditions, distance
        // and verify badge.
        open fun bind(profile: ProfileMarker) {
            if (profile.profile == null) return
            val jsonString = profile.profile.profileData
            // Gson returns null for a null or empty JSON string, so an empty
            // LocalPersonalSportData is used in its place.
            infoData = Gson().fromJson(jsonString, LocalPersonalSportData::class.java) ?: LocalPersonalSportData()

            binding.ivAvatar.loadProfileImage(profile.profile.profilePicture)
            // The listener is cleared first because recycled holders may still carry the previous
            // row's image listener. A new one is attached only when a picture URL exists.
            binding.ivAvatar.setOnClickListener(null)
            profile.profile.profilePicture?.let { imageUrl ->
                binding.ivAvatar.setOnClickListener(ProfileImageClickListener(imageUrl, this))
            }
            updateAvatarTint()
            // A null verified flag counts as false. The rating is hidden with INVISIBLE so it
            // keeps its space, while ivVerify below uses GONE.
            if (profile.profile.verified == true) {
                binding.rating.visibility = View.VISIBLE
                binding.rating.setRating(profile.profile.rate)
            } else {
                binding.rating.visibility = View.INVISIBLE
            }
            bindTitle()
            binding.eighthImage.setImageResource(getTypeIcon())

            setTextOrHide(binding.tvSubtitle, getSubtitle(profile.profile))
            setTextOrHide(binding.tvFooter, getInfoLine())
            setTextOrHide(binding.tvFooter2, getSecondaryLine())

            updateConditions()

            binding.tvDistance.text = formatDistance(profile)
            binding.ivVerify.visibility = if (profile.profile.verified == true) View.VISIBLE else View.GONE
        }

        // Holders that don't override this return "", so setTextOrHide hides tvFooter2 for them.
        open fun getSecondaryLine(): String = ""
        abstract fun getInfoLine(): String
        abstract fun getAge(): String
    }

    /**
     * Every person holder reads personalData with !!, so a profile without it throws from getName
     * and getAge.
     */
    private abstract class PersonViewHolder(binding: ProfileItemBinding) : ProfileViewHolder(binding) {
        override fun getName(): String = CodeLists.getDisplayName(infoData.personalData!!)

        override fun getAge(): String {
            // The ParsePosition overload returns null instead of throwing on a bad string.
            // "1998-05-04T10:00:00" becomes "1998", and a string that does not parse gives "".
            val isoString = infoData.personalData!!.dateOfBirth
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val date = inputFormat.parse(isoString, ParsePosition(0))
            return date?.let { SimpleDateFormat("yyyy", Locale.getDefault()).format(it) } ?: ""
        }

        override fun updateConditions() {
            // Only clubs show the economic-conditions row, so every person type hides it here.
            binding.llClubConditions.visibility = View.GONE
        }
    }

    private class PlayerViewHolder(binding: ProfileItemBinding) : PersonViewHolder(binding) {
        override fun getInfoLine(): String {
            var info = ""

            info += CodeLists.getPositionSummary(itemView.context, infoData.mainPosition, infoData.otherPositions!!)
            // The bullet is added only when there is a position summary and the laterality is
            // above 0. A missing laterality becomes -1, so no bullet is added, but the name lookup
            // for -1 is still appended.
            if (info.isNotEmpty() && (infoData.personalData!!.laterality ?: -1) > 0) info += " • "
            info += CodeLists.getLateralityName(itemView.context, infoData.personalData!!.laterality ?: -1)

            return  info
        }

        override fun getSecondaryLine(): String {
            // Zero total matches returns "", which hides the second footer line.
            if (CodeLists.getTotalMatches(infoData.lastSeasonsData!!) == 0) return ""

            return CodeLists.getTotalMatchesText(itemView.context, infoData.lastSeasonsData!!)
        }

        /**
         * A null or blank team name falls back to the localized no-team label.
         */
        override fun getSubtitle(profile: ProfileMarkerUser): String = infoData.teamData!!.teamName.takeIf {
            !it.isNullOrBlank()
        } ?: itemView.context.getString(StringResourceIds.noTeamLabel)
        override fun getTypeIcon(): Int = DrawableRes.typePlayer
    }

    private class CoachViewHolder(binding: ProfileItemBinding) : PersonViewHolder(binding) {
        override fun getInfoLine(): String {
            var info = ""

            info += CodeLists.getEducationLevelName(itemView.context, infoData.training ?: 0)
            // The separator depends on lastSeasonsData being non-empty. A null training value is
            // looked up as 0.
            if (info.isNotEmpty() && infoData.lastSeasonsData!!.isNotEmpty()) info += " • "
            info += CodeLists.getLastSeasonsSummary(itemView.context, infoData.lastSeasonsData!!)

            return info
        }

        override fun getSubtitle(profile: ProfileMarkerUser): String = infoData.teamData!!.teamName.takeIf {
            !it.isNullOrBlank()
        } ?: itemView.context.getString(StringResourceIds.noTeamLabel)
        override fun getTypeIcon(): Int = DrawableRes.typeCoach
    }

    private class StaffViewHolder(binding: ProfileItemBinding) : PersonViewHolder(binding) {
        override fun getInfoLine(): String {
            var info = ""

            // A null positionStaff is looked up as 0, and the separator follows the same rule as
            // for coaches.
            info += CodeLists.getTechnicalTeamName(itemView.context, infoData.positionStaff ?: 0)
            if (info.isNotEmpty() && infoData.lastSeasonsData!!.isNotEmpty()) info += " • "
            info += CodeLists.getLastSeasonsSummary(itemView.context, infoData.lastSeasonsData!!)
            return info
        }

        override fun getSubtitle(profile: ProfileMarkerUser): String = infoData.teamData!!.teamName.takeIf {
            !it.isNullOrBlank()
        } ?: itemView.context.getString(StringResourceIds.noTeamLabel)
        override fun getTypeIcon(): Int = DrawableRes.typeStaff
    }

    private class AgentViewHolder(binding: ProfileItemBinding) : PersonViewHolder(binding) {
        override fun getInfoLine(): String {
            // The line starts with the agent label and adds " • <label> <number>" only when the
            // number is not blank. The seasons summary is then appended directly, with no
            // separator.
            var info = itemView.context.getString(StringResourceIds.COMMON_PROFILETYPE_AGENT)
            infoData.fifaNumer?.takeIf {
                it.isNotBlank()
            }?.let {
                info += " • ${itemView.context.getString(StringResourceIds.fifaNumberLabel)} $it"
            }
            info += CodeLists.getLastSeasonsSummary(itemView.context, infoData.lastSeasonsData!!)
            return info
        }

        /**
         * A null city gives "", so the subtitle line is hidden.
         */
        override fun getSubtitle(profile: ProfileMarkerUser): String = profile.city.orEmpty()
        override fun getTypeIcon(): Int = DrawableRes.typeAgent
    }

    private class ClubViewHolder(binding: ProfileItemBinding) : ProfileViewHolder(binding) {
        // Trailing bullet only when at least one economic condition is offered
        override fun getInfoLine(): String  {
            var info = ""

            // If the category name is empty, no bullet is added even when conditions are offered.
            info += CodeLists.getCategoryName(itemView.context, infoData.teamData!!.category)
            if (info.isNotEmpty() && (infoData.economicConditions?.bonus == true ||
                infoData.economicConditions?.fuel == true ||
                infoData.economicConditions?.accomodation == true ||
                infoData.economicConditions?.salary == true ||
                infoData.economicConditions?.food == true
            )
            ) info += " •"

            return info
        }
        /**
         * In club rows the name slot holds the team name and the age slot holds the division name,
         * so bindTitle styles "team division".
         */
        override fun getName(): String = infoData.teamData!!.teamName.orEmpty()
        override fun getAge(): String = CodeLists.getDivisionName(itemView.context, infoData.teamData!!.division)

        override fun getTypeIcon(): Int = DrawableRes.typeClub
        override fun getSubtitle(profile: ProfileMarkerUser): String = profile.city.orEmpty()
        override fun updateConditions() {
            // When economicConditions is null, the five icons keep whatever visibility the view
            // last had.
            infoData.economicConditions?.let { eco ->
                binding.imageView1.visibility = CodeLists.toVisibility(eco.bonus)
                binding.imageView2.visibility = CodeLists.toVisibility(eco.fuel)
                binding.imageView3.visibility = CodeLists.toVisibility(eco.accomodation)
                binding.imageView4.visibility = CodeLists.toVisibility(eco.salary)
                binding.imageView5.visibility = CodeLists.toVisibility(eco.food)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val binding = ProfileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // viewType is the profile type from getItemViewType. It is passed through fromCode and
        // then fromValue, and any role not listed falls back to a player holder.
        val memberRole = MemberRole.fromValue(MemberRole.fromCode(viewType))

        return when (memberRole) {
            MemberRole.PLAYER -> PlayerViewHolder(binding)
            MemberRole.COACH -> CoachViewHolder(binding)
            MemberRole.STAFF -> StaffViewHolder(binding)
            MemberRole.AGENT -> AgentViewHolder(binding)
            MemberRole.CLUB  -> ClubViewHolder(binding)
            else -> PlayerViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        holder.bind(items[position])
        // The listener is set on every bind and reads the position when clicked, so it stays right
        // after items move.
        holder.binding.container.setOnClickListener { clickListener(holder.bindingAdapterPosition) }
    }

    fun setItems(newItems: List<ProfileMarker>) {
        items.clear()
        items.addAll(newItems)
        // A full refresh: every visible row is rebound, with no item animations.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
    /**
     * A marker without a profile uses type 0, which onCreateViewHolder resolves like any other
     * code.
     */
    override fun getItemViewType(position: Int): Int = (items[position].profile?.type ?: 0)
}
