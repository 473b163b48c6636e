/*
 * Builds and drives one onboarding profile form inside a list adapter: a free-text header plus two
 * linked dropdowns whose visibility, contents and saved fields depend on the member role in the
 * bound UserOnboardingProfile. bind stores the profile in the data binding, maps the role to a
 * FormLevel and lets setMode show the matching widgets. The dropdown and text listeners write each
 * choice back into that same profile object and then call updateFabState, which enables the
 * next-screen button only when the current mode's required fields are filled. Picking a category
 * rebuilds the second dropdown with a division label list and its matching id list.
 */
package app.profile.ui

import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatSpinner
import androidx.databinding.DataBindingUtil
import app.binding.CalendarFormBinding
import app.codes.TeamCategory
import app.codes.MemberRole
import app.status.ui.IdRes
import app.status.ui.LayoutRes
import app.status.ui.ProfileStrings
import app.ui.helpers.HintArrayAdapter
import events.EventType
import events.ScreenId
import profile.FormLevel
import profile.ProfileAdapter
import user.onboarding.model.UserOnboardingProfile

/**
 * The default binding is inflated with attachToRoot false, so the parent only supplies context and
 * layout params and the adapter decides when the row is attached.
 */
class SurveyFormHolder(
    parent: ViewGroup,
    private val binding: CalendarFormBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            LayoutRes.calendar_form,
            parent,
            false
        )
) : ProfileAdapter.ProfileViewHolder(binding.root) {

    /**
     * The hint string is kept last on purpose: setupFirstSpinner selects index keys.size - 1, so
     * with these five entries position 4 is the placeholder and positions 0..3 are real
     * categories.
     */
    private val categoryLabels: ArrayList<String> = arrayListOf(
        itemView.context.getString(ProfileStrings.categoryOption0),
        itemView.context.getString(ProfileStrings.categoryOption1),
        itemView.context.getString(ProfileStrings.categoryOption2),
        itemView.context.getString(ProfileStrings.categoryOption3),
        itemView.context.getString(ProfileStrings.categoryHint),
    )
    /**
     * Division labels for the first band; position i maps to baseDivisionIds[i], so position 5,
     * the hint, maps to 999.
     */
    private val baseDivisionLabels: ArrayList<String> = arrayListOf(
        itemView.context.getString(ProfileStrings.divisionOption0),
        itemView.context.getString(ProfileStrings.divisionOption1),
        itemView.context.getString(ProfileStrings.divisionOption2),
        itemView.context.getString(ProfileStrings.divisionOption3),
        itemView.context.getString(ProfileStrings.divisionOption4),
        itemView.context.getString(ProfileStrings.divisionHint),
    )

    // 999 is the id of the placeholder entry at the end of each division list
    private val baseDivisionIds: ArrayList<Int> = arrayListOf(
        0,
        1,
        2,
        3,
        4,
        999,
    )
    /**
     * Second band of division labels, shown after a U14 category is picked; like the other
     * division lists it ends with the shared division hint.
     */
    private val juvenileDivisionLabels: ArrayList<String> = arrayListOf(
        itemView.context.getString(ProfileStrings.divisionOption5),
        itemView.context.getString(ProfileStrings.divisionOption6),
        itemView.context.getString(ProfileStrings.divisionOption7),
        itemView.context.getString(ProfileStrings.divisionOption8),
        itemView.context.getString(ProfileStrings.divisionOption9),
        itemView.context.getString(ProfileStrings.divisionHint),
    )
    /**
     * Ids 5..9 follow the order of `juvenileDivisionLabels`.
     */
    private val juvenileDivisionIds: ArrayList<Int> = arrayListOf(
        5,
        6,
        7,
        8,
        9,
        999,
    )

    /**
     * There are nine divisions plus the hint. This list must stay the same length as
     * `seniorDivisionIds`.
     */
    private val seniorDivisionLabels: ArrayList<String> = arrayListOf(
        itemView.context.getString(ProfileStrings.divisionOption10),
        itemView.context.getString(ProfileStrings.divisionOption11),
        itemView.context.getString(ProfileStrings.divisionOption12),
        itemView.context.getString(ProfileStrings.divisionOption13),
        itemView.context.getString(ProfileStrings.divisionOption14),
        itemView.context.getString(ProfileStrings.divisionOption15),
        itemView.context.getString(ProfileStrings.divisionOption16),
        itemView.context.getString(ProfileStrings.divisionOption17),
        itemView.context.getString(ProfileStrings.divisionOption18),
        itemView.context.getString(ProfileStrings.divisionHint),
    )
    /**
     * Ids 10..18 follow the order of `seniorDivisionLabels`, and 999 sits at the hint's position.
     */
    private val seniorDivisionIds: ArrayList<Int> = arrayListOf(
        10,
        11,
        12,
        13,
        14,
        15,
        16,
        17,
        18,
        999,
    )

    /**
     * Job positions offered to the STAFF role; with fourteen options plus the hint, updateFabState
     * accepts only jobPosition 0..13 and treats 14 (the hint) as no choice.
     */
    private val jobPositionLabels: ArrayList<String> = arrayListOf(
        itemView.context.getString(ProfileStrings.jobPositionOption0),
        itemView.context.getString(ProfileStrings.jobPositionOption1),
        itemView.context.getString(ProfileStrings.jobPositionOption2),
        itemView.context.getString(ProfileStrings.jobPositionOption3),
        itemView.context.getString(ProfileStrings.jobPositionOption4),
        itemView.context.getString(ProfileStrings.jobPositionOption5),
        itemView.context.getString(ProfileStrings.jobPositionOption6),
        itemView.context.getString(ProfileStrings.jobPositionOption7),
        itemView.context.getString(ProfileStrings.jobPositionOption8),
        itemView.context.getString(ProfileStrings.jobPositionOption9),
        itemView.context.getString(ProfileStrings.jobPositionOption10),
        itemView.context.getString(ProfileStrings.jobPositionOption11),
        itemView.context.getString(ProfileStrings.jobPositionOption12),
        itemView.context.getString(ProfileStrings.jobPositionOption13),
        itemView.context.getString(ProfileStrings.jobPositionHint),
    )
    /**
     * Shared by setMode and updateFabState: setMode records the level here, and every later FAB
     * check decides which fields to require from it.
     */
    private var currentMode: FormLevel = FormLevel.ALL

    /**
     * Wires the FAB to report a next-screen event and attaches handlers to the more-info button
     * inside relaticeMoreInfo; bind calls this on every bind.
     */
    private fun bindClickListeners(listener: (EventType, Any?, Any?) -> Unit) {
        binding.fab.setOnClickListener(NextScreenClickListener(listener))
        binding.relaticeMoreInfo.findViewById<Button>(IdRes.moreInfoButton)
            .setOnClickListener(WebViewClickListener(listener))
        binding.relaticeMoreInfo.findViewById<Button>(IdRes.moreInfoButton).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    // NEW_TASK is set because the intent is started from the item view's context,
                    // which need not be an Activity context.
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        data = Uri.parse("https://www.clubportal.example/categor%C3%ADas-y-divisiones")
                    }
                    itemView.context.startActivity(intent)
                }
            }
        )
    }

    /**
     * Maps the profile's role to a form level: PLAYER gets SMALL, COACH and AGENT get MEDIUM,
     * STAFF and CLUB get ALL; any other role value leaves the form and currentMode untouched.
     */
    private fun setModeFromType(userOnboardingData: UserOnboardingProfile) {
        when (MemberRole.fromValue(userOnboardingData.userType)) {
            MemberRole.PLAYER -> setMode(FormLevel.SMALL)
            MemberRole.COACH -> setMode(FormLevel.MEDIUM)
            MemberRole.STAFF -> setMode(FormLevel.ALL)
            MemberRole.AGENT -> setMode(FormLevel.MEDIUM)
            MemberRole.CLUB -> setMode(FormLevel.ALL)
            else -> {
            }
        }
    }

    /**
     * Disabling sets enabled and clickable to false and halves the alpha, so the button both
     * ignores taps and looks greyed out.
     */
    private fun setFabEnabled(enabled: Boolean) {
        binding.fab.setEnabled(enabled)
        if (enabled) {
            binding.fab.setAlpha(1f)
            binding.fab.setClickable(true)
        } else {
            binding.fab.setAlpha(0.5f)
            binding.fab.setClickable(false)
        }
    }

    /**
     * Shows the category dropdown and a greyed, non-selectable division dropdown filled with the
     * first band's labels; no ids are passed, so a division listener built here never writes a
     * division.
     */
    private fun showCategorySpinners() {
        setupFirstSpinner(
            categoryLabels,
            itemView.context.getString(ProfileStrings.categoryTitle)
        )
        setSecondSpinnerEnabled(
            false, baseDivisionLabels,
            itemView.context.getString(ProfileStrings.divisionTitle)
        )
    }

    /**
     * With enabled false the dropdown and its header are hidden and keys and value are ignored;
     * otherwise the adapter is rebuilt from keys and a new selection listener replaces the old
     * one.
     */
    private fun setupFirstSpinner(
        keys: ArrayList<String> = arrayListOf(),
        value: String = "",
        enabled: Boolean = true
    ) {
        if (enabled) {
            binding.spinnerDropDownOne.visibility = View.VISIBLE
            binding.textViewHeaderSpinnerOne.visibility = View.VISIBLE
            binding.textViewHeaderSpinnerOne.text = value
            val dataAdapter = HintArrayAdapter(
                itemView.context,
                keys,
                android.R.layout.simple_spinner_item
            )
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerDropDownOne.findViewById<AppCompatSpinner>(IdRes.spinner).adapter = dataAdapter
            // The last entry is the placeholder, so it starts selected
            binding.spinnerDropDownOne.findViewById<AppCompatSpinner>(IdRes.spinner).setSelection(keys.size - 1)
            // The listener is attached after setSelection, and the selected position is written
            // into the bound profile; which field it lands in depends on userType.
            binding.spinnerDropDownOne.findViewById<Spinner>(IdRes.spinner).onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        pos: Int,
                        id: Long
                    ) {
                        // The viewModel must already be set by bind before any selection event, or
                        // the !! throws.
                        binding.viewModel!!.let { userOnboardingData ->
                            when (userOnboardingData.userType) {
                                MemberRole.PLAYER.value -> {
                                    // Position is stored directly as the category value, so
                                    // TeamCategory.fromValue(pos) ties category codes to label
                                    // order in categoryLabels.
                                    userOnboardingData.category = pos
                                    when (TeamCategory.fromValue(pos)) {
                                        TeamCategory.U10 -> {
                                            // Each label list goes with the id list of its division band:
                                            // `baseDivisionLabels` goes with `baseDivisionIds`,
                                            // `juvenileDivisionLabels` with `juvenileDivisionIds`, and
                                            // `seniorDivisionLabels` with `seniorDivisionIds`.
                                            setSecondSpinnerEnabled(
                                                true,
                                                baseDivisionLabels,
                                                ids = baseDivisionIds
                                            )
                                        }

                                        TeamCategory.U14 -> {
                                            setSecondSpinnerEnabled(
                                                true,
                                                juvenileDivisionLabels,
                                                ids = juvenileDivisionIds
                                            )
                                        }

                                        TeamCategory.S -> {
                                            setSecondSpinnerEnabled(
                                                true,
                                                seniorDivisionLabels,
                                                ids = seniorDivisionIds
                                            )
                                        }

                                        // The CLUB category needs no division, so the second
                                        // dropdown is rebuilt empty and greyed out.
                                        TeamCategory.CLUB -> {
                                            setSecondSpinnerEnabled(false)
                                        }

                                        else -> {}
                                    }
                                }

                                // Same category-to-division mapping as for PLAYER; COACH reaches
                                // this listener only if the first dropdown was built while that
                                // role was bound.
                                MemberRole.COACH.value -> {
                                    userOnboardingData.category = pos
                                    when (TeamCategory.fromValue(pos)) {
                                        TeamCategory.U10 -> {
                                            setSecondSpinnerEnabled(
                                                true, baseDivisionLabels,
                                                ids = baseDivisionIds
                                            )
                                        }

                                        TeamCategory.U14 -> {
                                            setSecondSpinnerEnabled(
                                                true, juvenileDivisionLabels,
                                                ids = juvenileDivisionIds
                                            )
                                        }

                                        TeamCategory.S -> {
                                            setSecondSpinnerEnabled(
                                                true,
                                                seniorDivisionLabels,
                                                ids = seniorDivisionIds
                                            )
                                        }

                                        TeamCategory.CLUB -> {
                                            setSecondSpinnerEnabled(false)
                                        }

                                        else -> {}
                                    }
                                }

                                MemberRole.STAFF.value -> {
                                    // For STAFF the first dropdown lists job positions, so the
                                    // position is stored as jobPosition instead of a category.
                                    userOnboardingData.jobPosition = pos
                                }

                                MemberRole.CLUB.value -> {
                                    userOnboardingData.category = pos
                                    when (TeamCategory.fromValue(pos)) {
                                        TeamCategory.U10 -> {
                                            setSecondSpinnerEnabled(
                                                true, baseDivisionLabels,
                                                ids = baseDivisionIds
                                            )
                                        }

                                        TeamCategory.U14 -> {
                                            setSecondSpinnerEnabled(
                                                true, juvenileDivisionLabels,
                                                ids = juvenileDivisionIds
                                            )
                                        }

                                        TeamCategory.S -> {
                                            setSecondSpinnerEnabled(
                                                true,
                                                seniorDivisionLabels,
                                                ids = seniorDivisionIds
                                            )
                                        }

                                        TeamCategory.CLUB -> {
                                            setSecondSpinnerEnabled(false)
                                        }

                                        else -> {}
                                    }
                                }

                                else -> {
                                    userOnboardingData.jobPosition = pos
                                }
                            }
                        }
                        // Picking the placeholder still writes its position into the profile, but
                        // the FAB is only rechecked for real choices.
                        if (pos != keys.size - 1) {
                            updateFabState()
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {}
                }
        } else {
            binding.spinnerDropDownOne.visibility = View.GONE
            binding.textViewHeaderSpinnerOne.visibility = View.GONE
        }
    }

    /**
     * title and hint are string resource ids; their 0 defaults are only safe when enabled is
     * false, because getString runs only on the enabled path.
     */
    private fun setupTextHeader(title: Int = 0, hint: Int = 0, enabled: Boolean = true) {
        if (enabled) {
            // A new text watcher is registered each time the header is shown, before the header
            // becomes visible.
            addHeaderTextWatcher()
            binding.textViewHeader.visibility = View.VISIBLE
            binding.editTextHeader.visibility = View.VISIBLE
            binding.textViewHeader.text = itemView.context.getString(title)
            binding.editTextHeader.hint = itemView.context.getString(hint)
        } else {
            binding.textViewHeader.visibility = View.GONE
            binding.editTextHeader.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the division dropdown from keys with its header fixed to the division title; ids
     * must line up with keys index by index, since the listener reads ids[pos].
     */
    private fun setupSecondSpinner(
        keys: ArrayList<String> = arrayListOf(),
        enabled: Boolean = true,
        ids: ArrayList<Int> = arrayListOf()
    ) {
        if (enabled) {
            binding.spinnerDropDownTwo.visibility = View.VISIBLE
            binding.textViewHeaderSpinnerTwo.visibility = View.VISIBLE
            binding.textViewHeaderSpinnerTwo.text = itemView.context.getString(ProfileStrings.divisionTitle)
            val dataAdapter = HintArrayAdapter(
                itemView.context,
                keys,
                android.R.layout.simple_spinner_item
            )
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerDropDownTwo.findViewById<AppCompatSpinner>(IdRes.spinner).adapter = dataAdapter
            binding.spinnerDropDownTwo.findViewById<AppCompatSpinner>(IdRes.spinner).setSelection(keys.size - 1)
            binding.spinnerDropDownTwo.findViewById<Spinner>(IdRes.spinner).onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        pos: Int,
                        id: Long
                    ) {
                        binding.viewModel!!.let { userOnboardingData ->
                            when (userOnboardingData.userType) {
                                MemberRole.PLAYER.value, MemberRole.COACH.value, MemberRole.CLUB.value -> {
                                    // An empty ids list, as built by showCategorySpinners, means
                                    // no division is saved; otherwise juvenile position 2 saves
                                    // division 7 and the hint position 5 saves 999.
                                    if (ids.isNotEmpty()) {
                                        userOnboardingData.division = ids[pos]
                                    }
                                }

                                else -> {
                                }
                            }
                        }
                        // As in the first dropdown, the placeholder position does not trigger a
                        // FAB recheck.
                        if (pos != keys.size - 1) {
                            updateFabState()
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {}
                }
        } else {
            binding.spinnerDropDownTwo.visibility = View.GONE
            binding.textViewHeaderSpinnerTwo.visibility = View.GONE
        }
    }

    /**
     * Always rebuilds and shows the second dropdown, then enables or greys it; with enabled false
     * and no keys the dropdown is visible but empty and cannot be opened.
     */
    private fun setSecondSpinnerEnabled(
        enabled: Boolean,
        keys: ArrayList<String> = arrayListOf(),
        value: String = "",
        ids: ArrayList<Int> = arrayListOf()
    ) {
        setupSecondSpinner(keys, true, ids)
        if (enabled) {
            binding.spinnerDropDownTwo.alpha = 1f
            binding.spinnerDropDownTwo.findViewById<AppCompatSpinner>(IdRes.spinner).isEnabled = true
        } else {
            binding.spinnerDropDownTwo.alpha = 0.5f
            binding.spinnerDropDownTwo.findViewById<AppCompatSpinner>(IdRes.spinner).isEnabled = false
        }
    }

    /**
     * currentMode is updated before any widget is changed, so the updateFabState call at the end
     * judges the form by the new level.
     */
    private fun setMode(mode: FormLevel) {
        currentMode = mode
        when (mode) {
            FormLevel.SMALL -> {
                binding.relaticeMoreInfo.visibility = View.VISIBLE
                setupTextHeader(ProfileStrings.headerTitle, ProfileStrings.headerHint)
                showCategorySpinners()
            }

            FormLevel.ALL -> {
                binding.relaticeMoreInfo.visibility = View.VISIBLE
                // ALL is reached for STAFF and CLUB through setModeFromType; for any other role
                // here only the more-info block is shown and the rest of the form stays as it was.
                val userOnboardingData = binding.viewModel
                when (userOnboardingData!!.userType) {
                    MemberRole.STAFF.value -> {
                        setupTextHeader(ProfileStrings.headerTitle, ProfileStrings.headerHint)
                        setupFirstSpinner(
                            jobPositionLabels,
                            itemView.context.getString(ProfileStrings.jobPositionTitle)
                        )
                        // STAFF has no division, so the second dropdown is hidden rather than
                        // greyed out.
                        setupSecondSpinner(enabled = false)
                    }

                    MemberRole.CLUB.value -> {
                        setupTextHeader(enabled = false)
                        showCategorySpinners()
                    }
                }
            }

            // MEDIUM shows only the short text header, and returns early, so the FAB is not
            // rechecked here; it is updated only when the header text changes or when bind
            // rechecks it.
            FormLevel.MEDIUM -> {
                binding.relaticeMoreInfo.visibility = View.GONE
                setupFirstSpinner(enabled = false)
                setupSecondSpinner(enabled = false)
                setupTextHeader(ProfileStrings.shortHeaderTitle, ProfileStrings.shortHeaderHint)
                return
            }

            else -> return
        }
        updateFabState()
    }

    /**
     * Computes whether the next-screen button may be pressed from currentMode and the bound
     * profile; fields read with !! must be non-null for the active role.
     */
    private fun updateFabState() {
        when (currentMode) {
            FormLevel.ALL -> {
                binding.viewModel!!.let { userOnboardingData ->
                    when (userOnboardingData.userType) {
                        MemberRole.STAFF.value -> {
                            // Example: with a non-empty header and jobPosition 3 the FAB is
                            // enabled, while jobPosition 14 (the hint) or an empty header disables
                            // it.
                            if (binding.editTextHeader.length()
                                    .toInt() > 0 && userOnboardingData.jobPosition!! > -1 && userOnboardingData.jobPosition!! < jobPositionLabels.size - 1
                            ) {
                                setFabEnabled(true)
                            } else {
                                setFabEnabled(false)
                            }
                        }

                        MemberRole.CLUB.value -> {
                            // Enabled when a category and a real division are chosen, division 999
                            // being the hint, or when the category equals TeamCategory.A.value,
                            // which needs no division.
                            if (userOnboardingData.category!! > -1 && userOnboardingData.division!! > -1 &&
                                userOnboardingData.division!! != 999
                            ) {
                                setFabEnabled(true)
                            } else if (userOnboardingData.category!! > -1 && userOnboardingData.category!! == TeamCategory.A.value) {
                                setFabEnabled(true)
                            } else {
                                setFabEnabled(false)
                            }
                        }

                        else -> {
                            // Roles other than STAFF and CLUB under ALL use the same category and
                            // division rule as CLUB.
                            if (userOnboardingData.category!! > -1 && userOnboardingData.division!! > -1 &&
                                userOnboardingData.division!! != 999
                            ) {
                                setFabEnabled(true)
                            } else if (userOnboardingData.category!! > -1 && userOnboardingData.category!! == TeamCategory.A.value) {
                                setFabEnabled(true)
                            } else {
                                setFabEnabled(false)
                            }
                        }
                    }
                }
            }

            // SMALL uses the same rule, so a PLAYER with category 1 and division 7 can continue,
            // while division 999 blocks the button unless the category is TeamCategory.A.
            FormLevel.SMALL -> {
                binding.viewModel!!.let { userOnboardingData ->
                    if (userOnboardingData.category!! > -1 && userOnboardingData.division!! > -1 &&
                        userOnboardingData.division!! != 999
                    ) {
                        setFabEnabled(true)
                    } else if (userOnboardingData.category!! > -1 && userOnboardingData.category!! == TeamCategory.A.value) {
                        setFabEnabled(true)
                    } else {
                        setFabEnabled(false)
                    }
                }
            }

            // MEDIUM needs only a non-empty header; it reads no profile fields, so null category
            // or division do not matter here.
            FormLevel.MEDIUM -> {
                if (binding.editTextHeader.length() > 0) {
                    setFabEnabled(true)
                } else {
                    setFabEnabled(false)
                }
            }

            else -> {
            }
        }
    }

    private fun addHeaderTextWatcher() {
        binding.editTextHeader.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Each text change is copied into the bound profile and the FAB is rechecked, so the
            // button follows the text as it is typed.
            override fun afterTextChanged(s: Editable) {
                s.toString()
                binding.viewModel!!.let { userOnboardingData ->
                    if (userOnboardingData.userType == MemberRole.AGENT.ordinal) {
                        userOnboardingData.nickName = s.toString()
                    }
                }
                // The header text (the team name) is stored for every role, before the FAB is rechecked.
                binding.viewModel!!.clubName = s.toString()
                updateFabState()
            }
        })
    }

    /**
     * A null data leaves the bound model and mode unchanged, but the text watcher and click
     * listeners are still added.
     */
    fun bind(data: UserOnboardingProfile?, listener: (EventType, Any?, Any?) -> Unit) {
        data?.let { userOnboardingData ->
            if (binding.viewModel == null || binding.viewModel!!.userType != userOnboardingData.userType) {
                binding.viewModel = null
                binding.viewModel = userOnboardingData
                // This recheck uses the previous currentMode; setModeFromType then sets the new
                // level and, except for MEDIUM, checks again.
                updateFabState()
            }
            setModeFromType(userOnboardingData)
        }
        addHeaderTextWatcher()
        bindClickListeners(listener)
    }

    /**
     * Reports an open-webview event for ScreenId.PROFILE_VIEW_3 through the listener given to
     * bind, with no third argument.
     */
    private class WebViewClickListener(private val listener: (EventType, Any?, Any?) -> Unit) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            listener.invoke(EventType.EVENT_TYPE_OPEN_WEBVIEW, ScreenId.PROFILE_VIEW_3.value, null)
        }
    }

    /**
     * Reports a next-screen event for ScreenId.PROFILE_VIEW_3 through the bind listener; it fires
     * only while setFabEnabled has left the FAB enabled.
     */
    private class NextScreenClickListener(private val listener: (EventType, Any?, Any?) -> Unit) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            listener.invoke(EventType.EVENT_TYPE_NEXT_SCREEN, ScreenId.PROFILE_VIEW_3.value, null)
        }
    }
}
