/*
 * Edits a club's sport profile: team name, federation club number, city, country, description,
 * video links, team category and division, and five economic-condition switches. onCreate fills
 * the labels and code lists, attaches the text watchers and submit button, then observes the view
 * model's profile. Each profile emission parses the profile JSON into clubData and writes its
 * values into the views, and those setText calls flow back through the watchers into the
 * activity's fields. Choosing a category resets the division and rebuilds the division spinner
 * from the matching list. The action button sends clubData and the loose string fields to
 * submitProfileDetails.
 */
package com.elvelin.home.menu.profile.sportdata

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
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
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.club.labels.CodeLists
import app.codes.TeamCategory
import app.codes.MemberRole
import app.databinding.ClubSportDataBinding
import app.navigation.BaseViewModel
import app.resources.ColorRes
import app.resources.DrawableRes
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.helpers.HintArrayAdapter
import com.google.gson.Gson
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.elvelin.model.networking.onboarding.profile.models.ClubData
import com.elvelin.model.networking.onboarding.profile.models.EconomicConditions
import com.elvelin.model.networking.onboarding.profile.models.TeamData

@Suppress("PrivatePropertyName")
class ClubSportDataActivity: SportDataBaseActivity() {

    /**
     * Assigned in onCreate by DataBindingUtil.setContentView; every other method reads views
     * through it, so none may run before that line.
     */
    private lateinit var binding: ClubSportDataBinding
    /**
     * Defaults are an empty team name, category and division 0, all five economic conditions false
     * and an empty federation number; they stay in place until the first profile emission replaces
     * the whole object.
     */
    private var clubData: ClubData = ClubData(TeamData("",0,0),
        EconomicConditions(false,false,false,false,false), "")
    /**
     * description, city and country are kept outside clubData and passed to submitProfileDetails
     * as separate arguments; each stays empty until its watcher fires from user typing or from a
     * profile setText.
     */
    private var description: String = ""
    private var city: String = ""
    private var country: String = ""
    /**
     * Stays null until the video field's watcher fires, which happens only if the user edits that
     * field or the loaded profile has a non-null videos list.
     */
    private var videosText: String? = null

    /**
     * Each label list is paired by position with the Int list below it, since a spinner position
     * indexes the value list directly; populateLabels must fill them before showCategoryDropdown
     * reads them, or the lateinit access throws.
     */
    private lateinit var categoryList: ArrayList<String>
    private lateinit var valuesCategoryList : ArrayList<Int>
    private lateinit var divisionBaseList: ArrayList<String>
    private lateinit var valuesDivisionBase: ArrayList<Int>
    private lateinit var divisionJuvenilList: ArrayList<String>
    private lateinit var valuesDivisionJuvenil: ArrayList<Int>
    private lateinit var divisionSeniorList: ArrayList<String>
    private lateinit var valuesDivisionSenior: ArrayList<Int>


    /**
     * This override and the five similar getters below return views from this layout to
     * SportDataBaseActivity, which works with them through these methods.
     */
    override fun getPrimaryIcon(): ImageView {
        return binding.ivAddVideoIcon
    }


    override fun getSecondaryIcon(): ImageButton {
        return binding.ibDeleteVideo
    }

