/*
 * Shows the role step of the profile form as five role buttons and a fab. bind fills each button's
 * icon and label, restores a saved role from the profile, and installs focus listeners that record
 * the chosen role in selectedRole and enable the fab. The fab click sends the next-screen event
 * for PROFILE_VIEW_1 with selectedRole as its third argument.
 */
package app.profile.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.binding.FormBinding
import app.status.ui.DrawableRes
import app.status.ui.IdRes
import app.status.ui.LayoutRes
import app.status.ui.ProfileStrings
import events.EventType
import events.ScreenId
import profile.ProfileAdapter
import user.onboarding.model.UserOnboardingProfile

class RoleViewHolder(
    parent: ViewGroup,
    private val binding: FormBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), LayoutRes.form, parent, false)) : ProfileAdapter.ProfileViewHolder(binding.root){

    /**
     * -1 means no role has been picked in this holder yet. The fab click sends this value as is
     * until bind takes a saved role or a role button gains focus.
     */
    private var selectedRole: Int = -1

    // Moves the focus to the button of the given role
    private fun FormBinding.focusButton(role: Int) {
        // Indexes 0 to 4 map to buttons one to five in order; any other value focuses nothing, so
        // a saved role of 7 is still stored and enables the fab but no button shows focus.
        when (role) {
            0 -> buttonRelativeOne.findViewById<Button>(IdRes.button).requestFocus()
            1 -> buttonRelativeTwo.findViewById<Button>(IdRes.button).requestFocus()
            2 -> buttonRelativeThree.findViewById<Button>(IdRes.button).requestFocus()
            3 -> buttonRelativeFour.findViewById<Button>(IdRes.button).requestFocus()
            4 -> buttonRelativeFive.findViewById<Button>(IdRes.button).requestFocus()
        }
    }

    /**
     * isClickable is left alone here; a disabled fab is only dimmed to half opacity.
     */
    private fun FormBinding.applyFabState(enabled: Boolean) {
        fab.isEnabled = enabled
        fab.alpha = if (enabled) 1f else 0.5f
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bind(profile: UserOnboardingProfile?, listener: (EventType, Any?, Any?) -> Unit) {
        // A saved role counts only when userType is non-null and at least 0: userType 2 sets
        // selectedRole to 2, focuses button three and enables the fab. A null profile, null
        // userType or -1 only disables the fab and leaves selectedRole as it was, which on a
        // reused holder is its last role.
        profile?.userType?.takeIf { it >= 0 }?.let { role ->
            selectedRole = role
            // On a first bind the focus listeners below are not set yet when this runs, which is
            // why selectedRole is assigned directly rather than through a listener.
            binding.focusButton(role)
            binding.applyFabState(true)
        } ?: binding.applyFabState(false)

        // Icons and labels are set on every bind; buttons one to five show team, player, coach,
        // staff and manager in that order.
        binding.buttonRelativeOne.findViewById<ImageView>(IdRes.imageView).setBackgroundResource(DrawableRes.roleTeam)
        binding.buttonRelativeOne.findViewById<TextView>(IdRes.textView).text = itemView.context.getString(ProfileStrings.roleTeam)
        binding.buttonRelativeTwo.findViewById<ImageView>(IdRes.imageView).setBackgroundResource(DrawableRes.rolePlayer)
        binding.buttonRelativeTwo.findViewById<TextView>(IdRes.textView).text = itemView.context.getString(ProfileStrings.rolePlayer)
        binding.buttonRelativeThree.findViewById<ImageView>(IdRes.imageView).setBackgroundResource(DrawableRes.roleCoach)
        binding.buttonRelativeThree.findViewById<TextView>(IdRes.textView).text = itemView.context.getString(ProfileStrings.roleCoach)
        binding.buttonRelativeFour.findViewById<ImageView>(IdRes.imageView).setBackgroundResource(DrawableRes.roleStaff)
        binding.buttonRelativeFour.findViewById<TextView>(IdRes.textView).text = itemView.context.getString(ProfileStrings.roleStaff)
        binding.buttonRelativeFive.findViewById<ImageView>(IdRes.imageView).setBackgroundResource(DrawableRes.roleManager)
        binding.buttonRelativeFive.findViewById<TextView>(IdRes.textView).text = itemView.context.getString(ProfileStrings.roleManager)

        // The fab passes the selected role on to the next screen
        binding.fab.setOnClickListener { listener.invoke(EventType.EVENT_TYPE_NEXT_SCREEN,ScreenId.PROFILE_VIEW_1.value, selectedRole) }

        // Focusing a role button selects that role and enables the fab
        binding.buttonRelativeOne.findViewById<Button>(IdRes.button).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Team button has focus, remember the role for the fab click
                selectedRole = MemberKind.TEAM.ordinal
            }
            // This runs on focus loss as well as gain, so once any role button has taken focus the
            // fab stays enabled; only a gain changes selectedRole.
            binding.applyFabState(true)
        }
        binding.buttonRelativeTwo.findViewById<Button>(IdRes.button).onFocusChangeListener =View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Roles are stored as MemberKind ordinals while focusButton uses indexes 0 to 4,
                // so a restored role lands on the matching button only while that enum's order
                // follows the button order.
                selectedRole = MemberKind.PLAYER.ordinal
            }
            binding.applyFabState(true)
        }
        binding.buttonRelativeThree.findViewById<Button>(IdRes.button).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                selectedRole = MemberKind.COACH.ordinal
            }
            binding.applyFabState(true)
        }
        binding.buttonRelativeFour.findViewById<Button>(IdRes.button).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                selectedRole = MemberKind.STAFF.ordinal
            }
            binding.applyFabState(true)
        }
        binding.buttonRelativeFive.findViewById<Button>(IdRes.button).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                selectedRole = MemberKind.MANAGER.ordinal
            }
            binding.applyFabState(true)
        }
    }

}
