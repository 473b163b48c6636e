/*
 * Builds a profile request from the onboarding answers and relays the server's answer to the UI.
 * The setters write into one UserOnboardingProfile. sendProfile reads it only at send time, so the
 * answers must be set before it runs. The stored user type picks which role payload is serialized
 * to JSON: player, coach, club, agent or staff. Shared helpers supply the personal, team and
 * economic parts, and null answers become empty strings, 0.0 or index 0. The use case returns
 * LiveData, which a MediatorLiveData forwards into profile and status, and an error also posts a
 * snackbar event.
 */
package app.status.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.codes.TeamCategory
import app.codes.EducationLevel
import app.codes.ContractStatus
import app.codes.StaffPosition
import app.codes.MemberRole
import app.codes.Division
import app.codes.PlayerRole
import app.navigation.NavViewModel
import app.ui.MathUtils
import app.ui.helpers.Event
import com.google.gson.Gson
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import com.elvelin.model.networking.onboarding.profile.models.ClubData
import com.elvelin.model.networking.onboarding.profile.models.CoachData
import com.elvelin.model.networking.onboarding.profile.models.EconomicConditions
import com.elvelin.model.networking.onboarding.profile.models.LocationResponse
import com.elvelin.model.networking.onboarding.profile.models.ManagerData
import com.elvelin.model.networking.onboarding.profile.models.PersonalData
import com.elvelin.model.networking.onboarding.profile.models.PlayerData
import com.elvelin.model.networking.onboarding.profile.models.StaffData
import com.elvelin.model.networking.onboarding.profile.models.TeamData
import resource.Resource
import coroutines.DispatcherProvider
import db.dao.SessionDaoBase
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import usecase.SetUserProfileUseCase
import user.onboarding.model.UserOnboardingProfile

/**
 * Collects onboarding answers in profileState through the setters, then sends them in one request
 * when sendProfile runs.
 */
