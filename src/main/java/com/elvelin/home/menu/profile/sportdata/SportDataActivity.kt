/*
 * Runs the screen where a member edits their sport profile. The profile arrives through
 * viewModel.profileLiveData; its JSON profileData is parsed into sportData, and the pickers,
 * switches and text fields are filled from it. Some edits write straight into sportData: team
 * name, category, division, main position, training, laterality, team type and availability.
 * Season totals and divisions and the two extra positions are kept in temporary fields until the
 * save button merges them. onCreate must load the lateinit name and id lists, then attach the text
 * watchers, then start observing. The picker setup reads those lists, and the watchers must
 * already be listening when the observer fills the fields. The overridden getters hand views from
 * the binding to SportDataBaseActivity.
 */
package com.elvelin.home.menu.profile.sportdata

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.club.labels.CodeLists
import app.codes.TeamCategory
import app.codes.ContractStatus
import app.codes.Gender
import app.codes.MemberRole
import app.codes.Side
import app.databinding.DetailBinding
import app.navigation.BaseViewModel
import app.resources.DrawableRes
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.helpers.HintArrayAdapter
import com.google.gson.Gson
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.elvelin.model.networking.onboarding.profile.models.LastSeasonsData
import graphics.DrawableLoader
import model.local.LocalPersonalSportData

/**
 * Screen for editing a member's sport profile: team, category and division, positions or training,
 * last two seasons, laterality, team type, availability, description and video links. Choices are
 * collected in sportData and temporary fields and sent to the view model only when the save
 * button is pressed.
 */
class SportDataActivity : SportDataBaseActivity() {

