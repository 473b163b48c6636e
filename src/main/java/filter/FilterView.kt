/*
 * A filter panel that inflates its layout, builds seven switch panels plus the verified switch, a
 * name field and a date range component, and places each one in its own container. Each
 * component's LiveData is observed with this view as the LifecycleOwner, so the latest switch
 * states, name and dates are held in fields. Tapping the OK button runs sendFilters. It maps each
 * switch array to code ids by index through CodeLists, builds a SendFilterMarker and hands it,
 * along with its Gson JSON, to the HomeMapFragment shared instance. Then okFilter is set to true.
 */
package filter

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import app.club.labels.HomeMapFragment
import app.club.labels.CodeLists
import app.resources.DrawableRes
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import com.google.gson.Gson
import com.elvelin.model.networking.home.SendFilterMarker
import switchpanel.DateFilterComponent
import switchpanel.NameFilterComponent
import switchpanel.SwitchPanelView
import unnamed.AgeRange

class FilterView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), LifecycleOwner {

    companion object {
        /**
         * Builds the view with no attributes and default style 0, so every child component is
         * already built and bound when this returns.
         */
        fun create(context: Context): FilterView {
            return FilterView(context)
        }
    }

    private lateinit var mContext: Context
    private lateinit var disponibilityComponent: SwitchPanelView
    private lateinit var genderComponent: SwitchPanelView
    private lateinit var categoryComponent: SwitchPanelView
    private lateinit var profileComponent: SwitchPanelView
    private lateinit var playerPositionComponent: SwitchPanelView
    private lateinit var lateralityComponent: SwitchPanelView
    private lateinit var verifiedComponent: SwitchPanelView
    private lateinit var nameComponent: NameFilterComponent
    private lateinit var dateComponent: DateFilterComponent
    private lateinit var otherPositionComponent: SwitchPanelView

    /**
     * These arrays are assigned only by the observers in observeComponents. sendFilters reads all
     * of them except arrayGender and arrayCategory, which are read through selectedGenders and
     * selectedCategories. Each component must therefore have emitted once before OK is tapped, or
     * the lateinit read throws.
     */
    private lateinit var arrayDisponibility: Array<Boolean>
    private lateinit var arrayGender: Array<Boolean>
    private lateinit var arrayCategory: Array<Boolean>
    private lateinit var arrayProfile: Array<Boolean>
    private lateinit var arrayPlayerPosition: Array<Boolean>
    private lateinit var arrayOtherPosition: Array<Boolean>
    private lateinit var arrayLaterality: Array<Boolean>
    private lateinit var arrayVerified: Array<Boolean>

    /**
     * These stay null until the name or date component emits. The null is passed on unchanged into
     * the name and AgeRange of the marker.
     */
    private var nameFilter: String? = null
    private var fromDateValue: Int? = null
    private var toDateValue: Int? = null
    private var defaultLimit = 250

    /**
     * Created in setUpView. The lifecycle getter would throw if read before that point.
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry

    /**
     * Set to true after every OK tap, only after the marker has been sent, so an observer can
     * react to the user confirming the filters.
     */
    val okFilter = MutableLiveData<Boolean>()

