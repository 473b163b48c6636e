/*
 * Drives one onboarding survey form whose visible widgets depend on the bound profile's user type.
 * bind stores the profile on the data binding, maps its MemberRole to an AccountRole, and
 * applyRole shows or hides the name field, the five switch rows and the spinner for that role.
 * Those setup methods attach listeners that write each choice back into binding.profile and then
 * call validateForm. validateForm reads the role field and the profile to enable or dim the
 * floating action button, whose click reports a move to the next screen through the callback given
 * to bind. The role field and binding.profile are the shared state, so applyRole must set role
 * before any validation runs.
 */
package app.profile.ui

import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.binding.BaseFormBinding
import app.codes.ContractStatus
import app.codes.MemberRole
import app.status.ui.ColorRes
import app.status.ui.DrawableRes
import app.status.ui.IdRes
import app.status.ui.LayoutRes
import app.status.ui.ProfileStrings
import app.ui.helpers.HintArrayAdapter
import events.EventType
import events.ScreenId
import profile.AccountRole
import profile.ProfileAdapter
import user.onboarding.model.UserOnboardingProfile

/**
 * The default binding inflates surveyForm against parent without attaching it, and its root
 * becomes the item view passed to ProfileViewHolder.
 */
class SurveyViewHolder(
    parent: ViewGroup,
    private val binding: BaseFormBinding = DataBindingUtil.inflate(
        LayoutInflater.from(parent.context), LayoutRes.surveyForm, parent, false
    )
) : ProfileAdapter.ProfileViewHolder(binding.root) {
    /**
     * Starts as PLAYER_COACH and is replaced by applyRole; validateForm picks its rules from this
     * value, not from the profile's userType.
     */
    private var role: AccountRole = AccountRole.PLAYER_COACH
    /**
     * Fourteen labels with the hint placed last, so index 13 (size - 1) is the placeholder that
     * configureSpinner selects first and validateForm rejects; the spinner position is stored in
     * the profile as-is.
     */
    private val playerOptions = arrayListOf(
        itemView.context.getString(ProfileStrings.playerPosition1),
        itemView.context.getString(ProfileStrings.playerPosition2),
        itemView.context.getString(ProfileStrings.playerPosition3),
        itemView.context.getString(ProfileStrings.playerPosition4),
        itemView.context.getString(ProfileStrings.playerPosition5),
        itemView.context.getString(ProfileStrings.playerPosition6),
        itemView.context.getString(ProfileStrings.playerPosition7),
        itemView.context.getString(ProfileStrings.playerPosition8),
        itemView.context.getString(ProfileStrings.playerPosition9),
        itemView.context.getString(ProfileStrings.playerPosition10),
        itemView.context.getString(ProfileStrings.playerPosition11),
        itemView.context.getString(ProfileStrings.playerPosition12),
        itemView.context.getString(ProfileStrings.playerPosition13),
        itemView.context.getString(ProfileStrings.playerPositionHint)
    )

    /**
     * Six labels with the hint at index 5, which validateForm treats as no education level chosen.
     */
    private val coachOptions = arrayListOf(
        itemView.context.getString(ProfileStrings.coachEducation1),
        itemView.context.getString(ProfileStrings.coachEducation2),
        itemView.context.getString(ProfileStrings.coachEducation3),
        itemView.context.getString(ProfileStrings.coachEducation4),
        itemView.context.getString(ProfileStrings.coachEducation5),
        itemView.context.getString(ProfileStrings.coachEducationHint)
    )

    /**
     * With a null profile only the name watcher and the button click are set up, and neither role
     * configuration nor validation runs.
     */
    fun bind(
        profile: UserOnboardingProfile?,
        listener: (EventType, Any, Any?) -> Unit,
    ) {
        profile?.let {
            // The profile is reassigned only when none is bound yet or the user type changed, so
            // rebinding the same type keeps the current switch states. Clearing to null before
            // assigning makes the binding take the new object.
            if (binding.profile == null || binding.profile!!.userType != it.userType) {
                binding.profile = null
                binding.profile = it
                // Unchecking here runs any checked-change listeners already attached from an
                // earlier role, which recolor their rows and write into the newly bound profile.
                clearSwitches()
            }
            (MemberRole.fromValue(it.userType))?.let{
                // Maps PLAYER and COACH to the shared PLAYER_COACH role. Any other MemberRole
                // leaves this let block, so applyRole is skipped and validateForm below runs with
                // the previous role.
                val role = when (it) {
                    MemberRole.AGENT -> AccountRole.AGENT
                    MemberRole.CLUB -> AccountRole.CLUB
                    MemberRole.PLAYER, MemberRole.COACH -> AccountRole.PLAYER_COACH
                    MemberRole.STAFF -> AccountRole.STAFF
                    else -> return@let
                }
                applyRole(role, it)
            }

            // Runs after applyRole so the button state reflects the newly chosen role.
            validateForm()
        }

        // Runs on every bind, so each call adds one more TextWatcher to the same EditText.
        addNameWatcher()

        // Clicks reach this listener only while setFabEnabled(true) has left the button enabled
        // and clickable.
        binding.fab.setOnClickListener{
            listener.invoke(EventType.EVENT_TYPE_NEXT_SCREEN, ScreenId.PROFILE_VIEW_4.value, null)
        }

    }

    /**
     * Only afterTextChanged acts. It copies the typed text into numberFifa and revalidates, and it
     * does so only when userType equals MemberRole.AGENT.ordinal, so the name field feeds the
     * agent rule in validateForm.
     */
    private fun addNameWatcher() {
        binding.editTextName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // binding.profile must be set before any text change, or the !! throws.
                if (binding.profile!!.userType == MemberRole.AGENT.ordinal) {
                    binding.profile!!.numberFifa = s.toString()
                    validateForm()
                }
            }

        })
    }

    /**
     * Indexes 1 to 5 select switchOne to switchFive, and any other index returns without change.
     * The same color resource is used for the label text and, through SRC_IN, as the icon tint, so
     * both turn checked or unchecked together.
     */
    private fun updateSwitchLabelColor(index: Int, isChecked: Boolean) {
        val layout = when (index) {
            1 -> binding.switchOne
            2 -> binding.switchTwo
            3 -> binding.switchThree
            4 -> binding.switchFour
            5 -> binding.switchFive
            else -> return
        }

        val textView = layout.findViewById<TextView>(IdRes.text_view_switch)
        val colorRes = if (isChecked) ColorRes.checked else ColorRes.unchecked
        textView.setTextColor(itemView.context.resources.getColor(colorRes))

        val iconView = layout.findViewById<ImageView>(IdRes.imageViewSwitch)
        iconView.setColorFilter(
            ContextCompat.getColor(itemView.context, colorRes),
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Each row layout holds its own view with id switch1, so findViewById on a row returns that
     * row's switch.
     */
    private fun clearSwitches() {
        binding.switchOne.findViewById<Switch>(IdRes.switch1).isChecked = false
        binding.switchThree.findViewById<Switch>(IdRes.switch1).isChecked = false
        binding.switchTwo.findViewById<Switch>(IdRes.switch1).isChecked = false
        binding.switchFive.findViewById<Switch>(IdRes.switch1).isChecked = false
        binding.switchFour.findViewById<Switch>(IdRes.switch1).isChecked = false
    }

    /**
     * A disabled button is also shown at half opacity and made non-clickable, so its look matches
     * whether clicks get through.
     */
    private fun setFabEnabled(enabled: Boolean) {
        val fab = binding.fab
        fab.isEnabled = enabled
        fab.alpha = if (enabled) 1.0f else 0.5f
        fab.isClickable = enabled
    }

    /**
     * Stops at the first checked row. Hidden rows still count if they were left checked.
     */
    private fun isAnySwitchChecked(): Boolean {
        return binding.switchOne.findViewById<Switch>(IdRes.switch1).isChecked ||
                binding.switchTwo.findViewById<Switch>(IdRes.switch1).isChecked ||
                binding.switchThree.findViewById<Switch>(IdRes.switch1).isChecked ||
                binding.switchFour.findViewById<Switch>(IdRes.switch1).isChecked ||
                binding.switchFive.findViewById<Switch>(IdRes.switch1).isChecked
    }

    /**
     * setOnCheckedChangeListener replaces the previous listener on each Switch, so repeated role
     * changes leave one listener per switch, tied to the memberRole passed here.
     */
    private fun bindSwitchListeners(memberRole: MemberRole) {
        binding.switchOne.findViewById<Switch>(IdRes.switch1).setOnCheckedChangeListener { _, isChecked ->
            updateSwitchLabelColor(1, isChecked)
            // For PLAYER, COACH and STAFF, rows one to three act as a radio group. Checking one
            // writes its ContractStatus and unchecks the other two, whose own listeners then run
            // with false. Unchecking writes nothing, so jobSituation keeps the last value and
            // validateForm needs isAnySwitchChecked to notice that none is selected.
            when (memberRole) {
                MemberRole.PLAYER, MemberRole.COACH, MemberRole.STAFF -> if (isChecked) {
                    binding.profile!!.jobSituation = ContractStatus.AVAILABLE.value
                    binding.switchTwo.findViewById<Switch>(IdRes.switch1).isChecked = false
                    binding.switchThree.findViewById<Switch>(IdRes.switch1).isChecked = false
                }

                // For CLUB every row is an independent flag. Row one writes 1 or 0 at
                // economyConditions[0], and rows two to five use indexes 1 to 4.
                MemberRole.CLUB -> {
                    binding.profile!!.economyConditions[0] = if (isChecked) {
                        1
                    } else {
                        0
                    }
                }

                else -> return@setOnCheckedChangeListener
            }

            validateForm()

        }

        // Checking row two sets FREE_NEGOTIATE. Rows one and three are unchecked and recolored
        // explicitly as well as by their own listeners.
        binding.switchTwo.findViewById<Switch>(IdRes.switch1).setOnCheckedChangeListener { _, isChecked ->
            updateSwitchLabelColor(2, isChecked)
            when (memberRole) {
                MemberRole.PLAYER, MemberRole.COACH, MemberRole.STAFF -> if (isChecked) {
                    binding.profile!!.jobSituation = ContractStatus.FREE_NEGOTIATE.value
                    binding.switchOne.findViewById<Switch>(IdRes.switch1).isChecked = false
                    updateSwitchLabelColor(1, false)
                    binding.switchThree.findViewById<Switch>(IdRes.switch1).isChecked = false
                    updateSwitchLabelColor(3, false)
                }

                MemberRole.CLUB -> binding.profile!!.economyConditions[1] = if (isChecked) {
                    1
                } else {
                    0
                }

                else -> return@setOnCheckedChangeListener
            }

            validateForm()

        }

        // Checking row three sets NO_AVAILABLE, the third choice of the job-situation group.
        binding.switchThree.findViewById<Switch>(IdRes.switch1).setOnCheckedChangeListener { _, isChecked ->
            updateSwitchLabelColor(3, isChecked)
            when (memberRole) {
                MemberRole.PLAYER, MemberRole.COACH, MemberRole.STAFF -> if (isChecked) {
                    binding.profile!!.jobSituation = ContractStatus.NO_AVAILABLE.value
                    binding.switchTwo.findViewById<Switch>(IdRes.switch1).isChecked = false
                    updateSwitchLabelColor(2, false)
                    binding.switchOne.findViewById<Switch>(IdRes.switch1).isChecked = false
                    updateSwitchLabelColor(1, false)
                }

                MemberRole.CLUB -> {
                    binding.profile!!.economyConditions[2] = if (isChecked) {
                        1
                    } else {
                        0
                    }
                }

                else -> return@setOnCheckedChangeListener
            }

            validateForm()
        }

        // Rows four and five exist only for CLUB. For other roles they just recolor and never
        // revalidate.
        binding.switchFour.findViewById<Switch>(IdRes.switch1).setOnCheckedChangeListener { _, isChecked ->
            updateSwitchLabelColor(4, isChecked)
            when (memberRole) {
                MemberRole.CLUB -> {
                    binding.profile!!.economyConditions[3] = if (isChecked) {
                        1
                    } else {
                        0
                    }
                    validateForm()
                }

                else -> Unit
            }
        }

        binding.switchFive.findViewById<Switch>(IdRes.switch1).setOnCheckedChangeListener { _, isChecked ->
            updateSwitchLabelColor(5, isChecked)
            when (memberRole) {
                MemberRole.CLUB -> {
                    binding.profile!!.economyConditions[4] = if (isChecked) {
                        1
                    } else {
                        0
                    }
                    validateForm()
                }

                else -> Unit
            }
        }
    }


    /**
     * When visible, shows the header and the spinner, gives the spinner a fresh HintArrayAdapter
     * over list, preselects the last entry and attaches the selection listener. When hidden, both
     * views are set to GONE and the spinner's adapter and listener stay as they were.
     */
    private fun configureSpinner(
        list: ArrayList<String>,
        label: String,
        isVisible: Boolean
    ) {
        if (isVisible) {
            binding.spinnerDropDown.visibility = View.VISIBLE
            binding.textViewHeaderSpinner.visibility = View.VISIBLE
            binding.textViewHeaderSpinner.text = label
            val adapter: ArrayAdapter<String> =
                HintArrayAdapter(itemView.context, list, android.R.layout.simple_spinner_item)
            adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item
            )

            binding.spinnerDropDown.findViewById<AppCompatSpinner>(IdRes.spinner).adapter = adapter
            // the last entry is the placeholder
            binding.spinnerDropDown.findViewById<AppCompatSpinner>(IdRes.spinner).setSelection(list.size - 1)
            // The listener is attached after setSelection, and each selection is written into the
            // profile before validateForm checks it.
            binding.spinnerDropDown.findViewById<AppCompatSpinner>(IdRes.spinner).onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // For a player the index goes to position and for a coach to
                        // educationLevel. For example, picking the fifth label stores 4. Other
                        // user types store nothing but still revalidate.
                        if (binding.profile!!.userType == MemberRole.PLAYER.value) {
                            binding.profile!!.position = position
                        } else if (binding.profile!!.userType == MemberRole.COACH.value) {
                            binding.profile!!.educationLevel = position
                        }
                        validateForm()

                    }

                    // Leaving the selection untouched keeps the last stored index.
                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }
                }
        } else {
            binding.spinnerDropDown.visibility = View.GONE
            binding.textViewHeaderSpinner.visibility = View.GONE
        }
    }

    /**
     * With isVisible true, CLUB shows only the header text and hides the input. AGENT shows both
     * with the given hint and adds another name watcher. Any other role shows both views without
     * setting their text. Every call with isVisible false passes null and 0 resources, which are
     * unused on that path.
     */
    private fun configureNameField(
        memberRole: MemberRole?,
        headerRes: Int,
        hintRes: Int,
        isVisible: Boolean,
    ) {
        if (isVisible) {
            binding.textViewHeader.visibility = View.VISIBLE
            binding.editTextName.visibility = View.VISIBLE
            when (memberRole) {
                MemberRole.CLUB -> {
                    binding.textViewHeader.text = itemView.context.getString(headerRes)
                    binding.editTextName.visibility = View.GONE
                }

                MemberRole.AGENT -> {
                    addNameWatcher()
                    binding.textViewHeader.text = itemView.context.getString(headerRes)
                    binding.editTextName.hint = itemView.context.getString(hintRes)
                }

                else -> Unit
            }
        } else {
            binding.textViewHeader.visibility = View.GONE
            binding.editTextName.visibility = View.GONE
        }
    }

    /**
     * All switch icons are hidden first, so only the CLUB branch shows them again with its economy
     * drawables. label is used only as the CLUB header; the job-situation roles always use
     * jobSituationHeader.
     */
    private fun configureSwitchLabels(
        label: String,
        memberRole: MemberRole?,
    ) {
        // hide all switch icons
        val switches =
            listOf(
                binding.switchOne,
                binding.switchTwo,
                binding.switchThree,
                binding.switchFour,
                binding.switchFive
            )
        switches.forEach {
            it.findViewById<ImageView>(IdRes.imageViewSwitch).visibility = View.GONE
        }

        when (memberRole) {
            // STAFF shares the three job-situation rows with PLAYER and COACH. Rows four and five
            // are hidden, so only indexes 1 to 3 can be checked by the user.
            MemberRole.PLAYER, MemberRole.COACH, MemberRole.STAFF -> {
                binding.textViewHeaderTwo.visibility = View.VISIBLE
                binding.switchOne.visibility = View.VISIBLE
                binding.switchThree.visibility = View.VISIBLE
                binding.switchTwo.visibility = View.VISIBLE
                binding.textViewHeaderTwo.text = itemView.context.getString(ProfileStrings.jobSituationHeader)
                binding.switchOne.findViewById<TextView>(IdRes.text_view_switch).text =
                    itemView.context.getString(ProfileStrings.jobAvailable)
                binding.switchTwo.findViewById<TextView>(IdRes.text_view_switch).text =
                    itemView.context.getString(ProfileStrings.jobFreeNegotiate)
                binding.switchThree.findViewById<TextView>(IdRes.text_view_switch).text =
                    itemView.context.getString(ProfileStrings.jobNotAvailable)
                binding.switchFour.visibility = View.GONE
                binding.switchFive.visibility = View.GONE
                // Listeners are bound only for roles that show switches. AGENT and unknown roles
                // keep whatever listeners were attached earlier.
                bindSwitchListeners(memberRole)
            }

            // Agents see no switches, so their validation depends only on the name field.
            MemberRole.AGENT -> {
                binding.textViewHeaderTwo.visibility = View.GONE
                binding.switchOne.visibility = View.GONE
                binding.switchThree.visibility = View.GONE
                binding.switchTwo.visibility = View.GONE
                binding.switchFive.visibility = View.GONE
                binding.switchFour.visibility = View.GONE
            }

            // Clubs see all five rows with labels and icons, matching the five slots of
            // economyConditions written by the listeners.
            MemberRole.CLUB -> {
                binding.textViewHeaderTwo.visibility = View.VISIBLE
                binding.switchOne.visibility = View.VISIBLE
                binding.switchThree.visibility = View.VISIBLE
                binding.switchTwo.visibility = View.VISIBLE
                binding.switchFive.visibility = View.VISIBLE
                binding.switchFour.visibility = View.VISIBLE
                binding.textViewHeaderTwo.text = label
                binding.switchOne.findViewById<TextView>(IdRes.text_view_switch).text =
                    itemView.context.getString(ProfileStrings.economyCondition1)

                binding.switchTwo.findViewById<TextView>(IdRes.text_view_switch).text =
                    itemView.context.getString(ProfileStrings.economyCondition2)
                binding.switchThree.findViewById<TextView>(IdRes.text_view_switch).text =
                    itemView.context.getString(ProfileStrings.economyCondition3)
                binding.switchFour.findViewById<TextView>(IdRes.text_view_switch).text =
                    itemView.context.getString(ProfileStrings.economyCondition4)
                binding.switchFive.findViewById<TextView>(IdRes.text_view_switch).text =
                    itemView.context.getString(ProfileStrings.economyCondition5)

                binding.switchOne.findViewById<ImageView>(IdRes.imageViewSwitch).visibility = View.VISIBLE
                binding.switchOne.findViewById<ImageView>(IdRes.imageViewSwitch).setImageResource(
                    DrawableRes.economyIcon1
                )

                binding.switchTwo.findViewById<ImageView>(IdRes.imageViewSwitch).visibility = View.VISIBLE
                binding.switchTwo.findViewById<ImageView>(IdRes.imageViewSwitch).setImageResource(
                    DrawableRes.economyIcon2
                )

                binding.switchThree.findViewById<ImageView>(IdRes.imageViewSwitch).visibility = View.VISIBLE
                binding.switchThree.findViewById<ImageView>(IdRes.imageViewSwitch).setImageResource(
                    DrawableRes.economyIcon3
                )

                binding.switchFour.findViewById<ImageView>(IdRes.imageViewSwitch).visibility = View.VISIBLE
                binding.switchFour.findViewById<ImageView>(IdRes.imageViewSwitch).setImageResource(
                    DrawableRes.economyIcon4
                )

                binding.switchFive.findViewById<ImageView>(IdRes.imageViewSwitch).visibility = View.VISIBLE
                binding.switchFive.findViewById<ImageView>(IdRes.imageViewSwitch).setImageResource(
                    DrawableRes.economyIcon5
                )
                bindSwitchListeners(memberRole)

            }

            else -> Unit
        }
    }

    /**
     * Stores role before configuring views, because the listeners and validateForm attached below
     * read it.
     */
    private fun applyRole(role: AccountRole, memberRole: MemberRole?) {
        this.role = role
        when (role) {

            AccountRole.PLAYER_COACH -> {
                val label: String
                val options: ArrayList<String>
                // The switch label passed here is ignored for player and coach roles. The same
                // title string becomes the spinner header.
                when (memberRole) {
                    MemberRole.PLAYER -> {
                        configureNameField(
                            null, 0, 0, false
                        )
                        val labelTwo = itemView.context.getString(ProfileStrings.surveyTitlePlayer)
                        configureSwitchLabels(labelTwo, memberRole)
                        label = itemView.context.getString(ProfileStrings.surveyTitlePlayer)
                        options = playerOptions
                    }

                    MemberRole.COACH -> {
                        configureNameField(
                            null, 0, 0, false
                        )
                        val labelTwo = itemView.context.getString(ProfileStrings.surveyTitleCoach)
                        configureSwitchLabels(labelTwo, memberRole)
                        label = itemView.context.getString(ProfileStrings.surveyTitleCoach)
                        options = coachOptions
                    }

                    else -> return
                }

                // Shows the spinner preset to the placeholder, so the button stays disabled until
                // a real option is picked.
                configureSpinner(
                    options,
                    label,
                    true
                )
            }

            // Staff gets only the job-situation switches. The name field and the spinner are
            // hidden.
            AccountRole.STAFF -> {
                configureNameField(
                    null, 0, 0, false
                )
                configureSwitchLabels("", memberRole)
                configureSpinner(
                    arrayListOf(),
                    "",
                    false
                )

            }

            // Clubs get a header with no input, no spinner and the five economy switches.
            AccountRole.CLUB -> {
                configureNameField(
                    memberRole,
                    headerRes = ProfileStrings.clubHeader,
                    hintRes = ProfileStrings.clubHeader,
                    isVisible = true
                )

                configureSpinner(
                    arrayListOf(),
                    "",
                    false
                )
                configureSwitchLabels("", memberRole)
            }

            // Agents get the name input and no switches or spinner. Validation runs at once, so
            // the button reflects numberFifa as it stands.
            AccountRole.AGENT -> {
                configureNameField(
                    memberRole,
                    headerRes = ProfileStrings.agentHeader,
                    hintRes = ProfileStrings.agentHint,
                    isVisible = true
                )

                configureSwitchLabels("", memberRole)
                configureSpinner(
                    arrayListOf(),
                    "",
                    false
                )
                validateForm()
            }
        }
    }

    /**
     * Each branch ends in exactly one setFabEnabled call. Fields read with !! must be non-null for
     * the current role, or a NullPointerException is thrown.
     */
    private fun validateForm() {
        when (role) {
            AccountRole.PLAYER_COACH -> {
                // the last spinner option is the placeholder and does not count as a choice
                val isValidSpinner = when (binding.profile!!.userType) {
                    // For a player, position 13 (the hint) or a negative value fails and position
                    // 4 passes. Any user type other than PLAYER falls to the coach check on
                    // educationLevel.
                    MemberRole.PLAYER.value -> (binding.profile!!.position!! >= 0 && binding.profile!!.position != playerOptions.size - 1)
                    else -> (binding.profile!!.educationLevel!! >= 0 && binding.profile!!.educationLevel != coachOptions.size - 1)
                }
                // Needs a real spinner choice, a non-negative jobSituation and a checked row,
                // because unchecking a job row leaves jobSituation set.
                if (isValidSpinner && binding.profile!!.jobSituation!! >= 0 && isAnySwitchChecked()) {
                    setFabEnabled(true)
                } else setFabEnabled(false)
            }

            AccountRole.AGENT -> {
                // Enabled once the text copied by the name watcher is non-empty.
                if (binding.profile!!.numberFifa!!.isNotEmpty()) {
                    setFabEnabled(true)
                } else setFabEnabled(false)
            }

            AccountRole.STAFF -> {
                // Same switch rule as players and coaches, with no spinner to check.
                if (binding.profile!!.jobSituation!! >= 0 && isAnySwitchChecked()) {
                    setFabEnabled(true)
                } else setFabEnabled(false)
            }

            AccountRole.CLUB -> {
                // Enabled as soon as any flag is positive. For example, [0, 0, 1, 0, 0] enables
                // the button at index 2 and returns. All zeros, or an empty list, disables it.
                for (value in binding.profile!!.economyConditions) {
                    if (value > 0) {
                        setFabEnabled(true)
                        return
                    }
                }
                setFabEnabled(false)
            }
        }

    }
}
