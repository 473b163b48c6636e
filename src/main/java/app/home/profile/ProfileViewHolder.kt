/*
 * Fills one profile-marker row from a ProfileMarkerModel. bind stores the model in
 * binding.profileMarker, which every helper reads, so it must be set first. It then runs
 * bindCommon for the shared fields and dispatches on the model's type to one role method. That
 * method sets the type, name and team lines and shows one of three headers: club, generic or
 * player. Each header method hides the other two, so a header shown by an earlier bind of this
 * holder does not stay. Click listeners for the action button, rating and avatar are attached
 * again on every bind.
 */
package app.home.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.club.labels.CodeLists
import app.codes.ContractStatus
import app.codes.MemberRole
import app.databinding.MarkerDetailBinding
import events.ListEventType
import app.profile.ProfileMarkerAdapter
import app.resources.ColorRes
import app.resources.DrawableRes
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.ui.addLeftDrawable
import app.ui.clearDrawables
import app.ui.helpers.FormatUtils
import com.elvelin.home.menu.image.ImageActivity
import com.elvelin.model.networking.home.ProfileMarkerModel

/**
 * The binding by default inflates the marker layout against parent without attaching it. parent is
 * kept so that the avatar click can start an activity from its context.
 */
class ProfileViewHolder(
    private val parent: ViewGroup,
    private val binding: MarkerDetailBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            LayoutRes.profileMarker,
            parent,
            false
        )
) : ProfileMarkerAdapter.ProfileMarkerViewHolder(binding.root) {
    
    /**
     * Overwrites the date and team lines that bindCommon set: date becomes division and team
     * becomes city. clearDrawables removes any date icon left from an earlier bind, and the
     * availability label is always hidden for clubs.
     */
    private fun bindClub() {
        binding.textViewDisponibility.visibility = View.GONE
        binding.textViewType.text = binding.profileMarker?.category
        binding.textViewName.text = binding.profileMarker?.nameClub
        binding.textViewDate.text = binding.profileMarker?.division
        binding.textViewDate.clearDrawables()
        binding.textViewTeam.text = binding.profileMarker?.city

        bindClubHeader()
    }

    /**
     * A null or negative status hides the availability label; 0 and above go to bindAvailability.
     * The team line is never set here, so it keeps the empty text from bindCommon unless
     * bindAvailability recognises the status.
     */
    private fun bindCoach() {
        binding.profileMarker?.status?.let {
            if (it > -1) {
                bindAvailability(it)
            } else {
                binding.textViewDisponibility.visibility = View.GONE
            }
        } ?: run {
            binding.textViewDisponibility.visibility = View.GONE
        }

        binding.textViewType.text = binding.profileMarker?.formation
        binding.textViewName.text = binding.profileMarker?.name

        //no es de un club
        bindGenericHeader()
    }

    /**
     * Must run before the role method, which may overwrite the date and team lines. A null
     * birthday is formatted as an empty string.
     */
    private fun bindCommon() {
        binding.textViewDate.text = FormatUtils.formatter.formatDate(binding.profileMarker?.birtday ?: "")
        // The team line is written only for a recognised availability or the city, so it starts empty.
        binding.textViewTeam.text = ""
        val km = binding.profileMarker?.distance
        binding.textViewDistance.text = FormatUtils.formatter.formatKilometers(km)
        binding.imageViewVerify.visibility =
            if (binding.profileMarker?.verified == true) View.VISIBLE else View.GONE
    }

    /**
     * The type line is a fixed string resource rather than a model field. The date line keeps the
     * formatted birthday from bindCommon, and the team line shows the city.
     */
    private fun bindAgent() {
        binding.textViewDisponibility.visibility = View.GONE
        binding.textViewType.text = itemView.context.getText(StringResourceIds.agent)
        binding.textViewTeam.text = binding.profileMarker?.city
        binding.textViewName.text = binding.profileMarker?.name
        //no es de un club
        bindGenericHeader()
    }

    /**
     * Same status handling as bindCoach, but it shows the player header with season and laterality
     * instead of the generic header.
     */
    private fun bindPlayer() {
        binding.profileMarker?.status?.let {
            if (it > -1) {
                bindAvailability(it)
            } else {
                binding.textViewDisponibility.visibility = View.GONE
            }
        } ?: run {
            binding.textViewDisponibility.visibility = View.GONE
        }

        binding.textViewType.text = binding.profileMarker?.position
        binding.textViewName.text = binding.profileMarker?.name
        bindPlayerHeader()
    }

    /**
     * Same status handling as bindCoach. The generic header adds the staff icon when infoSeason is
     * present.
     */
    private fun bindStaff() {
        binding.profileMarker?.status?.let {
            if (it > -1) {
                bindAvailability(it)
            } else {
                binding.textViewDisponibility.visibility = View.GONE
            }
        } ?: run {
            binding.textViewDisponibility.visibility = View.GONE
        }

        binding.textViewType.text = binding.profileMarker?.position
        binding.textViewName.text = binding.profileMarker?.name
        // no es un club
        bindGenericHeader()
    }

    /**
     * The label starts INVISIBLE, so an unrecognised status keeps its space but shows nothing, and
     * the team line stays as bindCommon left it. Each of the three recognised cases shows the
     * label and fills it with its own text, colour and left icon. Each also sets the team line to
     * nameClub, or to the noClub string when nameClub is null.
     */
    private fun bindAvailability(status: Int) {
        binding.textViewDisponibility.visibility = View.INVISIBLE
        // The int is converted with toValue and then looked up with fromValue. A null result skips
        // the when, and the else branch likewise changes nothing.
        ContractStatus.fromValue(ContractStatus.toValue(status))?.let { status ->
            when(status) {
                ContractStatus.AVAILABLE -> {
                    binding.textViewDisponibility.visibility = View.VISIBLE
                    binding.textViewTeam.text = binding.profileMarker?.nameClub
                        ?: itemView.context.getString(StringResourceIds.noClub)
                    binding.textViewDisponibility.text = itemView.context.getString(StringResourceIds.available)
                    binding.textViewDisponibility.setTextColor(itemView.context.resources.getColor(ColorRes.available))
                    binding.textViewDisponibility.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.available, 0, 0, 0)
                }
                ContractStatus.FREE_NEGOTIATE -> {
                    binding.textViewDisponibility.visibility = View.VISIBLE
                    binding.textViewTeam.text = binding.profileMarker?.nameClub
                        ?: itemView.context.getString(StringResourceIds.noClub)
                    binding.textViewDisponibility.text = itemView.context.getString(StringResourceIds.freeNegotiate)
                    binding.textViewDisponibility.setTextColor(itemView.context.resources.getColor(ColorRes.freeNegotiate))
                    binding.textViewDisponibility.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.freeNegotiate, 0, 0, 0)
                }
                ContractStatus.NO_AVAILABLE -> {
                    binding.textViewDisponibility.visibility = View.VISIBLE
                    binding.textViewTeam.text = binding.profileMarker?.nameClub
                        ?: itemView.context.getString(StringResourceIds.noClub)
                    binding.textViewDisponibility.text = itemView.context.getString(StringResourceIds.noAvailable)
                    binding.textViewDisponibility.setTextColor(itemView.context.resources.getColor(ColorRes.noAvailable))
                    binding.textViewDisponibility.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.noAvailable, 0, 0, 0)
                }
                else -> { }
            }
        }
    }

    /**
     * The club header shows only when anyTrue finds at least one of the five conditions set. Each
     * non-null condition then sets its own icon, while a null condition leaves that icon as an
     * earlier bind left it. Example: E1 true, E2 false and E3 to E5 null shows the header and sets
     * icons 1 and 2 from toVisibility; icons 3 to 5 are untouched.
     */
    private fun bindClubHeader() {
        binding.viewHeaderGeneric.visibility = View.INVISIBLE
        binding.viewHeader.visibility = View.INVISIBLE
        val visible = CodeLists.anyTrue(binding.profileMarker?.conditionE1,
                                        binding.profileMarker?.conditionE2,
                                        binding.profileMarker?.conditionE3,
                                        binding.profileMarker?.conditionE4,
                                        binding.profileMarker?.conditionE5)
        binding.viewHeaderClub.visibility = CodeLists.toVisibility(visible)

        if (visible) {
            binding.profileMarker?.conditionE1?.let {
                binding.headerClubContainer.imageView1.visibility = CodeLists.toVisibility(it)
            }
            binding.profileMarker?.conditionE2?.let {
                binding.headerClubContainer.imageView2.visibility = CodeLists.toVisibility(it)
            }
            binding.profileMarker?.conditionE3?.let {
                binding.headerClubContainer.imageView3.visibility = CodeLists.toVisibility(it)
            }
            binding.profileMarker?.conditionE4?.let {
                binding.headerClubContainer.imageView4.visibility = CodeLists.toVisibility(it)
            }
            binding.profileMarker?.conditionE5?.let {
                binding.headerClubContainer.imageView5.visibility = CodeLists.toVisibility(it)
            }
        }
    }

    /**
     * Only agent, coach and staff rows reach here. Agents show the FIFA number with all icons
     * cleared. Other roles show infoSeason with a role icon; the title text is assigned even when
     * empty, but the header is then hidden.
     */
    private fun bindGenericHeader() {
        //No e2pictures necessary i.e no es un club
        binding.viewHeaderClub.visibility = View.INVISIBLE
        binding.viewHeader.visibility = View.INVISIBLE

        val profile = binding.profileMarker
        val titleTextView = binding.headerGenericContainer.textViewHeaderTitleGeneric

        if (profile?.type == MemberRole.AGENT) {
            if (!profile?.numbeFifa.isNullOrEmpty()) {
                binding.viewHeaderGeneric.visibility = View.VISIBLE
                titleTextView.text = profile?.numbeFifa
                titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                binding.viewHeaderGeneric.visibility = View.INVISIBLE
            }
        } else {
            titleTextView.text = profile?.infoSeason

            if (!profile?.infoSeason.isNullOrEmpty()) {
                binding.viewHeaderGeneric.visibility = View.VISIBLE

                // The staff icon replaces all compound drawables, while the coach icon is added
                // through addLeftDrawable.
                if (profile?.type == MemberRole.STAFF) {
                    titleTextView.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.staff, 0, 0, 0)
                } else if (profile?.type == MemberRole.COACH) {
                    titleTextView.addLeftDrawable(DrawableRes.coach)
                }
            } else {
                binding.viewHeaderGeneric.visibility = View.INVISIBLE
            }
        }
    }
    
    /**
     * Two optional lines, season and laterality, each hidden together with its icon when its text
     * is null or empty.
     */
    private fun bindPlayerHeader() {
        //No e2pictures necessary i.e no es un club
        binding.viewHeaderClub.visibility = View.INVISIBLE

        binding.viewHeaderGeneric.visibility = View.INVISIBLE
        binding.viewHeader.visibility = View.VISIBLE

        if (!binding.profileMarker?.infoSeason.isNullOrEmpty()) {
            binding.headerContainer.textViewHeaderTitle1.visibility = View.VISIBLE
            binding.headerContainer.imageView.visibility = View.VISIBLE
            binding.headerContainer.textViewHeaderTitle1.text = binding.profileMarker?.infoSeason
        } else {
            binding.headerContainer.textViewHeaderTitle1.visibility = View.GONE
            binding.headerContainer.imageView.visibility = View.GONE
        }

        if (!binding.profileMarker?.laterality.isNullOrEmpty()) {
            binding.headerContainer.textViewHeaderTitle2.visibility = View.VISIBLE
            binding.headerContainer.imageViewP.visibility = View.VISIBLE
            binding.headerContainer.textViewHeaderTitle2.text = binding.profileMarker?.laterality
        } else {
            binding.headerContainer.textViewHeaderTitle2.visibility = View.GONE
            binding.headerContainer.imageViewP.visibility = View.GONE
        }

        // This check must follow both blocks because it reads the visibilities they just set. When
        // both lines are GONE, the header turns INVISIBLE, so it keeps its space but shows
        // nothing.
        if (binding.headerContainer.textViewHeaderTitle2.visibility == View.GONE &&
            binding.headerContainer.textViewHeaderTitle1.visibility == View.GONE) {

            binding.viewHeader.visibility = View.INVISIBLE
        }
    }

    /**
     * listener receives the action-button event; ratingClickListener receives taps on the rating
     * view.
     */
    fun bind(item: ProfileMarkerModel, listener: (type: ListEventType, model: ProfileMarkerModel?) -> Unit,
             ratingClickListener: (item: ProfileMarkerModel) -> Unit) {
        binding.profileMarker = item

        bindCommon()

        // A null or unlisted type leaves only the common fields set. The header and availability
        // views then keep whatever an earlier bind gave them.
        item.type?.let {
            when (it) {
                MemberRole.AGENT -> bindAgent()
                MemberRole.COACH -> bindCoach()
                MemberRole.STAFF -> bindStaff()
                MemberRole.PLAYER -> bindPlayer()
                MemberRole.CLUB -> bindClub()
                else -> { }
            }
        }

        binding.actionButton.setOnClickListener {  listener(ListEventType.EVENT_TYPE_ACTION, item) }

        // The rating appears only for verified profiles, matching the verify badge set in
        // bindCommon.
        if (item.verified == true) {
            binding.rating.visibility = View.VISIBLE
            binding.rating.setRating(item.rating, item.ratedCount.toString())
        } else {
            binding.rating.visibility = View.GONE
        }

        // Attached even when the rating is GONE, so it takes effect once a verified item is bound.
        binding.rating.setOnClickListener { ratingClickListener(item) }

        // Cleared first so that an item without a picture does not keep the previous item's avatar
        // click. A null name is passed to the image screen as an empty string.
        binding.avatarImage.setOnClickListener(null)
        item.profilePicture.takeUnless { it == null }?.let { image ->
            binding.avatarImage.setOnClickListener {
                val intent = ImageActivity.createIntent(parent.context, image, item.name ?: "")
                parent.context.startActivity(intent)
            }
        }
    }


}