    init {
        // setUpView runs during construction, so all children, observers and the click listener
        // exist before the constructor returns.
        mContext = context


        setUpView()
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    private fun setUpView() {

        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(LayoutRes.layoutFilterView, this, true)
        lifecycleRegistry = LifecycleRegistry(this)
        // LiveData delivers values only to owners at least STARTED, so the state has to be raised
        // before observeComponents registers observers. In this class it is never moved on to
        // DESTROYED, so the observers stay registered as long as the registry does.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED

        lifecycleRegistry.currentState = Lifecycle.State.STARTED

        // Must come before observeComponents, because the observers are attached to the lateinit
        // components created in bindViews.
        bindViews()

        observeComponents()

        findViewById<ImageButton>(ViewIds.buttonOk).setOnClickListener {
            sendFilters()
            okFilter.value = true
        }
    }

    private fun bindViews() {
        findViewById<ImageButton>(ViewIds.buttonOk)
                .setImageDrawable(resources.getDrawable(DrawableRes.icFilter))

        findViewById<TextView>(ViewIds.textViewFilterTitle)
                .setText(mContext.getString(StringResourceIds.filterTitle))

        findViewById<TextView>(ViewIds.textViewFilterSubTitle)
                .setText(mContext.getString(StringResourceIds.filterSubtitle))

        // A single option means the verified panel's switch array has one element, which
        // sendFilters reads at index 0.
        var verifiedNames = arrayListOf(mContext.getString(StringResourceIds.verifiedOption))
        verifiedComponent = SwitchPanelView.create(
                null,
                null,
                verifiedNames, mContext)

        dateComponent = DateFilterComponent
                .create(resources.getDrawable(DrawableRes.icBirthday),
                        mContext.getString(StringResourceIds.TEXT_FILTERS_BLOCK_47),
                        mContext.getString(StringResourceIds.TEXT_FILTERS_BLOCK_48),
                        mContext.getString(StringResourceIds.TEXT_FILTERS_BLOCK_49),
                        mContext)

        nameComponent =
                NameFilterComponent.create(resources.getDrawable(DrawableRes.icHeartProfile),
                        mContext.getString(StringResourceIds.TEXT_FILTERS_BLOCK_46),
                        mContext)

        profileComponent =
                SwitchPanelView
                        .create(resources.getDrawable(DrawableRes.icProfile),
                                context.getString(StringResourceIds.profileTitle),
                                CodeLists.getProfileTypeNames(mContext), mContext)

        genderComponent =
                SwitchPanelView.create(resources.getDrawable(DrawableRes.icGender),
                        mContext.getString(StringResourceIds.genderTitle),
                        CodeLists.getGenderNames(mContext), mContext)

        categoryComponent =
                SwitchPanelView.create(resources.getDrawable(DrawableRes.icCategory),
                        mContext.getString(StringResourceIds.categoryTitle),
                        ArrayList(CodeLists.getDivisionNames(mContext)), mContext)

        lateralityComponent = SwitchPanelView.create(resources.getDrawable(DrawableRes.icLaterality),
                mContext.getString(StringResourceIds.lateralityTitle),
                CodeLists.getLateralityNames(mContext)

                , mContext)

        disponibilityComponent =SwitchPanelView.create(resources.getDrawable(DrawableRes.icDisponibility),
                mContext.getString(StringResourceIds.disponibilityTitle),
                CodeLists.getProfileStateNames(mContext), mContext)

        var playerPositionNames=CodeLists.getPlayerPositionFilterNames(mContext)

        // Switch i of this panel maps to CodeLists.valuePositionsList[i] in
        // selectedPlayerPositions, so the name list and the id list must stay in the same order.
        playerPositionComponent =SwitchPanelView(resources.getDrawable(DrawableRes.icPlayerPosition),
                mContext.getString(StringResourceIds.playerPositionTitle),
                playerPositionNames, mContext)
        // The last technical team name is dropped, so this panel has one fewer switch than that
        // list. Switch i corresponds to CodeLists.valuesFormationStaffList[i] in
        // selectedOtherPositions.
        var otherPositionNames = CodeLists.getTechnicalTeamNames(mContext).dropLast(1)

        otherPositionComponent =SwitchPanelView(resources.getDrawable(DrawableRes.icOtherPosition),
                mContext.getString(StringResourceIds.otherPositionTitle),
                ArrayList(otherPositionNames), mContext)

        // Each component is added into its own FrameLayout placeholder from the inflated layout,
        // so their on-screen order comes from the layout, not from the order of these calls.
        findViewById<FrameLayout>(ViewIds.layoutVerified)
                .addView(verifiedComponent)

        findViewById<FrameLayout>(ViewIds.layoutProfile)
                .addView(profileComponent)

        findViewById<FrameLayout>(ViewIds.layoutName)
                .addView(nameComponent)

        findViewById<FrameLayout>(ViewIds.layoutGender)
                .addView(genderComponent)

        findViewById<FrameLayout>(ViewIds.layoutLaterality)
                .addView(lateralityComponent)

        findViewById<FrameLayout>(ViewIds.layoutCategory)
                .addView(categoryComponent)

        findViewById<FrameLayout>(ViewIds.layoutDisponibility)
                .addView(disponibilityComponent)

        findViewById<FrameLayout>(ViewIds.layoutPlayerPosition)
                .addView(playerPositionComponent)

        findViewById<FrameLayout>(ViewIds.layoutOtherPosition)
                .addView(otherPositionComponent)

        findViewById<FrameLayout>(ViewIds.layoutDate).addView(dateComponent)
    }

    /**
     * Collects the current state stored by the observers into one SendFilterMarker. The first two
     * constructor arguments are left null.
     */
    private fun sendFilters() {
        val profileTypes = selectedProfiles().toList()
        val gender = selectedGenders().toList()
        val category = selectedCategories().toList()
        val laterality = selectedLateralities().toList()
        val disponibility = selectedDisponibilities().toList()
        // The position helpers take the switch array as a parameter, while the other helpers read
        // their field directly. Either way, the result is the current snapshot.
        val mainPosition = selectedPlayerPositions(this.arrayPlayerPosition).toList()
        val otherPosition = selectedOtherPositions(this.arrayOtherPosition).toList()
        val name = this.nameFilter
        // Either bound may be null if the date component has not emitted it.
        val ageRange = AgeRange(this.fromDateValue, this.toDateValue)
        val onlyVerified = arrayVerified[0]
        val filterMarker= SendFilterMarker(null,
                null,
                profileTypes,
                gender,
                category,
                laterality,
                disponibility,
                mainPosition,
                otherPosition,
                name,
                ageRange,
                onlyVerified)

        // If getSharedInstance returns null, the safe call skips delivery and nothing is sent,
        // although okFilter is still set afterwards. The object and its JSON form describe the
        // same filter.
        val sender=HomeMapFragment.getSharedInstance()
        sender?.onFiltersChanged(filterMarker,Gson().toJson(filterMarker))
    }

    private fun observeComponents() {
        // Each emission replaces the stored array reference with the component's latest array, so
        // sendFilters always sees the last value emitted.
        verifiedComponent.switchersArray.observe(this) { boolArray ->
            arrayVerified = boolArray
        }

        profileComponent.switchersArray.observe(this) { boolArray ->
            arrayProfile = boolArray
        }
        genderComponent.switchersArray.observe(this) { boolArray ->
            arrayGender = boolArray
        }
        categoryComponent.switchersArray.observe(this) { boolArray ->
            arrayCategory = boolArray
        }

        disponibilityComponent.switchersArray.observe(this) { boolArray ->
            arrayDisponibility = boolArray
        }

        playerPositionComponent.switchersArray.observe(this) { boolArray ->
            arrayPlayerPosition = boolArray
        }

        otherPositionComponent.switchersArray.observe(this) { boolArray ->
            arrayOtherPosition = boolArray
        }

        lateralityComponent.switchersArray.observe(this) { boolArray ->
            arrayLaterality = boolArray
        }

        // The log prints an empty string when the name is null.
        nameComponent.name.observe(this) { name ->
            this.nameFilter = name
            Log.d("FILTER COMPONENT-->", nameFilter?:"")
        }
        // The from and to dates come from separate LiveData, so either can change on its own.
        dateComponent.toDate.observe(this) { date -> this.toDateValue = date }
        dateComponent.fromDate.observe(this) { date -> this.fromDateValue = date }
    }


    /**
     * Maps each true switch to the gender id at the same index. For example, [true, false, true]
     * gives [valuesGenderTypeList[0], valuesGenderTypeList[2]]. An array with no true entries
     * gives an empty list, and an array longer than the id list would throw.
     */
    private fun selectedGenders(): List<Int> {
        val selectedGender = ArrayList<Int>()
        arrayGender.forEachIndexed() { index: Int, b: Boolean ->
            if (b) selectedGender.add(CodeLists.valuesGenderTypeList[index])
        }
        return selectedGender
    }

    /**
     * Switch i corresponds to valuesCategoryFiltersList[i]. The panel was built from
     * getDivisionNames, so both lists must keep the same order.
     */
    private fun selectedCategories(): List<Int> {
        var selectedCategory = ArrayList<Int>()
        arrayCategory.forEachIndexed() { index: Int, b: Boolean ->
            if (b) selectedCategory.add(CodeLists.valuesCategoryFiltersList[index])
        }
        return selectedCategory
    }


    /**
     * Switch i corresponds to valuesFormationStaffList[i]. Only true entries are added, in switch
     * order.
     */
    private fun selectedOtherPositions(switchStates: Array<Boolean>): List<Int> {
        var selectedPosition = ArrayList<Int>()
        switchStates.forEachIndexed() { index: Int, b: Boolean ->
            if (b) selectedPosition.add(CodeLists.valuesFormationStaffList[index])
        }
        return selectedPosition
    }

    /**
     * Switch i corresponds to valuePositionsList[i]. If no switch is on, the list is empty.
     */
    private fun selectedPlayerPositions(switchStates: Array<Boolean>): List<Int> {
        var selectedPosition = ArrayList<Int>()
        switchStates.forEachIndexed() { index: Int, b: Boolean ->
            if (b) selectedPosition.add(CodeLists.valuePositionsList[index])
        }
        return selectedPosition
    }

    /**
     * Switch i corresponds to valuesUserTypeList[i], matching the order of getProfileTypeNames
     * used to build the panel.
     */
    private fun selectedProfiles(): List<Int> {
        var selectedProfileTypes = ArrayList<Int>()
        arrayProfile.forEachIndexed() { index: Int, b: Boolean ->
            if (b) selectedProfileTypes.add(CodeLists.valuesUserTypeList[index])
        }
        return selectedProfileTypes
    }

    /**
     * Switch i corresponds to valuesUserSituationList[i], matching the order of
     * getProfileStateNames used to build the disponibility panel.
     */
    private fun selectedDisponibilities(): List<Int> {
        var selectedDisponibility = ArrayList<Int>()
        arrayDisponibility.forEachIndexed() { index: Int, b: Boolean ->
            if (b) selectedDisponibility.add(CodeLists.valuesUserSituationList[index])
        }
        return selectedDisponibility
    }

    /**
     * Switch i corresponds to valuesLateralityTypeList[i]. With a single switch on at index 1, the
     * result is [valuesLateralityTypeList[1]].
     */
    private fun selectedLateralities(): List<Int> {
        var selectedLaterality = ArrayList<Int>()
        arrayLaterality.forEachIndexed { index: Int, b: Boolean ->
            if (b) selectedLaterality.add(CodeLists.valuesLateralityTypeList[index])
        }
        return selectedLaterality
    }
}