    /**
     * Runs on every profile emission, so reloading the profile overwrites both clubData and every
     * bound view with the server values.
     */
    fun observeProfile() {
        viewModel.profileLiveData.observe(this, Observer<ProfileUser> {
            it?.let {profileUser ->
                applyProfileType(MemberRole.fromValue(MemberRole.fromCode(profileUser.type)))
                // clubData is replaced, not merged; the watchers and switch listeners write
                // through the clubData property, so later edits go to this newly parsed object.
                val loadedClubData = Gson().fromJson(profileUser.profileData, ClubData::class.java)
                clubData = loadedClubData
                binding.run {
                    // Only a non-null description is written into the field; when it is null the
                    // field and the description property keep whatever they held before.
                    profileUser.description?.let{ descriptionValue->
                        relativeDescription.findViewById<EditText>(ViewIds.editText).setText(descriptionValue)
                    }
                    // Each video is followed by '\n', so the text ends with a newline: ["a", "b"]
                    // becomes "a\nb\n".
                    profileUser.videos?.let {videos ->
                        // One video link per line
                        var listOfVideos = ""
                        videos.forEach{video ->
                            listOfVideos = listOfVideos + video+ '\n'
                        }
                        // maxLines only limits how many lines the field displays; the text set on
                        // the next lines can still hold more entries.
                        relativeDescription2.findViewById<EditText>(ViewIds.editText).maxLines = 3
                        relativeDescription2.findViewById<TextView>(ViewIds.textViewNumberCharacter).text = "Max 3 vídeos. Un video en cada fila"
                        relativeDescription2.findViewById<EditText>(ViewIds.editText).setText(listOfVideos)
                    }
                    // These setText calls fire the watchers from bindListeners, which copy the
                    // values into teamName, federationClubNumber, city and country.
                    editTextName.setText(loadedClubData.teamData.teamName)
                    editTextName2.setText(loadedClubData.federationClubNumber)
                    editTextName3.setText(profileUser.city)
                    editTextName4.setText(profileUser.country)
                    // Passes the loaded category and division codes so both spinners can preselect
                    // the stored entries.
                    showCategoryDropdown(loadedClubData.teamData.category, loadedClubData.teamData.division)
                    // Switches are set from the parsed object, which is also now clubData, so the
                    // checked states and the data start out equal.
                    bindEconomicConditions(loadedClubData.economicConditions)
                }
            }
        })
    }

    fun applyProfileType(profileType: MemberRole?) {

    }

    override fun getPrimaryText(): TextView {
        return binding.tvAddVideo
    }

    override fun getSecondaryText(): TextView {
        return binding.tvDuration
    }

    override fun getThumbnailView(): ImageView {
        return binding.ivVideo
    }

    override fun getHeaderText(): TextView {
        return binding.tvBestVideoInfo
    }

    override fun getProgressIcon(): ImageView {
        return binding.ivPlayVideo
    }

