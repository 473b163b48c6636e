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
import usecase.EventSource
import model.local.LocalPersonalData
import model.local.LocalPersonalSportData
import coroutines.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileViewModel constructor(private val session: SessionDaoBase,
                                   private val profileDao: ProfileDaoBase,
                                   private val setUserProfileUseCase: EventSource,
                                   private val deleteUserProfileUseCase: DeleteUserProfileUseCase,
                                   private val dispatchers: DispatcherProvider
) : BaseViewModel() {

    private var personData: PersonalData? = null
    private var accountType: MemberRole? = null
    private var sportNotes: String? = null
    private var myLocalPersonalSportData: LocalPersonalSportData? = null
    private var sendProfileResult: LiveData<Resource<ProfileUser>> = MutableLiveData()
    private val profileData = MediatorLiveData<ProfileUser>()
    /**
     * Loading starts at construction, so profileLiveData fills without any call from the screen.
     */
    init {
        loadProfile()
    }
    val profileLiveData :LiveData<ProfileUser>
        get() = profileData
    private var fetchProfileResult: LiveData<Resource<ProfileUser>> = MutableLiveData()
    private val profileUpdate = MediatorLiveData<ProfileUser>()

    val profileUpdateLiveData :LiveData<ProfileUser>
        get() = profileUpdate

    private val requestStatus = MutableLiveData<Resource.Status>()
    val requestStatusLiveData :LiveData<Resource.Status>
        get() = requestStatus

    private fun loadProfile() = viewModelScope.launch(dispatchers.main()) {
        withContext(dispatchers.io()) {
            profileData.postValue(profileDao.getProfile())
            // The account type and sport data are both rebuilt from the stored profile, so
            // buildSendProfileUser has them before any user input.
            setAccountType(MemberRole.fromValue(MemberRole.fromCode(profileDao.getProfile().type)))
            setLocalSportData(Gson().fromJson(profileDao.getProfile().profileData, LocalPersonalSportData::class.java))
        }
    }


    private fun serializeSportData(): String {
        // When no personal data was bound, a placeholder with empty strings, nulls and -1 is sent.
        // With no sport data at all, none of these fields are set and Gson writes the text "null".
        myLocalPersonalSportData?.personalData = personData ?: PersonalData("", "", "","",null,null, -1)
        myLocalPersonalSportData?.status =1
        myLocalPersonalSportData?.fifaNumer = sportNotes
        return Gson().toJson(myLocalPersonalSportData)
    }



    private var contactInfo: String? = ""
    private var phoneNumber: String? = ""
    private var firstName: String? = ""
    private var lastName: String? = ""

    private fun buildSendProfileUser(): SendProfileUser {
        // The account type decides which stored and bound fields fill the request.
        return if (accountType != null) {
            if (accountType == MemberRole.AGENT) {
                SendProfileUser(type = profileLiveData.value?.type,profileData = serializeSportData(),
                    city = firstName, country = lastName,
                    description =phoneNumber,additionalInformation = profileLiveData.value?.additionalInformation)
            } else {
                SendProfileUser(profileLiveData.value?.type,
                    profileData = serializeSportData(), city = firstName, country = lastName,
                    description = profileLiveData.value?.description,
                    additionalInformation = phoneNumber)
            }
        } else {
            // Without an account type, only a minimal user is sent: type 0, empty street and
            // profile data, and a 0.0, 0.0 location.
            SendProfileUser(type = 0, profilePicture = "", profileData = "", location = LocationResponse(0.0,0.0))
        }
    }

    fun fetchProfile() = viewModelScope.launch(dispatchers.main()) {
        // The previous request's result is detached first, so a stale response can no longer
        // change profileUpdate or the status.
        profileUpdate.removeSource(fetchProfileResult)
        withContext(dispatchers.io()) {
            // The session token is sent with the Bearer scheme.
            val request = "Bearer ${session.getSession().accessToken}"
            fetchProfileResult = deleteUserProfileUseCase.execute(shouldFetchRemote = true, request)
        }
        // The new source is attached only after the request has replaced fetchProfileResult.
        profileUpdate.addSource(fetchProfileResult) { result ->
            requestStatus.value = result.status
            if (result?.status == Resource.Status.ERROR) {
                // Gson reports an empty response body this way
                if (result.error?.message == "End of input at line 1 column 1 path \$") {
                    profileUpdate.value = null
                }
            }

            if (result?.status == Resource.Status.SUCCESS) {

            }
        }
    }

    fun saveProfile() = viewModelScope.launch(dispatchers.main()) {
        profileData.removeSource(sendProfileResult)
        withContext(dispatchers.io()) {
            val request = "Bearer ${session.getSession().accessToken}"
            sendProfileResult =
                setUserProfileUseCase.execute(shouldFetchRemote = true,
                    buildSendProfileUser(),
                    request)
        }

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
     * Binding sends the profile straight away, so each call starts a new save request.
     */
    fun bindPersonalData(localPersonalData: LocalPersonalData?) {
        personData = localPersonalData?.personalData
        contactInfo = localPersonalData?.additionalInformation
        phoneNumber = localPersonalData?.additionalInformation
        firstName = localPersonalData?.city
        lastName = localPersonalData?.country
        sportNotes =  localPersonalData?.fifaNumer
        saveProfile()
    }
    fun setLocalSportData(localSportData: LocalPersonalSportData?) {
        this.myLocalPersonalSportData = localSportData
    }

    fun setAccountType(accountType: MemberRole?) {
        this.accountType = accountType
    }
    /**
     * This clears only the local session and the cached profile.
     */
    fun deleteProfile() {
        viewModelScope.launch(dispatchers.io()) {
                withContext(dispatchers.main()) {
                    session.delete(session.getSession())
                    profileDao.delete(profileDao.getProfile())
                }
            }
    }

}