    /**
     * createIntent builds an explicit intent with no extras, because the screen takes its data
     * from the view model and not from the intent.
     */
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SportDataActivity::class.java)
        }
    }

    /**
     * Assigned by DataBindingUtil in onCreate. Every other method reads it, so none of them may
     * run before onCreate.
     */
    private lateinit var binding: DetailBinding

    /**
     * Line limit for the video links field. observeProfile applies it to the EditText, and the
     * video watcher checks the field's line count against it.
     */
    private val maxLines = 3
    /**
     * Null until the first profile arrives. It chooses the position lists, the saved fields and
     * the season title, so it must be set before any picker is configured.
     */
    var profileType: MemberRole? = null

    // Lists
    private lateinit var positionsList: ArrayList<String>
    /**
     * Each name list below is paired index for index with the id list declared after it. The
     * picker shows the name at index i and stores the id at index i, so both lists must keep the
     * same length and order.
     */
    private lateinit var valuePositionsList: ArrayList<Int>

    private lateinit var trainingList: ArrayList<String>
    private lateinit var valuesTrainingList: ArrayList<Int>

    private lateinit var categoryList: ArrayList<String>
    private lateinit var valuesCategoryList: ArrayList<Int>

    private lateinit var staffPositionList: ArrayList<String>
    private lateinit var valuesStaffPositionList: ArrayList<Int>

    private lateinit var divisionBaseList: ArrayList<String>
    private lateinit var valuesDivisionBase: ArrayList<Int>

    private lateinit var divisionJuvenilList: ArrayList<String>
    private lateinit var valuesDivisionJuvenil: ArrayList<Int>

    private lateinit var divisionSeniorList: ArrayList<String>
    private lateinit var valuesDivisionSenior: ArrayList<Int>

    private lateinit var alldivisionsList: ArrayList<String>
    private lateinit var valuesAllDivisions: ArrayList<Int>

    // Variables temporals seasons
    private var seasonNowTotal: Int? = null
    /**
     * The temporary season fields come in pairs. A total comes from a text field and a division
     * from a spinner, and saveSeasonData keeps a season only when both halves of its pair are
     * non-null.
     */
    private var seasonNowDivision: Int? = null
    private var seasonLastTotal: Int? = null
    private var seasonLastDivision: Int? = null

    // Variables temporals posiciones role
    private var positionOne: Int? = null
    /**
     * Ids from the two extra position spinners. They are stored here, not in sportData, until
     * savePositions copies them into otherPositions or otherStaffPositions by role.
     */
    private var positionTwo: Int? = null

    // Variables personales
    private var sportData: LocalPersonalSportData =
        LocalPersonalSportData()
    /**
     * Text from the description field, sent to submitPersonData apart from sportData. It starts
     * empty, so a profile with no description submits an empty string.
     */
    private var description: String = ""
    /**
     * Stays null until the profile has videos or the user types in the links field. It is passed
     * to submitPersonData as it stands, with newline-separated links.
     */
    private var videosText: String? = null

    // URL de ayuda
    private val helpUrl = "https://www.teamhub.example/categor%C3%ADas-y-divisiones"

    /**
     * Attaches the watchers and the save handler. Watchers only react to later changes, so
     * onCreate calls this before observeProfile, and the observer's setText calls then flow
     * through these same paths.
     */
    private fun setupTextListeners() {
        // An empty total clears seasonNowTotal and dims and disables the current-season division
        // spinner. Any digits, for example "12", set it to 12 and re-enable the spinner. If toInt
        // throws, such as on a value too large for Int, the catch leaves both the field and the
        // spinner as they were.
        binding.editSeasonNowTotal.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                try {
                    if (s.toString().isNotEmpty()) {
                        seasonNowTotal = s.toString().toInt()
                        binding.spinnerDropDownSeason.isEnabled = true
                        binding.spinnerDropDownSeason.alpha = 1.0f
                    } else {
                        binding.spinnerDropDownSeason.isEnabled = false
                        binding.spinnerDropDownSeason.alpha = 0.5f
                        seasonNowTotal = null
                    }
                } catch (e: Exception) {
                } // nothing
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { /* nothing */
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { /* nothing */
            }
        })
        // Same rule as the current season, applied to the previous season's total and its spinner.
        binding.editSeasonLastTotal.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                try {
                    if (s.toString().isNotEmpty()) {
                        seasonLastTotal = s.toString().toInt()
                        binding.spinnerDropDownSeasonLast.isEnabled = true
                        binding.spinnerDropDownSeasonLast.alpha = 1.0f
                    } else {
                        binding.spinnerDropDownSeasonLast.isEnabled = false
                        binding.spinnerDropDownSeasonLast.alpha = 0.5f
                        seasonLastTotal = null
                    }
                } catch (e: Exception) {
                } // nothing
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { /* nothing */ }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { /* nothing */ }
        })

        // The watcher reads the sportData property each time it fires. Because of that, it writes
        // into whichever LocalPersonalSportData observeProfile last assigned, not into the object
        // that existed when the watcher was attached.
        binding.editTeamName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                sportData.teamData.teamName = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { /* nothing */ }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { /* nothing */ }
        })
        // The description field allows 10 lines. Above that, a warning toast is shown and
        // description keeps its last accepted text. The field itself is not trimmed, so what is
        // shown and what is saved can differ.
        binding.relativeDescription.findViewById<EditText>(ViewIds.editText).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (binding.relativeDescription.findViewById<EditText>(ViewIds.editText).lineCount > 10) Toast.makeText(applicationContext, getString(
                    StringResourceIds.TEXT_MAX_LINES_WARNING
                ), Toast.LENGTH_SHORT).show()
                else description = s.toString()
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { /* nothing */ }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { /* nothing */ }
        })

        binding.relativeDescription2.findViewById<EditText>(ViewIds.editText).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The video links field has a 3 line limit, and above it videosText keeps
                // its last accepted text.
                if (binding.relativeDescription2.findViewById<EditText>(ViewIds.editText).lineCount > maxLines) Toast.makeText(applicationContext, getString(
                    StringResourceIds.TEXT_MAX_LINES_WARNING
                ), Toast.LENGTH_SHORT).show()
                else videosText = s.toString()
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { /* nothing */ }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { /* nothing */ }
        })

        // The season and position helpers copy the temporary fields into sportData, so they
        // must run before saveProfile or the saved profile lacks the latest season and extra
        // position choices.
        binding.buttonAction.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                saveSeasonData()
                savePositions()
                // Description and video links are sent as separate arguments. Only the choices
                // held in sportData travel inside the profile data object.
                viewModel.submitPersonData(sportData,
                    description,
                    videosText)}})
    }
    /**
     * Loads every name and id list and sets the static titles and switch labels. observeProfile's
     * picker setup indexes these lists, so this must run first.
     */
    private fun setupHeadersAndLists() {
        positionsList = CodeLists.getPlayerPositionNames(applicationContext)
        valuePositionsList = CodeLists.getMainPositionIds()
        trainingList = CodeLists.getEducationLevelNames(applicationContext)
        valuesTrainingList = CodeLists.getEducationLevelIds()
        categoryList = CodeLists.getCategoryNames(applicationContext)
        valuesCategoryList = CodeLists.getTeamCategoryIds()
        staffPositionList = CodeLists.getTechnicalTeamNames(applicationContext)
        valuesStaffPositionList = CodeLists.getTechnicalTeamIds()
        alldivisionsList = CodeLists.getDivisionNamesFull(applicationContext)
        valuesAllDivisions = CodeLists.getDivisionIdsWithNone()
        // The three division lists are built here and not in CodeLists. Each ends with the same
        // TEXT_SURVEY_FIELD_10 label, which the code treats as the last, placeholder entry.
        divisionBaseList = arrayListOf(getString(StringResourceIds.TEXT_COMMON_DIVISION_BASE_0),
            getString(StringResourceIds.TEXT_COMMON_DIVISION_BASE_1),
            getString(StringResourceIds.TEXT_COMMON_DIVISION_BASE_2),
            getString(StringResourceIds.TEXT_COMMON_DIVISION_BASE_3),
            getString(StringResourceIds.TEXT_COMMON_DIVISION_BASE_4),
            getString(StringResourceIds.TEXT_SURVEY_FIELD_10))
        // Paired with divisionBaseList by index: picking the label at index 2 stores 12, and the
        // closing label stores 999.
        valuesDivisionBase = arrayListOf(10, 11, 12, 13, 14, 999)
        divisionJuvenilList = arrayListOf(getString(StringResourceIds.TEXT_COMMON_DIVISION_JUVENIL_0),
            getString(StringResourceIds.TEXT_COMMON_DIVISION_JUVENIL_1),
            getString(StringResourceIds.TEXT_COMMON_DIVISION_JUVENIL_2),
            getString(StringResourceIds.TEXT_COMMON_DIVISION_JUVENIL_3),
            getString(StringResourceIds.TEXT_COMMON_DIVISION_JUVENIL_4),
            getString(StringResourceIds.TEXT_SURVEY_FIELD_10))
        // The ids run downward against the labels: index 0 stores 24, index 4 stores 20, and the
        // closing label stores 999.
        valuesDivisionJuvenil = arrayListOf(24, 23, 22, 21, 20, 999)
        divisionSeniorList = arrayListOf(getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_0),
            getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_1),
            getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_2),
            getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_3),
            getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_4),
            getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_5),
            getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_6),
            getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_7),
            getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_8),
            getString(StringResourceIds.TEXT_SURVEY_FIELD_10))
        // Ten labels map to ten ids. For example, index 0 stores 38, index 8 stores 30 and index
        // 9, the closing label, stores 999.
        valuesDivisionSenior = arrayListOf(38, 37, 36, 35, 34, 33, 32, 31, 30, 999)

        // The section headers are included layouts that share view ids. Each lookup is scoped to
        // its own container, so the same ids land on different views.
        binding.headerRelative.findViewById<TextView>(ViewIds.textViewHeaderTitle).text = getString(StringResourceIds.TEXT_HEADER_SECTION_ONE)
        binding.headerRelative.findViewById<ImageView>(ViewIds.imageIconFilter).setImageDrawable(DrawableLoader.getDrawable(this, DrawableRes.ic_header_section_one))
        binding.headerRelativeTwo.findViewById<TextView>(ViewIds.textViewHeaderTitle).text = getString(StringResourceIds.TEXT_HEADER_SECTION_TWO)
        binding.headerRelativeTwo.findViewById<ImageView>(ViewIds.imageIconFilter).setImageDrawable(DrawableLoader.getDrawable(this, DrawableRes.ic_header_section_two))
        binding.headerRelativeThree.findViewById<TextView>(ViewIds.textViewHeaderTitle).text = getString(StringResourceIds.TEXT_HEADER_SECTION_THREE)
        binding.headerRelativeThree.findViewById<ImageView>(ViewIds.imageIconFilter).setImageDrawable(DrawableLoader.getDrawable(this, DrawableRes.ic_header_section_three))
        binding.relativeDescription2.findViewById<EditText>(ViewIds.editText).hint  = getString(StringResourceIds.TEXT_VIDEO_LINKS_HINT)
        binding.textViewTilte1.text = getString(StringResourceIds.TEXT_SECTION_TITLE_1)
        binding.textViewTilte3.text = getString(StringResourceIds.TEXT_DIVISION_TITLE)
        binding.textViewTilte4.text = getString(StringResourceIds.TEXT_PROFILE_SPORTDATA_TITLE_11)
        binding.textViewTilte5.text = getString(StringResourceIds.TEXT_SECTION_TITLE_5)
        binding.textViewTilte6.text = getString(StringResourceIds.TEXT_SECTION_TITLE_6)
        binding.textViewTilte7.text = getString(StringResourceIds.TEXT_SECTION_TITLE_7)


        // Each switch row is an included layout with a label (text_view_switch) and a Switch
        // (switch1). The setup methods below look up switch1 inside these same containers.
        binding.switchOne.findViewById<TextView>(ViewIds.text_view_switch).text = getString(StringResourceIds.TEXT_LATERALITY_LEFT)
        binding.switchTwo.findViewById<TextView>(ViewIds.text_view_switch).text = getString(StringResourceIds.TEXT_LATERALITY_RIGHT)
        binding.switchThree.findViewById<TextView>(ViewIds.text_view_switch).text = getString(StringResourceIds.TEXT_LATERALITY_BOTH)
        binding.switchFourB.findViewById<TextView>(ViewIds.text_view_switch).text = getString(StringResourceIds.TEXT_TEAM_TYPE_BOTH)
        binding.switchFour.findViewById<TextView>(ViewIds.text_view_switch).text = getString(StringResourceIds.TEXT_TEAM_TYPE_MALE)
        binding.switchFive.findViewById<TextView>(ViewIds.text_view_switch).text = getString(StringResourceIds.TEXT_TEAM_TYPE_FEMALE)

        binding.switchSix.findViewById<TextView>(ViewIds.text_view_switch).text = getString(StringResourceIds.TEXT_STATUS_AVAILABLE)
        binding.switchSeven.findViewById<TextView>(ViewIds.text_view_switch).text = getString(StringResourceIds.TEXT_STATUS_FREE_NEGOTIATE)
        binding.switchEight.findViewById<TextView>(ViewIds.text_view_switch).text = getString(StringResourceIds.TEXT_STATUS_NO_AVAILABLE)
        binding.buttonAction.text = getString(StringResourceIds.TEXT_BUTTON_SAVE)

        // Passes the best-video header's title and icon and the presentation EditText to
        // bindHeader from the base class. The !! throws if the included container has no editText.
        bindHeader(binding.headerBestVideo.findViewById<TextView>(ViewIds.textViewHeaderTitle), binding.headerBestVideo.findViewById<ImageView>(ViewIds.imageIconFilter), binding.infoPresentationContainer.editText!!)
    }

    /**
     * setupDivisionPicker is always called with enabled true, so the division spinner stays
     * visible. The enabled argument here only sets alpha and whether the inner spinner takes
     * input. With the defaults, for example setupDivisionSpinner(false), the spinner is shown
     * dimmed with an empty adapter.
     */
    private fun setupDivisionSpinner(
        enabled: Boolean,
        divisionLabels: ArrayList<String> = ArrayList(),
        divisionIds: ArrayList<Int> = ArrayList(),
        divisionSelected: Int = 0
    ) {
        setupDivisionPicker(divisionLabels, true, divisionIds, divisionSelected)
        if (enabled) {
            binding.spinnerDropDown2.alpha = 1.0f
            binding.spinnerDropDown2.findViewById<AppCompatSpinner>(ViewIds.spinner).isEnabled = true
        }
        else {
            binding.spinnerDropDown2.alpha = 0.5f
            binding.spinnerDropDown2.findViewById<AppCompatSpinner>(ViewIds.spinner).isEnabled = false
        }
    }

    /**
     * The category picker gets the saved division as well, so its listener can hand it on to
     * whichever division spinner it sets up.
     */
    private fun setupCategorySpinner(selectedCategory: Int, selectedDivision: Int) {
        val title = getString(StringResourceIds.TEXT_SURVEY_TITLE_7_BOLD_0)
        setupCategoryPicker(categoryList, title, true, selectedCategory, selectedDivision)
    }

    /**
     * Runs after the position spinners in observeProfile, so this title replaces the one
     * setMainPositionPicker wrote to the shared textViewTilte3.
     */
    private fun setupTrainingSpinner(trainingSelected: Int?) {
        binding.textViewTilte3.text = getString(StringResourceIds.TEXT_FORMATION_TITLE)
        setupTrainingPicker(trainingList, true, valuesTrainingList, trainingSelected)
    }

    /**
     * Both pickers use the same name list from getPositionList. The first fills the main position
     * spinner and the second fills the two extra ones, so profileType must be set before this
     * runs.
     */
    private fun setupPositionSpinners(positionSelected:Int?,
                                      otherPositionSelected: List<Int?>?) {
        var title = getString(StringResourceIds.TEXT_PROFILE_SPORTDATA_TITLE_11)
        setupMainPositionPicker(getPositionList(), title, true, positionSelected)
        title = getString(StringResourceIds.TEXT_PROFILE_SPORTDATA_TITLE_12)
        setupPositionPickers(getPositionList(), title, true, otherPositionSelected)
    }

    /**
     * Staff and coach each get their own heading, and every other role keeps the default. The same
     * title is written to both the current and previous season headers.
     */
    private fun setupSeasonSpinners(seasonSelected: List<LastSeasonsData?>?) {
        var title = getString(StringResourceIds.TEXT_PROFILE_SPORTDATA_TITLE_6)
        if (profileType == MemberRole.STAFF) {
            title = getString(StringResourceIds.TEXT_PROFILE_SPORTDATA_TITLE_13)
        }
        else if (profileType == MemberRole.COACH) {
            title = getString(StringResourceIds.TEXT_PROFILE_SPORTDATA_TITLE_15)
        }
        setupSeasonPickers(alldivisionsList, title, true, seasonSelected)
    }

    /**
     * Stores the incoming status first, so the profile value survives even if no switch is
     * checked. A status of 0 checks no switch. The initial isChecked is set before the listeners
     * are attached, so it does not go through them.
     */
    private fun setupAvailabilitySwitches(status: Int) {
        sportData.status = status

        if (sportData.status != 0){
            if (ContractStatus.resolve(status) == ContractStatus.AVAILABLE.value) binding.switchSix.findViewById<Switch>(ViewIds.switch1)!!.isChecked = true
            else if (ContractStatus.resolve(status) == ContractStatus.FREE_NEGOTIATE.value) binding.switchSeven.findViewById<Switch>(ViewIds.switch1)!!.isChecked = true
            else if (ContractStatus.resolve(status) == ContractStatus.NO_AVAILABLE.value) binding.switchEight.findViewById<Switch>(ViewIds.switch1)!!.isChecked = true

        }

        // The three availability switches act as a radio group only on checking: checking one
        // unchecks the other two, whose listeners then ignore the false state. Unchecking the
        // active switch by hand leaves sportData.status at its last value.
        binding.switchSix.findViewById<Switch>(ViewIds.switch1).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                sportData.status = ContractStatus.toCode(ContractStatus.AVAILABLE.value)
                binding.switchSeven.findViewById<Switch>(ViewIds.switch1).isChecked = false
                binding.switchEight.findViewById<Switch>(ViewIds.switch1).isChecked = false
            }}

        binding.switchSeven.findViewById<Switch>(ViewIds.switch1).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                sportData.status = ContractStatus.toCode(ContractStatus.FREE_NEGOTIATE.value)
                binding.switchSix.findViewById<Switch>(ViewIds.switch1).isChecked = false
                binding.switchEight.findViewById<Switch>(ViewIds.switch1).isChecked = false
            }}

        binding.switchEight.findViewById<Switch>(ViewIds.switch1).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                sportData.status = ContractStatus.toCode(ContractStatus.NO_AVAILABLE.value)
                binding.switchSeven.findViewById<Switch>(ViewIds.switch1).isChecked = false
                binding.switchSix.findViewById<Switch>(ViewIds.switch1).isChecked = false
            }}
        }

    /**
     * The caller passes -1 for a null laterality, which matches none of the Side values, so no
     * switch starts checked. The listeners below keep at most one of left, right and both checked,
     * and write the matching Side value.
     */
    private fun setupLateralitySwitches(laterality: Int) {
        sportData.personalData.laterality = laterality

        if (laterality == Side.B.value) binding.switchThree.findViewById<Switch>(ViewIds.switch1).isChecked = true
        else if (laterality == Side.R.value) binding.switchTwo.findViewById<Switch>(ViewIds.switch1).isChecked = true
        else if (laterality == Side.L.value) binding.switchOne.findViewById<Switch>(ViewIds.switch1).isChecked = true

        binding.switchThree.findViewById<Switch>(ViewIds.switch1).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                sportData.personalData.laterality = Side.B.value
                binding.switchTwo.findViewById<Switch>(ViewIds.switch1).isChecked = false
                binding.switchOne.findViewById<Switch>(ViewIds.switch1).isChecked = false
            }}

        binding.switchTwo.findViewById<Switch>(ViewIds.switch1).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                sportData.personalData.laterality = Side.R.value
                binding.switchThree.findViewById<Switch>(ViewIds.switch1).isChecked = false
                binding.switchOne.findViewById<Switch>(ViewIds.switch1).isChecked = false
            }}

        binding.switchOne.findViewById<Switch>(ViewIds.switch1).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                sportData.personalData.laterality = Side.L.value
                binding.switchTwo.findViewById<Switch>(ViewIds.switch1).isChecked = false
                binding.switchThree.findViewById<Switch>(ViewIds.switch1).isChecked = false
            }}
    }

    /**
     * Players cannot pick the "both" team type, so its switch is dimmed and disabled. An unknown
     * teamType clears male and female but leaves the "both" switch as it was.
     */
    private fun setupGenderSwitches(teamType: Int) {
        sportData.teamType = teamType

        if (profileType == MemberRole.PLAYER) {
            binding.switchFourB.alpha = 0.5f
            binding.switchFourB.findViewById<Switch>(ViewIds.switch1)!!.isEnabled = false
        }

        if (Gender.resolve(teamType) == Gender.BOTH.value) {
            binding.switchFourB.findViewById<Switch>(ViewIds.switch1)!!.isChecked = true
            binding.switchFour.findViewById<Switch>(ViewIds.switch1)!!.isChecked = false
            binding.switchFive.findViewById<Switch>(ViewIds.switch1)!!.isChecked = false
        } else if (Gender.resolve(teamType) == Gender.FEMALE.value) {
            binding.switchFour.findViewById<Switch>(ViewIds.switch1)!!.isChecked = false
            binding.switchFourB.findViewById<Switch>(ViewIds.switch1)!!.isChecked = false
            binding.switchFive.findViewById<Switch>(ViewIds.switch1)!!.isChecked = true
        } else if (Gender.resolve(teamType) == Gender.MALE.value) {
            binding.switchFour.findViewById<Switch>(ViewIds.switch1)!!.isChecked = true
            binding.switchFive.findViewById<Switch>(ViewIds.switch1)!!.isChecked = false
            binding.switchFourB.findViewById<Switch>(ViewIds.switch1)!!.isChecked = false
        }
        else {
            binding.switchFour.findViewById<Switch>(ViewIds.switch1)!!.isChecked = false
            binding.switchFive.findViewById<Switch>(ViewIds.switch1)!!.isChecked = false
        }

        // As with the other groups, checking a team type switch writes Gender.toCode of its value
        // and unchecks the other two. Unchecking writes nothing.
        binding.switchFourB.findViewById<Switch>(ViewIds.switch1)!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                sportData.teamType = Gender.toCode(Gender.BOTH.value)
                binding.switchFive.findViewById<Switch>(ViewIds.switch1)!!.isChecked = false
                binding.switchFour.findViewById<Switch>(ViewIds.switch1)!!.isChecked = false
            }
        }

        binding.switchFour.findViewById<Switch>(ViewIds.switch1).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                sportData.teamType = Gender.toCode(Gender.MALE.value)
                binding.switchFive.findViewById<Switch>(ViewIds.switch1)!!.isChecked = false
                binding.switchFourB.findViewById<Switch>(ViewIds.switch1)!!.isChecked = false
            }
        }

        binding.switchFive.findViewById<Switch>(ViewIds.switch1).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                sportData.teamType = Gender.toCode(Gender.FEMALE.value)
                binding.switchFour.findViewById<Switch>(ViewIds.switch1)!!.isChecked = false
                binding.switchFourB.findViewById<Switch>(ViewIds.switch1)!!.isChecked = false
            }
        }
    }

    /**
     * Shows the category spinner with a fresh adapter and sets its starting selection, then lets
     * its listener rebuild the division spinner whenever the category changes.
     */
    private fun setupCategoryPicker(
        categoryList: ArrayList<String>,
        title: String,
        enabled: Boolean,
        selectedCategory: Int,
        selectedDivision: Int
    ) {
        if (enabled){
            this.binding.spinnerDropDownOne.visibility = View.VISIBLE
            this.binding.textViewTilte1bis.visibility = View.VISIBLE
            this.binding.textViewTilte1bis.text = title
            val adapter: HintArrayAdapter<String> = HintArrayAdapter<String>(
                this, categoryList, android.R.layout.simple_spinner_item
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            binding.spinnerDropDownOne.findViewById<AppCompatSpinner>(ViewIds.spinner).adapter = adapter

            // A category of 0 means none was saved. Then the last, placeholder entry is selected
            // and the division spinner is shown dimmed and empty. Otherwise the saved id is turned
            // back into its index through valuesCategoryList.
            if (selectedCategory != 0) binding.spinnerDropDownOne.findViewById<AppCompatSpinner>(ViewIds.spinner).setSelection(valuesCategoryList.indexOf(selectedCategory))
            else {
                binding.spinnerDropDownOne.findViewById<AppCompatSpinner>(ViewIds.spinner).setSelection(categoryList.size-1)
                setupDivisionSpinner(false)
            }

            binding.spinnerDropDownOne.findViewById<AppCompatSpinner>(ViewIds.spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    // The last index is the placeholder. Choosing it writes nothing, so sportData
                    // keeps the previous category and division.
                    if (i >= 0 && i != valuesCategoryList.size-1) {
                        sportData.teamData.category = valuesCategoryList[i]
                        // A new category drops the division; the division spinner set up below
                        // gives it back when its list holds the saved one.
                        sportData.teamData.division = 0
                        // The index in the category list is mapped straight to a TeamCategory, so
                        // categoryList must keep the order that TeamCategory.fromIndex expects. B, J
                        // and S each load their own division labels and ids, and A disables the
                        // division spinner.
                        when (TeamCategory.fromIndex(i)) {
                            TeamCategory.B -> setupDivisionSpinner(true, divisionBaseList, valuesDivisionBase, selectedDivision)
                            TeamCategory.J -> setupDivisionSpinner(true, divisionJuvenilList, valuesDivisionJuvenil, selectedDivision)
                            TeamCategory.S -> setupDivisionSpinner(true, divisionSeniorList, valuesDivisionSenior, selectedDivision)
                            TeamCategory.A -> setupDivisionSpinner(false)
                            else -> { }
                        }
                    }
                }
                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }
        else {
            this.binding.spinnerDropDownOne.visibility = View.GONE
            this.binding.textViewTilte1bis.visibility = View.GONE
        }
    }

    /**
     * Sets up the single main position spinner. The same picker serves players and other roles,
     * and only the id list and the target field differ.
     */
    private fun setupMainPositionPicker(
        positions: ArrayList<String>,
        title: String,
        enabled: Boolean,
        idPositionSelected: Int?
    ) {
        if (enabled){
            this.binding.spinnerDropDown3.visibility = View.VISIBLE
            this.binding.textViewTilte3.visibility = View.VISIBLE
            this.binding.textViewTilte3.text = title
            val adapter: HintArrayAdapter<String> = HintArrayAdapter<String>(
                this, positions, android.R.layout.simple_spinner_item
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            binding.spinnerDropDown3.findViewById<AppCompatSpinner>(ViewIds.spinner).adapter = adapter

            // Chosen by the same profileType test as getPositionList, so the name shown at index i
            // and the id stored for it come from matching lists.
            val selectedList = if (profileType == MemberRole.PLAYER) valuePositionsList
            else valuesStaffPositionList

            // With no saved id, the last, placeholder entry is shown. For example, with five names
            // the selection is index 4. A saved id is mapped back through indexOf in the id list.
            binding.spinnerDropDown3.findViewById<AppCompatSpinner>(ViewIds.spinner).setSelection(
                idPositionSelected?.let { selectedList.indexOf(it) }
                    ?: positions.size - 1
            )

            binding.spinnerDropDown3.findViewById<AppCompatSpinner>(ViewIds.spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                    // Players write mainPosition. Every other role writes positionStaff, including
                    // roles for which observeProfile passes training as the saved id.
                    if (i >= 0 && i != positions.size-1) {
                        if (profileType == MemberRole.PLAYER) sportData.mainPosition = selectedList[i]

                        else sportData.positionStaff = selectedList[i]
                    }
                }
                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }
        else {
            this.binding.spinnerDropDown3.visibility = View.GONE
            this.binding.textViewTilte3.visibility = View.GONE
        }
    }

    /**
     * The two extra position spinners share one adapter, and each keeps its own selection.
     * getOrNull covers short or null lists: a saved list holding a single id fills the first
     * spinner and leaves the second on the placeholder.
     */
    private fun setupPositionPickers(
        positions: ArrayList<String>,
        title: String,
        enabled: Boolean,
        otherPositionsSelected: List<Int?>?
    ) {
        if (enabled) {
            this.binding.spinnerDropDown4.visibility = View.VISIBLE
            this.binding.spinnerDropDown5.visibility = View.VISIBLE
            this.binding.textViewTilte4.visibility = View.VISIBLE
            this.binding.textViewTilte4.text = title
            val adapter: HintArrayAdapter<String> = HintArrayAdapter<String>(
                this, positions, android.R.layout.simple_spinner_item
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            val selectedList = if (profileType == MemberRole.PLAYER) valuePositionsList
            else valuesStaffPositionList

            binding.spinnerDropDown4.findViewById<AppCompatSpinner>(ViewIds.spinner).adapter = adapter
            val idPositionSelectedOne= otherPositionsSelected?.getOrNull(0)
            binding.spinnerDropDown4.findViewById<AppCompatSpinner>(ViewIds.spinner).setSelection(idPositionSelectedOne?.let { selectedList.indexOf(it) } ?: positions.size - 1)
            binding.spinnerDropDown4.findViewById<AppCompatSpinner>(ViewIds.spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                    if (i >= 0 && i != positions.size-1) {
                        // Set only when a real entry is chosen. Going back to the placeholder
                        // later leaves positionOne at the earlier id, and savePositions still
                        // saves it.
                        positionOne = selectedList[i]
                    }
                }
                override fun onNothingSelected(parent: AdapterView<*>) {}
            }

            binding.spinnerDropDown5.findViewById<AppCompatSpinner>(ViewIds.spinner).adapter = adapter
            val idPositionSelectedTwo= otherPositionsSelected?.getOrNull(1)
            binding.spinnerDropDown5.findViewById<AppCompatSpinner>(ViewIds.spinner).setSelection(idPositionSelectedTwo?.let { selectedList.indexOf(it) } ?: positions.size - 1)
            binding.spinnerDropDown5.findViewById<AppCompatSpinner>(ViewIds.spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                    if (i >= 0 && i != positions.size-1) {
                        positionTwo = selectedList[i]
                    }

                }
                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }
        else {
            this.binding.spinnerDropDown4.visibility = View.GONE
            this.binding.spinnerDropDown5.visibility = View.GONE
            this.binding.textViewTilte4.visibility = View.GONE
        }
    }

    /**
     * Entry 0 of seasonsSelected fills the current season and entry 1 fills the previous one. Both
     * spinners share one adapter built from the full division list, whose ids are looked up in
     * valuesAllDivisions by index.
     */
    private fun setupSeasonPickers(
        allDivisionsList: ArrayList<String>,
        title: String,
        enabled: Boolean,
        seasonsSelected: List<LastSeasonsData?>?
    ) {
        if (enabled) {
            this.binding.textViewTilteSeason.visibility = View.VISIBLE
            this.binding.textViewTilteSeason.text = title
            this.binding.textViewTilteSeasonNow.visibility = View.VISIBLE
            this.binding.textViewTilteSeasonNow.text = title
            this.binding.spinnerDropDownSeasonLast.visibility = View.VISIBLE
            this.binding.spinnerDropDownSeasonLast.visibility = View.VISIBLE
            val adapter: HintArrayAdapter<String> = HintArrayAdapter<String>(
                this, allDivisionsList, android.R.layout.simple_spinner_item
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerDropDownSeason.findViewById<AppCompatSpinner>(ViewIds.spinner).adapter =
                adapter
            // When the saved list has entries, the current season's division is selected from
            // entry 0. Without one, the placeholder stays and the spinner is left in whatever
            // state the total watcher gives it.
            if (seasonsSelected?.isNotEmpty() == true){
                // Without a stored total the hint entry is selected
                seasonsSelected[0]?.let { season ->
                    binding.spinnerDropDownSeason.findViewById<AppCompatSpinner>(ViewIds.spinner).setSelection(valuesAllDivisions.indexOf(season.division))

                    // setText fires the seasonNowTotal watcher, which stores the total and enables
                    // this season's division spinner. A saved season with no total therefore
                    // leaves the spinner in its default state.
                    season.total?.let { total ->
                        binding.editSeasonNowTotal.setText(total.toString())

                    }
                }
                ?: run {
                    binding.spinnerDropDownSeason.findViewById<AppCompatSpinner>(ViewIds.spinner).setSelection(allDivisionsList.size-1)
                }
            }
            else {
                // An empty or null season list dims and disables the spinner on the placeholder.
                // Typing a total in editSeasonNowTotal re-enables it through the watcher.
                binding.spinnerDropDownSeason.isEnabled = false
                binding.spinnerDropDownSeason.alpha = 0.5f
                binding.spinnerDropDownSeason.findViewById<AppCompatSpinner>(ViewIds.spinner).setSelection(allDivisionsList.size-1)
            }

            // Stores the chosen division id in the temporary field, skipping the placeholder. The
            // value reaches sportData only through saveSeasonData on save.
            binding.spinnerDropDownSeason.findViewById<AppCompatSpinner>(ViewIds.spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                    if (i >= 0 && i != allDivisionsList.size-1) {
                        seasonNowDivision = valuesAllDivisions[i]
                    }
                }
                override fun onNothingSelected(parent: AdapterView<*>) {}
            }

            binding.spinnerDropDownSeasonLast.findViewById<AppCompatSpinner>(ViewIds.spinner).adapter = adapter
            // Needs at least two entries. A list with a single season leaves the previous season
            // on the placeholder and disabled until a total is typed.
            if (seasonsSelected?.isNotEmpty() == true && seasonsSelected.size > 1) {
                seasonsSelected[1]?.let { season ->
                    binding.spinnerDropDownSeasonLast.findViewById<AppCompatSpinner>(ViewIds.spinner).setSelection(valuesAllDivisions.indexOf(season.division))
                    season.total?.let { total ->
                        binding.editSeasonLastTotal.setText(total.toString())

                    }
                }
                ?: run {
                    binding.spinnerDropDownSeasonLast.findViewById<AppCompatSpinner>(ViewIds.spinner).setSelection(allDivisionsList.size-1)
                }
            }
            else {
                // Unlike the current season branch, this sets the placeholder first and then dims
                // and disables the spinner. The end state is the same.
                binding.spinnerDropDownSeasonLast.findViewById<AppCompatSpinner>(ViewIds.spinner).setSelection(allDivisionsList.size-1)
                binding.spinnerDropDownSeasonLast.isEnabled = false
                binding.spinnerDropDownSeasonLast.alpha = 0.5f
            }

            // Mirrors the current season listener, writing seasonLastDivision for saveSeasonData.
            binding.spinnerDropDownSeasonLast.findViewById<AppCompatSpinner>(ViewIds.spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                    if (i >= 0 && i != allDivisionsList.size-1) {
                        seasonLastDivision = valuesAllDivisions[i]
                    }
                }
                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }
        else {
            this.binding.spinnerDropDown4.visibility = View.GONE
            this.binding.spinnerDropDown5.visibility = View.GONE
            this.binding.textViewTilte4.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the division spinner each time the category changes, with that category's labels
     * and ids.
     */
    private fun setupDivisionPicker(
        divisions: ArrayList<String>,
        enabled: Boolean,
        divisionsValues: ArrayList<Int>,
        divisionSelected: Int
    ) {
        if (enabled){
            this.binding.spinnerDropDown2.visibility = View.VISIBLE
            this.binding.textViewTilte2.visibility = View.VISIBLE
            this.binding.textViewTilte2.text = getString(
                StringResourceIds.TEXT_DIVISION_TITLE
            )
            val adapter: HintArrayAdapter<String> = HintArrayAdapter<String>(
                this, divisions, android.R.layout.simple_spinner_item
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            binding.spinnerDropDown2.findViewById<AppCompatSpinner>(ViewIds.spinner).adapter = adapter
            // A saved division of 0 selects the last entry. Any other value is mapped through
            // indexOf in divisionsValues.
            if (divisionSelected != 0) binding.spinnerDropDown2.findViewById<AppCompatSpinner>(ViewIds.spinner).setSelection(divisionsValues.indexOf(divisionSelected))
            else binding.spinnerDropDown2.findViewById<AppCompatSpinner>(ViewIds.spinner).setSelection(divisions.size-1)

            binding.spinnerDropDown2.findViewById<AppCompatSpinner>(ViewIds.spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                    // Unlike the other pickers, this listener has no placeholder check, so every
                    // index is stored. Picking the closing label saves its paired id, which is 999
                    // in the three hand-built division lists.
                    if (i >= 0) {
                        sportData.teamData.division = divisionsValues[i]
                    }
                }
                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }
        else {
            this.binding.spinnerDropDown2.visibility = View.GONE
            this.binding.textViewTilte2.visibility = View.GONE
        }
    }

    /**
     * Shows the training spinner and maps its index to trainingValues. Nothing is written until a
     * real entry is chosen.
     */
    private fun setupTrainingPicker(
        trainings: ArrayList<String>,
        enabled: Boolean,
        trainingValues: ArrayList<Int>,
        idTrainingSelected: Int?
    ) {
        if (enabled){
            this.binding.spinnerDropDown6.visibility = View.VISIBLE
            this.binding.textViewTilte3.visibility = View.VISIBLE
            val adapter: HintArrayAdapter<String> = HintArrayAdapter<String>(
                this, trainings, android.R.layout.simple_spinner_item
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            binding.spinnerDropDown6.findViewById<AppCompatSpinner>(ViewIds.spinner).adapter = adapter
            // Both null and 0 count as no saved training, and either one selects the last,
            // placeholder entry.
            if (idTrainingSelected != null && idTrainingSelected != 0) binding.spinnerDropDown6.findViewById<AppCompatSpinner>(ViewIds.spinner).setSelection(trainingValues.indexOf(idTrainingSelected))
            else binding.spinnerDropDown6.findViewById<AppCompatSpinner>(ViewIds.spinner).setSelection(trainings.size-1)

            binding.spinnerDropDown6.findViewById<AppCompatSpinner>(ViewIds.spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                    if (i >= 0 && i != trainings.size-1) {
                        sportData.training = trainingValues[i]
                    }
                }
                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }
        else {
            this.binding.spinnerDropDown6.visibility = View.GONE
            this.binding.spinnerDropDown6.visibility = View.GONE
        }
    }

    /**
     * Players choose from player position names and every other role from technical team names.
     * The id list chosen in setupMainPositionPicker and setupPositionPickers must follow the same
     * rule so indexes line up.
     */
    private fun getPositionList(): ArrayList<String>{
        return if (profileType == MemberRole.PLAYER) positionsList
        else staffPositionList
    }

    /**
     * Rebuilds the season list from scratch on every save. For example, a current season with
     * total 12 and a chosen division, but no previous-season total, gives a one-entry list.
     * Clearing both totals saves an empty list.
     */
    private fun saveSeasonData() {
        val seasons = ArrayList<LastSeasonsData>()

        if (seasonNowTotal != null && seasonNowDivision != null) seasons.add(LastSeasonsData(seasonNowTotal!!, seasonNowDivision!!))
        if (seasonLastTotal != null && seasonLastDivision != null) seasons.add(LastSeasonsData(seasonLastTotal!!, seasonLastDivision!!))

        sportData.lastSeasonsData = seasons
    }

    /**
     * Both branches fill the same list, which ends up holding whichever extra positions are set,
     * in spinner order. For example, an empty first spinner and 7 in the second give [7]. If
     * neither is set, the field loaded from the profile is kept unchanged.
     */
    private fun savePositions(){
        val list = ArrayList<Int?>()

        if (positionOne != null) {
            list.add(positionOne!!)
            if (profileType == MemberRole.PLAYER) sportData.otherPositions = list
            else sportData.otherStaffPositions = list
        }
        if (positionTwo != null) {
            list.add(positionTwo!!)
            if (profileType == MemberRole.PLAYER) sportData.otherPositions = list
            else sportData.otherStaffPositions = list

        }
    }

    /**
     * Gives the base class the view model this screen already uses for loading and saving.
     */
    override fun provideViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * This getter and the ones after it give the base class the views of the best-video block from
     * the binding. They return values only after onCreate has assigned binding.
     */
    override fun getHeaderText(): TextView {
        return binding.tvBestVideoInfo
    }

    override fun getThumbnailView(): ImageView {
        return binding.ivVideo
    }

    override fun getSecondaryText(): TextView {
        return binding.tvDuration
    }

    override fun getPrimaryText(): TextView {
        return binding.tvAddVideo
    }

    override fun getSecondaryIcon(): ImageButton {
        return binding.ibDeleteVideo
    }

    override fun getPrimaryIcon(): ImageView {
       return  binding.ivAddVideoIcon
    }

    override fun getProgressIcon(): ImageView {
        return binding.ivPlayVideo
    }

    /**
     * Binds the layout and then wires the screen in a fixed order: lists and titles, then text
     * watchers, then the profile observer, then the back and help handlers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setContentView inflates the layout, sets it as the content and returns the binding that
        // every other method reads.
        binding = DataBindingUtil.setContentView<DetailBinding>(
            this,
            LayoutRes.activity_sport_data_complete
        )
        binding.viewModel = viewModel
        binding.setLifecycleOwner(this) //make LiveData work with binding

        // Fills the lateinit lists that the observer's picker setup indexes. Calling
        // observeProfile first would throw on those uninitialised lists.
        setupHeadersAndLists()
        // Watchers are attached before observeProfile fills the fields, so each setText there also
        // updates seasonNowTotal, seasonLastTotal, teamName, description and videosText.
        setupTextListeners()

        // LiveData may deliver a value it already holds right after observe is called, so the
        // profile setup can run during onCreate.
        observeProfile()

        //Manejador del botón back
        binding.ibBack.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

        // Both the help container and the generic button inside it open the same help page, so a
        // tap on either one works.
        binding.relaticeMoreInfo.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                openHelpUrl()
            }
        })

        binding.relaticeMoreInfo.findViewById<Button>(ViewIds.generic_button).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                openHelpUrl()
            }
        })

    }

    /**
     * Hands helpUrl to whatever app resolves ACTION_VIEW for that URI.
     */
    private fun openHelpUrl() {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(helpUrl)
        startActivity(i)
    }

    /**
     * Each profile emission rebuilds the screen. profileType and sportData are replaced, and the
     * adapters and listeners are set again. The temporary season and position fields are not reset
     * here; they change only through their watchers and spinner listeners.
     */
    fun observeProfile() {
        viewModel.profileLiveData.observe(this, object : Observer<ProfileUser?>{
            override fun onChanged(profile: ProfileUser?) {
                // A null profile leaves the screen and sportData unchanged.
                if (profile != null) {
                    // profile.type is turned into a MemberRole by chaining fromCode and fromValue.
                    // It is assigned first because getPositionList, the position pickers and the
                    // season title all read it.
                    profileType = MemberRole.fromValue(MemberRole.fromCode(profile.type))

                    // A new Gson parses the JSON in profileData into a fresh
                    // LocalPersonalSportData. Edits made to the previous sportData are dropped.
                    val loadedSportData = Gson().fromJson(profile.profileData, LocalPersonalSportData::class.java)
                    // Turns a null or empty season list into an empty ArrayList, so
                    // setupSeasonSpinners takes its empty-list path and saveSeasonData always
                    // assigns a list.
                    if (loadedSportData.lastSeasonsData.isNullOrEmpty()) loadedSportData.lastSeasonsData = ArrayList()
                    sportData = loadedSportData

                    profile.description?.let {
                        binding.relativeDescription.findViewById<EditText>(ViewIds.editText).setText(it)
                    }
                    // Joins the links one per line. For example, the links a and b give "a\nb",
                    // which becomes the field's text and, through its watcher, videosText.
                    profile.videos?.let { videos ->
                         var videoString = ""
                         videos.forEach {
                            videoString = videoString + it + "\n"
                        }
                        // No newline after the last link, so three links make three lines.
                        videoString = videoString.removeSuffix("\n")
                        // Sets the EditText's display limit to the same maxLines that the watcher
                        // enforces. This is done only when the profile has a video list.
                        binding.relativeDescription2.findViewById<EditText>(ViewIds.editText).maxLines = maxLines

                        binding.relativeDescription2.findViewById<TextView>(ViewIds.textViewNumberCharacter).text = getString(StringResourceIds.TEXT_VIDEO_LINKS_COUNTER)
                        binding.relativeDescription2.findViewById<EditText>(ViewIds.editText).setText(videoString)

                    }

                    // Runs after sportData has been replaced, so the team name watcher writes the
                    // loaded name back into the new object.
                    binding.editTeamName.setText(sportData.teamData.teamName)
                    setupCategorySpinner(sportData.teamData.category, sportData.teamData.division)

                    // Players use their main and other positions. Staff use positionStaff and
                    // otherStaffPositions. All remaining roles take the branch below, which shows
                    // training instead.
                    if (profileType == MemberRole.PLAYER) setupPositionSpinners(sportData.mainPosition, sportData.otherPositions)
                    else if (profileType != MemberRole.STAFF) {
                        // Roles other than player and staff store their selection in training. The
                        // position pickers are set up and then hidden, and setupTrainingSpinner
                        // runs last, so its title for textViewTilte3 replaces the one set by
                        // setupMainPositionPicker.
                        setupPositionSpinners(sportData.training, sportData.otherStaffPositions)
                        // Hides the extra position spinners and the title that
                        // setupPositionPickers just showed. spinnerDropDown3 is made INVISIBLE
                        // rather than GONE, so it still takes up its space in the layout.
                        binding.textViewTilte4.visibility = View.GONE
                        binding.spinnerDropDown4.visibility = View.GONE
                        binding.spinnerDropDown5.visibility = View.GONE
                        binding.spinnerDropDown3.visibility = View.INVISIBLE
                        setupTrainingSpinner(sportData.training)
                    }
                    else setupPositionSpinners(sportData.positionStaff, sportData.otherStaffPositions)

                    // The season, laterality, team type and availability setup all run after
                    // profileType and sportData are set. Each one seeds sportData from the loaded
                    // values before attaching its listeners.
                    setupSeasonSpinners(sportData.lastSeasonsData)
                    // A null laterality becomes -1, which matches no Side value, so no laterality
                    // switch starts checked and sportData stores -1.
                    setupLateralitySwitches(sportData.personalData.laterality ?: -1)
                    setupGenderSwitches(sportData.teamType)
                    setupAvailabilitySwitches(sportData.status)
                }
            }
        })
    }
}
