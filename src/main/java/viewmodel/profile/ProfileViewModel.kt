/*
 * Loads the stored profile from the local DAO into a mediator LiveData at construction and
 * remembers its member role and parsed sport data. When the UI binds edited personal data, the
 * fields are stored and a save starts at once: it builds a SendProfileUser, runs the update use
 * case on the IO dispatcher, and attaches the returned LiveData to profileData. Each emission of
 * that LiveData is turned into requestStatus and snackbar events. Deletion follows the same
 * detach, request, attach sequence on profileUpdate, and logout removes the session and profile
 * rows.
 */
package viewmodel.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.navigation.BaseViewModel
import app.resources.StringResourceIds
import app.ui.helpers.Event
import app.codes.MemberRole
import com.google.gson.Gson
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import com.elvelin.model.networking.onboarding.profile.models.LocationResponse
import com.elvelin.model.networking.onboarding.profile.models.PersonalData
import db.dao.ProfileDaoBase
import db.dao.SessionDaoBase
import resource.Resource
import usecase.DeleteUserProfileUseCase
import usecase.UpdateProfileUseCase
import model.local.LocalPersonalData
import model.local.LocalPersonalSportData
import coroutines.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileViewModel constructor(private val session: SessionDaoBase,
                                   private val profileDao: ProfileDaoBase,
                                   private val updateProfileUseCase: UpdateProfileUseCase,
                                   private val deleteUserProfileUseCase: DeleteUserProfileUseCase,
                                   private val dispatchers: DispatcherProvider
) : BaseViewModel() {

    private var personData: PersonalData? = null
    private var accountType: MemberRole? = null
    private var fifaNumber: String? = null
    private var localSportData: LocalPersonalSportData? = null
    private var sendProfileResult: LiveData<Resource<ProfileUser>> = MutableLiveData()
    private val profileData = MediatorLiveData<ProfileUser>()
    /**
     * Runs before the properties declared below it are initialized. loadProfile writes only
     * profileData, accountType and localSportData, which are all declared above.
     */
    init {
        loadProfile()
    }
    val profileLiveData :LiveData<ProfileUser>
        get() = profileData
    private var deleteProfileResult: LiveData<Resource<ProfileUser>> = MutableLiveData()
    private val profileUpdate = MediatorLiveData<ProfileUser>()

    val profileUpdateLiveData :LiveData<ProfileUser>
        get() = profileUpdate

    private val requestStatus = MutableLiveData<Resource.Status>()
    val requestStatusLiveData :LiveData<Resource.Status>
        get() = requestStatus

    /**
     * The DAO is read three times on the IO dispatcher, so postValue is used instead of setting
     * the value. The stored type code is mapped to a MemberRole, and the JSON profileData string
     * is parsed into LocalPersonalSportData.
     */
    private fun loadProfile() = viewModelScope.launch(dispatchers.main()) {
        withContext(dispatchers.io()) {
            profileData.postValue(profileDao.getProfile())
            setAccountType(MemberRole.fromValue(MemberRole.fromCode(profileDao.getProfile().type)))
            setLocalSportData(Gson().fromJson(profileDao.getProfile().profileData, LocalPersonalSportData::class.java))
        }
    }


    /**
     * If localSportData is null, the safe calls change nothing and Gson serializes null as the
     * text "null". A missing personData is replaced by a blank PersonalData whose last field is
     * -1.
     */
    private fun serializeSportData(): String {
        localSportData?.personalData = personData ?: PersonalData("", "", "","",null,null, -1)
        localSportData?.status =1
        localSportData?.fifaNumer = fifaNumber
        return Gson().toJson(localSportData)
    }



    /**
     * Copied in by bindPersonalData and read by buildSendProfileUser. Each one starts as an empty
     * string and becomes null when a null LocalPersonalData is bound.
     */
    private var contactInfo: String? = ""
    private var contactLine: String? = ""
    private var city: String? = ""
    private var country: String? = ""

    /**
     * The role decides where contactLine goes. For AGENT it becomes description, and the stored
     * additionalInformation is kept. For any other role the stored description is kept, and
     * contactLine becomes additionalInformation. With no role, a placeholder is sent with type 0,
     * empty profileData and location (0.0, 0.0).
     */
    private fun buildSendProfileUser(): SendProfileUser {
        return if (accountType != null) {
            if (accountType == MemberRole.AGENT) {
                SendProfileUser(type = profileLiveData.value?.type,profileData = serializeSportData(),
                    city = city, country = country,
                    description =contactLine,additionalInformation = profileLiveData.value?.additionalInformation)
            } else {
                SendProfileUser(profileLiveData.value?.type,
                    profileData = serializeSportData(), city = city, country = country,
                    description = profileLiveData.value?.description,
                    additionalInformation = contactLine)
            }
        } else {
            SendProfileUser(type = 0, profilePicture = "", profileData = "", location = LocationResponse(0.0,0.0))
        }
    }

    fun deleteRemoteProfile() = viewModelScope.launch(dispatchers.main()) {
        // Detaches the previous request's LiveData before the field is reassigned. Otherwise the
        // old source would stay attached and could no longer be removed.
        profileUpdate.removeSource(deleteProfileResult)
        withContext(dispatchers.io()) {
            val token = "Bearer ${session.getSession().accessToken}"
            deleteProfileResult = deleteUserProfileUseCase.execute(shouldFetchRemote = true, token)
        }
        // The new source is attached only after the request has replaced deleteProfileResult.
        profileUpdate.addSource(deleteProfileResult) { result ->
            requestStatus.value = result.status
            if (result?.status == Resource.Status.ERROR) {
                // Gson reports an empty response body this way
                if (result.error?.message == "End of input at line 1 column 1 path \$") {
                    // On this error, profileUpdate observers receive null instead of a profile.
                    profileUpdate.value = null
                }
            }

            if (result?.status == Resource.Status.SUCCESS) {

            }
        }
    }

    fun saveProfile() = viewModelScope.launch(dispatchers.main()) {
        // Same detach-before-reassign step as in deleteRemoteProfile, so repeated saves never
        // leave several result sources attached.
        profileData.removeSource(sendProfileResult)
        withContext(dispatchers.io()) {
            val token = "Bearer ${session.getSession().accessToken}"
            sendProfileResult =
                updateProfileUseCase.execute(shouldFetchRemote = true,
                    buildSendProfileUser(),
                    token)
        }

        // The lambda never sets profileData itself, so the loaded profile stays as it was. Each
        // emission updates requestStatus, and ERROR or SUCCESS also posts a one-shot snackbar
        // Event.
        profileData.addSource(sendProfileResult) { result ->
            requestStatus.value = result.status
            if (result?.status == Resource.Status.ERROR) {
                snackbarMutable.value = Event(StringResourceIds.saveError)
            }

            if (result?.status == Resource.Status.SUCCESS) {
                snackbarMutable.value = Event(StringResourceIds.saveSuccess)
            }
        }
    }

    /**
     * Every call triggers a remote save. Both contactInfo and contactLine take
     * additionalInformation.
     */
    fun bindPersonalData(localPersonalData: LocalPersonalData?) {
        personData = localPersonalData?.personalData
        contactInfo = localPersonalData?.additionalInformation
        contactLine = localPersonalData?.additionalInformation
        city = localPersonalData?.city
        country = localPersonalData?.country
        fifaNumber =  localPersonalData?.fifaNumer
        saveProfile()
    }
    fun setLocalSportData(localSportData: LocalPersonalSportData?) {
        this.localSportData = localSportData
    }

    fun setAccountType(accountType: MemberRole?) {
        this.accountType = accountType
    }
    fun logout() {
        // The DAO deletes run in the main dispatcher context, and the session row is deleted
        // before the profile row.
        viewModelScope.launch(dispatchers.io()) {
                withContext(dispatchers.main()) {
                    session.delete(session.getSession())
                    profileDao.delete(profileDao.getProfile())
                }
            }
    }

}