class ProfileViewModel(
    private val session: SessionDaoBase,
    private val setUserProfileUseCase: SetUserProfileUseCase,
    private val dispatchers: DispatcherProvider
) : NavViewModel() {

    init {
        MutableLiveData<Boolean>().apply { value = false }
    }

    /**
     * resetProfileState swaps in a new instance instead of clearing fields, so a reference taken
     * earlier from getProfileState keeps the old answers.
     */
    private var profileState = UserOnboardingProfile()
    /**
     * Kept as a field so the next sendProfile can detach the previous request's LiveData from
     * profileData before it replaces it.
     */
    private var resultLiveData: LiveData<Resource<ProfileUser>> = MutableLiveData()
    private val profileData: MediatorLiveData<ProfileUser> = MediatorLiveData()

    /**
     * Mirrors the status of each emission from the current request, separate from the profile data
     * itself.
     */
    private val statusData: MutableLiveData<Resource.Status> = MutableLiveData()
    fun getProfileState() = profileState

    val profile: LiveData<ProfileUser> get() = profileData
    val status: LiveData<Resource.Status> get() = statusData

    fun goHome() {
        navigate(ProfileDirections.actionNext())
    }

    fun sendProfile() = viewModelScope.launch(
        dispatchers.main()
    ) {
            // Detaching first stops an earlier request's LiveData from still writing into profile
            // and status once a new request starts.
            profileData.removeSource(resultLiveData)

            val ioDispatcher = dispatchers.io()

            // The session lookup and payload building run on the IO dispatcher; only the LiveData
            // returned by the use case comes back to the main coroutine.
            withContext(ioDispatcher) {
                // The session token is fetched before the profile payload is built
                val token = "Bearer ${session.getSession().accessToken}"
                resultLiveData = setUserProfileUseCase.execute(
                        true,
                        buildProfileUser(),
                        token
                    )

            }

            // This runs back on the main dispatcher after withContext, where MediatorLiveData
            // expects addSource to be called. Each emission copies both data and status.
            profileData.addSource(resultLiveData, object : Observer<Resource<ProfileUser>> {
                override fun onChanged(userResource: Resource<ProfileUser>) {
                    profileData.value = userResource.data
                    statusData.value = userResource.status
                    // Only the ERROR status raises the snackbar; other statuses just update the
                    // two LiveData fields.
                    if (userResource.status == Resource.Status.ERROR) {
                        snackbarMutable.value =
                            Event(ProfileStrings.saveError)
                    }
                }
            })
        }

    /**
     * Both values are stored as given, null included; buildProfileUser later sends 0.0 for a null
     * coordinate.
     */
    fun setLocation(
        latitude: kotlin.Double?,
        longitude: kotlin.Double?
    ) {
        profileState.latitude = latitude
        profileState.longitude = longitude
    }

    fun setImageUser(imageUser: String) {
        profileState.imageUser = imageUser
    }

    /**
     * The index is compared with MemberRole ordinals when the payload is built, and it is also
     * passed to MemberRole.codeOf for the type field.
     */
    fun setProfileType(profileTypeIndex: Int) {
        profileState.userType = profileTypeIndex
    }

    fun resetProfileState() {
        profileState = UserOnboardingProfile()
    }

    /**
     * The when compares the index with enum ordinals, so an index that matches no listed role
     * sends an empty profileData string. LocationResponse receives longitude before latitude.
     */
    private fun buildProfileUser() = SendProfileUser(type = MemberRole.codeOf(profileState.userType), profilePicture = profileState.imageUser ?: "",
        profileData = when (profileState.userType) {

            MemberRole.PLAYER.ordinal -> generatePlayer()
            MemberRole.COACH.ordinal -> generateCoach()
            MemberRole.CLUB.ordinal -> generateClub()
            MemberRole.AGENT.ordinal -> generateAgent()
            MemberRole.STAFF.ordinal -> generateStaff()

            else -> ""
        },
        location = LocationResponse(profileState.longitude ?: 0.0,
            profileState.latitude ?: 0.0))

    /**
     * Unanswered position and contract status fall back to index 0. teamType is fixed at 0, and
     * the other-positions and last-seasons lists are sent empty.
     */
    private fun generateStaff(): String {
        val staffProfileData = StaffData(personalData = personalData(), position = StaffPosition.fromIndex(profileState.jobPosition ?: 0),
            otherPositions = listOf(),
            teamData = teamData(),
            teamType = 0,
            status = ContractStatus.fromIndex(profileState.jobSituation ?: 0),
            lastSeasonsData =listOf()
        )
        return Gson().toJson(staffProfileData)
    }

    /**
     * An agent payload has only personal data and the FIFA number, which is empty when unanswered.
     */
    private fun generateAgent(): String {
        val agentProfileData = ManagerData(personalData = personalData(), fifaNumber = profileState.numberFifa ?: "")
        return Gson().toJson(agentProfileData)
    }

    /**
     * A club sends no personal data, and federationClubNumber is always empty.
     */
    private fun generateClub(): String {
        // The team and economic parts come from the same helpers the other roles use.
        val clubProfileData = ClubData(teamData = teamData(),
            economicConditions = economicConditions(),
            federationClubNumber = ""
        )
        return Gson().toJson(clubProfileData)
    }

    /**
     * The education level is mapped by index, defaulting to 0 when unanswered; the remaining
     * fields follow the player and staff pattern.
     */
    private fun generateCoach(): String {
        val coachProfileData = CoachData(personalData = personalData(),
            training = EducationLevel.fromIndex(profileState.educationLevel ?: 0),
            teamData = teamData(),
            teamType = 0,
            status = ContractStatus.fromIndex(profileState.jobSituation ?: 0),
            lastSeasonsData = listOf())
        return Gson().toJson(coachProfileData)
    }

    /**
     * The main position comes from profileState.position, read through PlayerRole.fromIndex.
     */
    private fun generatePlayer(): String {
        val playerProfileData = PlayerData(personalData = personalData(), mainPosition = PlayerRole.fromIndex(profileState.position ?: 0),
            otherPositions = listOf(),
            teamData = teamData(),
            teamType = 0,
            status = ContractStatus.fromIndex(profileState.jobSituation ?: 0),
            lastSeasonsData = listOf()
        )
        return Gson().toJson(playerProfileData)
    }

    /**
     * The name, surname, nickname and date answers are each sent as an empty string when missing.
     */
    private fun personalData() = PersonalData(name = profileState.name ?: "",
        lastName = profileState.surname ?: "",
        alias = profileState.nickName ?: "",
        dateOfBirth = profileState.date ?: ""
    )

    /**
     * Category goes through TeamCategory.toCode, while division is mapped by index, and both
     * default to index 0.
     */
    private fun teamData() = TeamData(teamName = profileState.clubName ?: "",
        category = TeamCategory.toCode(profileState.category ?: 0),
        division = Division.fromIndex(profileState.division ?: 0))

    /**
     * The first five entries of economyConditions map in order to bonus, fuel, accomodation, food
     * and salary, and each passes through MathUtils.isUnitMagnitude.
     */
    private fun economicConditions() = EconomicConditions(
        bonus = MathUtils.isUnitMagnitude(profileState.economyConditions!![0]),
        fuel = MathUtils.isUnitMagnitude(profileState.economyConditions!![1]),
        accomodation = MathUtils.isUnitMagnitude(profileState.economyConditions!![2]),
        food = MathUtils.isUnitMagnitude(profileState.economyConditions!![3]),
        salary = MathUtils.isUnitMagnitude(profileState.economyConditions!![4])
    )
}