    /**
     * Gives the base activity the same viewModel instance this activity uses for observing and
     * submitting.
     */
    override fun provideViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first: populateLabels, bindListeners and observeProfile all go through
        // binding.
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_sport_data_club)
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)

        // Fills the lateinit lists before observeProfile can pass them to the spinners, and
        // attaches the watchers before any profile text is set so the loaded values reach the
        // fields above.
        populateLabels()
        bindListeners()

        observeProfile()

        binding.buttonBack.setOnClickListener {
            onBackPressed()
        }
        // The row and the button inside it both open the same page in a browser via ACTION_VIEW.
        binding.relaticeMoreInfo.setOnClickListener{
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.sportsteam.example/categor%C3%ADas-y-divisiones"))
            startActivity(browserIntent)
        }
        binding.relaticeMoreInfo.findViewById<Button>(ViewIds.buttonMoreInfo).setOnClickListener{
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.sportsteam.example/categor%C3%ADas-y-divisiones"))
            startActivity(browserIntent)
        }
    }

    // switch: 1 bonus, 2 fuel, 3 accommodation, 4 food, 5 salary
    private fun updateSwitchStyle(switch: Int, active: Boolean) {
        // Active state uses ColorRes.activeSwitch and inactive uses ColorRes.inactiveSwitch for
        // both the label text and the icon tint.
        var colorRes = if(active) ColorRes.activeSwitch else ColorRes.inactiveSwitch
        // Maps 1 to 5 onto the five switch rows; any other number returns at once with no views
        // changed.
        val switchView = when(switch){
            1 ->{
                binding.switchOne
            }
            2 ->{
                binding.switchTwo
            }
            3 ->{
                binding.switchThree
            }
            4->{
                binding.switchFour
            }
            5 ->{
                binding.switchFive
            }
            else ->{
                return
            }
        }
        // The label colour comes from resources.getColor while the icon colour comes from
        // ContextCompat.getColor, both with the same resource id.
        switchView.findViewById<TextView>(ViewIds.text_view_switch).setTextColor(
            resources.getColor(
                colorRes))
        // SRC_IN paints the colour only where the icon has pixels, so the icon's shape stays and
        // only its colour changes.
        switchView.findViewById<ImageView>(ViewIds.imageViewSwitch).setColorFilter(ContextCompat.getColor(this, colorRes), PorterDuff.Mode.SRC_IN)
    }

    /**
     * Every watcher acts in afterTextChanged alone and stores the full current text; before and on
     * text changed are left empty.
     */
    private fun bindListeners(){
        binding.run {
            // Writes straight into clubData.teamData, so the team name needs no extra step before
            // submit.
            editTextName.addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(s: Editable) {
                    clubData.teamData.teamName = s.toString()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                               after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                           count: Int) {
                }

            })
            editTextName2.addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(s: Editable) {
                    clubData.federationClubNumber = s.toString()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                               after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                           count: Int) {
                }

            })
            // City and country go to the activity's own fields, not into clubData.
            editTextName3.addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(s: Editable) {
                    city = s.toString()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                               after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                           count: Int) {
                }

            })
            editTextName4.addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(s: Editable) {
                    country = s.toString()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                               after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                           count: Int) {
                }

            })
            // Both description fields are found by the same ViewIds.editText id inside different
            // container views, so each lookup is scoped to its own container.
            relativeDescription.findViewById<EditText>(ViewIds.editText).addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(s: Editable) {
                    description = s.toString()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                               after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                           count: Int) {
                }

            })
            // Stores the raw multi-line text, trailing newline included; no splitting into
            // separate links happens here.
            relativeDescription2.findViewById<EditText>(ViewIds.editText).addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(s: Editable) {
                    videosText = s.toString()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                               after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                           count: Int) {
                }

            })

            // Submits whatever clubData and the four strings hold at tap time; nothing here checks
            // for empty or unset values.
            buttonAction.setOnClickListener {
                viewModel.submitProfileDetails(clubData, description, videosText, city, country)
            }
        }
    }


    /**
     * Builds the text lists and their matching codes, and sets every static label, hint, icon and
     * switch title of the layout.
     */
    private fun populateLabels(){
        binding.run {
            // Category labels and category ids come from CodeLists and are paired by position;
            // setupCategorySpinner reads valuesCategoryList[pos] for a chosen label.
            categoryList = CodeLists.getCategoryNames(applicationContext)
            valuesCategoryList = CodeLists.getTeamCategoryIds()
            divisionBaseList = arrayListOf(getString(StringResourceIds.TEXT_COMMON_DIVISION_BASE_0),getString(StringResourceIds.TEXT_COMMON_DIVISION_BASE_1),getString(StringResourceIds.TEXT_COMMON_DIVISION_BASE_2),
                getString(StringResourceIds.TEXT_COMMON_DIVISION_BASE_3),getString(StringResourceIds.TEXT_COMMON_DIVISION_BASE_4),getString(StringResourceIds.TEXT_SURVEY_FIELD_10))
            // Six labels and six codes; the last label (TEXT_SURVEY_FIELD_10) pairs with the last
            // code, 999, as it does in the juvenile and senior lists too.
            valuesDivisionBase = arrayListOf(10,11,12,13,14,999)
            divisionJuvenilList = arrayListOf(getString(StringResourceIds.TEXT_COMMON_DIVISION_JUVENIL_0),getString(StringResourceIds.TEXT_COMMON_DIVISION_JUVENIL_1),getString(StringResourceIds.TEXT_COMMON_DIVISION_JUVENIL_2),
                getString(StringResourceIds.TEXT_COMMON_DIVISION_JUVENIL_3),getString(StringResourceIds.TEXT_COMMON_DIVISION_JUVENIL_4),getString(StringResourceIds.TEXT_SURVEY_FIELD_10))
            // Codes run downwards, so the first juvenile label maps to 24 and the fifth to 20.
            valuesDivisionJuvenil = arrayListOf(24,23,22,21,20,999)
            divisionSeniorList = arrayListOf(getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_0),getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_1),getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_2),
                getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_3),getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_4),getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_5),
                getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_6),getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_7),getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_8),getString(StringResourceIds.TEXT_SURVEY_FIELD_10))
            // Ten senior labels and ten codes: the first label maps to 38, the ninth to 30, and
            // the tenth to 999.
            valuesDivisionSenior = arrayListOf(38,37,36,35,34,33,32,31,30,999)

            // Each header container reuses the same inner view ids, so the title and icon are
            // looked up inside each container separately.
            headerRelative.findViewById<TextView>(ViewIds.textViewHeaderTitle).text = getString(StringResourceIds.headerOneTitle)
            headerRelative.findViewById<ImageView>(ViewIds.imageIconFilter).setImageDrawable(getDrawable(DrawableRes.headerOneIcon))
            headerRelative2.findViewById<TextView>(ViewIds.textViewHeaderTitle).text = getString(StringResourceIds.headerTwoTitle)
            headerRelative2.findViewById<ImageView>(ViewIds.imageIconFilter).setImageDrawable(getDrawable(DrawableRes.headerTwoIcon))
            headerRelative4.findViewById<TextView>(ViewIds.textViewHeaderTitle).text = getString(StringResourceIds.headerFourTitle)
            headerRelative4.findViewById<ImageView>(ViewIds.imageIconFilter).setImageDrawable(getDrawable(DrawableRes.headerFourIcon))
            relativeDescription2.findViewById<EditText>(ViewIds.editText).hint = getString(StringResourceIds.videosHint)

            textViewTilte1.text = getString(StringResourceIds.titleOne)
            textViewTilte1bis.text = getString(StringResourceIds.teamNameLabel)
            textViewTilte2.text = getString(StringResourceIds.federationNumberLabel)
            textViewTilte3.text = getString(StringResourceIds.titleThree)
            textViewTilte4.text = getString(StringResourceIds.titleFour)
            editTextName.hint = getString(StringResourceIds.teamNameLabel)
            editTextName2.hint = getString(StringResourceIds.federationNumberLabel)
            editTextName3.hint = getString(StringResourceIds.cityHint)
            editTextName4.hint = getString(StringResourceIds.countryHint)

            // The five switch rows share one layout; only their label and icon are set per row, in
            // the same 1 to 5 order that updateSwitchStyle uses.
            switchOne.findViewById<TextView>(ViewIds.text_view_switch).text = getString(StringResourceIds.bonusLabel)
            switchTwo.findViewById<TextView>(ViewIds.text_view_switch).text = getString(StringResourceIds.fuelLabel)
            switchThree.findViewById<TextView>(ViewIds.text_view_switch).text = getString(StringResourceIds.accommodationLabel)
            switchFour.findViewById<TextView>(ViewIds.text_view_switch).text = getString(StringResourceIds.foodLabel)
            switchFive.findViewById<TextView>(ViewIds.text_view_switch).text = getString(StringResourceIds.salaryLabel)

            // The switch icon is made visible and given its image here; its tint is applied later
            // by updateSwitchStyle when the profile loads or a switch toggles.
            switchOne.findViewById<ImageView>(ViewIds.imageViewSwitch).visibility = View.VISIBLE
            switchOne.findViewById<ImageView>(ViewIds.imageViewSwitch).setImageResource(DrawableRes.bonusIcon)
            switchTwo.findViewById<ImageView>(ViewIds.imageViewSwitch).visibility = View.VISIBLE
            switchTwo.findViewById<ImageView>(ViewIds.imageViewSwitch).setImageResource(DrawableRes.fuelIcon)
            switchThree.findViewById<ImageView>(ViewIds.imageViewSwitch).visibility = View.VISIBLE
            switchThree.findViewById<ImageView>(ViewIds.imageViewSwitch).setImageResource(DrawableRes.accommodationIcon)
            switchFour.findViewById<ImageView>(ViewIds.imageViewSwitch).visibility = View.VISIBLE
            switchFour.findViewById<ImageView>(ViewIds.imageViewSwitch).setImageResource(DrawableRes.foodIcon)
            switchFive.findViewById<ImageView>(ViewIds.imageViewSwitch).visibility = View.VISIBLE
            switchFive.findViewById<ImageView>(ViewIds.imageViewSwitch).setImageResource(DrawableRes.salaryIcon)

            buttonAction.text = getString(StringResourceIds.actionButtonText)


            // Passes the best-video header's title and icon views and the team name field to
            // bindHeader in SportDataBaseActivity.
            bindHeader(headerTextView = headerBestVideo.findViewById(ViewIds.textViewHeaderTitle),
                headerImageIcon = headerBestVideo.findViewById(ViewIds.imageIconFilter),
                firstEditText = editTextName)
        }
    }


    /**
     * Sets the checked states and styles first, then attaches listeners; on the first call no
     * listener exists yet, so the styling has to be applied by hand through updateSwitchStyle.
     */
    private fun bindEconomicConditions(economicConditions: EconomicConditions){

        binding.run {
            // All five rows contain a Switch with the same id, switch1, found inside each row
            // container.
            switchOne.findViewById<Switch>(ViewIds.switch1).isChecked = economicConditions.bonus
            updateSwitchStyle(1, economicConditions.bonus)
            switchTwo.findViewById<Switch>(ViewIds.switch1).isChecked = economicConditions.fuel
            updateSwitchStyle(2, economicConditions.fuel)
            switchThree.findViewById<Switch>(ViewIds.switch1).isChecked = economicConditions.accomodation
            updateSwitchStyle(3, economicConditions.accomodation)
            switchFour.findViewById<Switch>(ViewIds.switch1).isChecked = economicConditions.food
            updateSwitchStyle(4, economicConditions.food)
            switchFive.findViewById<Switch>(ViewIds.switch1).isChecked = economicConditions.salary
            updateSwitchStyle(5, economicConditions.salary)

            // Each toggle first restyles its row, then writes the new value into
            // clubData.economicConditions, so the data follows the switch without a separate save
            // step.
            switchOne.findViewById<Switch>(ViewIds.switch1).setOnCheckedChangeListener { _, isChecked ->
                updateSwitchStyle(1, isChecked)
                clubData.economicConditions.bonus = isChecked
            }
            switchTwo.findViewById<Switch>(ViewIds.switch1).setOnCheckedChangeListener { _, isChecked ->
                updateSwitchStyle(2, isChecked)
                clubData.economicConditions.fuel = isChecked
            }
            switchThree.findViewById<Switch>(ViewIds.switch1).setOnCheckedChangeListener { _, isChecked ->
                updateSwitchStyle(3, isChecked)
                clubData.economicConditions.accomodation = isChecked
            }
            switchFour.findViewById<Switch>(ViewIds.switch1).setOnCheckedChangeListener { _, isChecked ->
                updateSwitchStyle(4, isChecked)
                clubData.economicConditions.food = isChecked
            }
            switchFive.findViewById<Switch>(ViewIds.switch1).setOnCheckedChangeListener { _, isChecked ->
                updateSwitchStyle(5, isChecked)
                clubData.economicConditions.salary = isChecked
            }
        }
    }



    /**
     * Shows the category spinner, preselects categorySetup, and on each selection rebuilds the
     * division spinner; with visibility false it only hides the spinner and its title.
     */
    private fun setupCategorySpinner(categories: ArrayList<String>, title: String, visibility: Boolean, categorySetup: Int, divisionSetup: Int){
        if (visibility){
            binding.spinnerDropDownOne.visibility = View.VISIBLE
            binding.textViewTilte1bis.visibility = View.VISIBLE
            binding.textViewTilte1bis.text = title
            val adapterCategories = HintArrayAdapter(this, categories,
                android.R.layout.simple_spinner_item)
            adapterCategories.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerDropDownOne.findViewById<AppCompatSpinner>(ViewIds.spinner).adapter = adapterCategories
            // indexOf gives -1 when categorySetup is not in valuesCategoryList, and that -1 goes
            // straight to setSelection.
            binding.spinnerDropDownOne.findViewById<AppCompatSpinner>(ViewIds.spinner).setSelection(valuesCategoryList.indexOf(categorySetup))

            binding.spinnerDropDownOne.findViewById<AppCompatSpinner>(ViewIds.spinner).onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }

                    override fun onItemSelected(adapterView: AdapterView<*>, view: View, pos: Int, id: Long) {
                        // Stores the category id at the chosen position, not the position itself.
                        clubData.teamData.category = valuesCategoryList[pos]
                        // A new category drops the division; the division spinner set up below
                        // gives it back when its list holds the loaded one.
                        clubData.teamData.division = 0
                        // The selected category decides which division list is offered
                        when(TeamCategory.fromCode(pos)){
                            // The same divisionSetup from the loaded profile is passed again on
                            // every category change; it only preselects an entry if the new list
                            // contains that code.
                            TeamCategory.J ->{
                                setDivisionEnabled(true, divisionJuvenilList, "", valuesDivisionJuvenil, divisionSetup)
                            }
                            TeamCategory.B ->{
                                setDivisionEnabled(true, divisionBaseList, "", valuesDivisionBase, divisionSetup)
                            }
                            TeamCategory.S ->{
                                setDivisionEnabled(true, divisionSeniorList, "", valuesDivisionSenior, divisionSetup)
                            }
                            // This category gets an empty, disabled division spinner with division
                            // left at 0.
                            TeamCategory.A -> {
                                setDivisionEnabled(false, arrayListOf(), "", arrayListOf(), 0)
                            }
                            else ->{}
                        }
                    }
                }
        }
        else{
            // Hiding the category spinner leaves the division spinner as it was.
            binding.spinnerDropDownOne.visibility = View.GONE
            binding.textViewTilte1bis.visibility = View.GONE
        }
    }
    /**
     * divisions and divisionValues must have the same length and order, because the selected
     * position indexes divisionValues.
     */
    private fun setupDivisionSpinner(divisions: ArrayList<String>, visibility: Boolean, divisionValues: ArrayList<Int>, divisionSetup: Int){
        // Builds a fresh adapter and listener each time, replacing any earlier ones, so only the
        // most recent list and value mapping are in effect.
        if (visibility){
            binding.spinnerDropDown2.visibility = View.VISIBLE
            binding.textViewTilte2.visibility = View.VISIBLE
            binding.textViewTilte2.text = getString(StringResourceIds.TEXT_SURVEY_TITLE_11_BOLD_0)
            val adapterDivisions = HintArrayAdapter(this, divisions,
                android.R.layout.simple_spinner_item)
            adapterDivisions.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerDropDown2.findViewById<AppCompatSpinner>(ViewIds.spinner).adapter = adapterDivisions
            // Example: with the senior lists and divisionSetup 36, indexOf gives 2, the third
            // entry is selected, and selecting it writes 36 back into the division.
            binding.spinnerDropDown2.findViewById<AppCompatSpinner>(ViewIds.spinner).setSelection(divisionValues.indexOf(divisionSetup))

            binding.spinnerDropDown2.findViewById<AppCompatSpinner>(ViewIds.spinner).onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }
                    override fun onItemSelected(adapterView: AdapterView<*>, view: View, pos: Int, id: Long) {
                        // divisionValues is the list captured when this listener was created, so
                        // positions map to codes of the list currently shown.
                        clubData.teamData.division = divisionValues[pos]
                    }
                }
        }
        else{
            // Hidden spinners keep their last adapter and listener.
            binding.spinnerDropDown2.visibility = View.GONE
            binding.textViewTilte2.visibility = View.GONE

        }
    }

    /**
     * Always shows the category spinner, with the TEXT_SURVEY_TITLE_7_BOLD_0 text as its title.
     */
    private fun showCategoryDropdown(categorySetup: Int, divisionSetup: Int){
        setupCategorySpinner(categoryList, getString(StringResourceIds.TEXT_SURVEY_TITLE_7_BOLD_0), true, categorySetup, divisionSetup)
    }

    /**
     * The division spinner is always made visible here; enabled only switches between full opacity
     * with input and half opacity with no input.
     */
    private fun setDivisionEnabled(enabled:Boolean, divisionList: ArrayList<String>, title:String, values: ArrayList<Int>, divisionSetup: Int){
        setupDivisionSpinner(divisionList, true, values, divisionSetup)
        // Called after setupDivisionSpinner so the alpha and enabled state apply to the newly
        // set-up spinner.
        if (enabled){
            binding.spinnerDropDown2.alpha = 1f
            binding.spinnerDropDown2.findViewById<AppCompatSpinner>(ViewIds.spinner).isEnabled = true
        }
        else{
            binding.spinnerDropDown2.alpha = 0.5f
            binding.spinnerDropDown2.findViewById<AppCompatSpinner>(ViewIds.spinner).isEnabled = false
        }
    }

    /**
     * createIntent starts this screen with no extras; the screen gets its data from the view
     * model's profile.
     */
    companion object{
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, ClubSportDataActivity::class.java)
            return intent
        }
    }


}
