/*
 * Loads the stored profile into a MediatorLiveData, collects onboarding edits (club or personal
 * sport data, description, location and video links) and sends them as a SendProfileUser through
 * UpdateProfileUseCase, and uploads or deletes the intro video through ProfileRepository. Each
 * call to saveProfile, uploadIntroVideo or deleteIntroVideo returns a LiveData that is attached to
 * profileSource as a source, replacing the previous one, and its callback pushes status into
 * saveStatus, snackbarMutable, screenEvents and introVideoData. Those callbacks run only while
 * profileLiveData has an active observer, because a MediatorLiveData only observes its sources
 * then. The submit methods must set the fields before saveProfile reads them.
 */
package onboarding.profile

import app.codes.MemberRole
import coroutines.DispatcherProvider
import app.navigation.BaseViewModel
import resource.Resource
import app.resources.StringResourceIds
import app.ui.helpers.Event
import usecase.UpdateProfileUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import com.elvelin.model.networking.onboarding.profile.models.ClubData
import com.elvelin.model.networking.onboarding.profile.models.LocationResponse
import db.dao.ProfileDaoBase
import db.dao.SessionDaoBase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.local.LocalPersonalSportData
import profile.repo.ProfileRepository
import java.io.File

class OnboardingProfileViewModel(
    private val sessionStore: SessionDaoBase,
    private val profileDao: ProfileDaoBase,
    private val updateProfileUseCase: UpdateProfileUseCase,
    private val dispatchers: DispatcherProvider,
    private val profileRepository: ProfileRepository,
) : BaseViewModel() {

    /**
     * Null until loadProfile has read the stored profile; while null, serializeData returns "" and
     * buildSendProfileUser sends a placeholder.
     */
    var profileType: MemberRole? = null
    private var sportData: LocalPersonalSportData? = null
    private var clubData: ClubData? = null
    private var videoLinks: List<String>? = null
    private var saveProfileResult: LiveData<Resource<ProfileUser>> = MutableLiveData()

    private val profileSource = MediatorLiveData<ProfileUser>()
    val profileLiveData: LiveData<ProfileUser>
        get() = profileSource
    private val saveStatus = MutableLiveData<Resource.Status>()
    private var uploadVideoResult: LiveData<Resource<ProfileUser>> = MutableLiveData()
    private val screenEvents = MutableLiveData<Event<Int>>()
    val screenEventsLive: LiveData<Event<Int>> = screenEvents
    private val introVideoData = MutableLiveData<Pair<String, Int>>()
    val introVideoDataLive: LiveData<Pair<String, Int>> = introVideoData

    /**
     * City and country start empty; submitProfileDetails sets them from user input, and
     * submitPersonData copies them from the loaded profile, so they can become null.
     */
    private var city: String? = ""
    private var country: String? = ""
    private var description: String = ""

    init {
        loadProfile()
    }

    fun getSaveStatus(): LiveData<Resource.Status> = saveStatus

    /**
     * Splits on newlines and drops empty or blank lines, keeping the others unchanged, so "a\n\n
     * \nb" gives ["a", "b"] and null gives an empty list.
     */
    private fun splitVideoLinks(videosText: String?): List<String> {
        val result = mutableListOf<String>()
        val lines = videosText?.split("\n").orEmpty()
        if (lines.isNotEmpty()) {
            lines.forEach {
                if (it.isNotEmpty() && it.isNotBlank()) {
                    result.add(it)
                }
            }
        }
        return result.toList()
    }

    /**
     * Work is launched on the io dispatcher but runs on main, because profileSource.value can only
     * be set on the main thread; the role is found by passing the stored type through
     * MemberRole.fromCode and then fromValue.
     */
    private fun loadProfile() = viewModelScope.launch(dispatchers.io()) {
        withContext(dispatchers.main()) {
            profileType = MemberRole.fromValue(MemberRole.fromCode(profileDao.getProfile().type))
            val profile = profileDao.getProfile()
            profileSource.value = profile
            // A missing thumbnail becomes "" and a missing duration becomes 0, which
            // onVideoThumbnailClicked treats as no uploaded video.
            introVideoData.postValue(
                Pair(
                    profile.introVideoThumbnail ?: "",
                    profile.introVideoDuration?.toInt() ?: 0
                )
            )
        }
    }

    /**
     * Returns "" while profileType is null; CLUB serializes clubData, every other role serializes
     * sportData.
     */
    private fun serializeData(): String {
        // If the chosen data was never submitted, Gson serializes the null as the literal text
        // "null".
        return profileType?.let {
            when (profileType) {
                MemberRole.CLUB -> Gson().toJson(clubData)
                else -> Gson().toJson(sportData)
            }
        } ?: ""
    }

    fun uploadIntroVideo(video: File, thumbnail: String, videoDuration: Double) {
        viewModelScope.launch {
            // do not change the sequence here as we are removing the source above adding the source below
            profileSource.removeSource(uploadVideoResult)
            // Replacing the field means a later upload or delete detaches the earlier one, so only
            // the latest request updates saveStatus and the screen.
            uploadVideoResult = profileRepository.uploadVideo(video, thumbnail, videoDuration)
            // saveStatus receives every status, loading included, while the branches below react
            // only to the final ones.
            profileSource.addSource(uploadVideoResult) { result ->
                saveStatus.value = result.status
                when (result.status) {
                    Resource.Status.ERROR -> {
                        // On failure the intro video pair is reset to empty, so
                        // onVideoThumbnailClicked reports no upload.
                        introVideoData.postValue(Pair("", 0))
                        screenEvents.postValue(Event(3))
                    }

                    Resource.Status.SUCCESS -> {
                        // Reloading reads the profile again from the DAO, so introVideoData picks
                        // up the new thumbnail and duration.
                        loadProfile()
                        snackbarMutable.value = Event(StringResourceIds.successMessage)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * The session token and payload are built on io; the returned LiveData is attached back on
     * main, because MediatorLiveData.addSource must be called on the main thread.
     */
    fun saveProfile(): Job = viewModelScope.launch(dispatchers.main()) {
        val result = withContext(dispatchers.io()) {
            // The access token is sent with a "Bearer " prefix.
            val sessionToken = "Bearer ${sessionStore.getSession().accessToken}"
            updateProfileUseCase.execute(true, buildSendProfileUser(), sessionToken)
        }
        // do not change the sequence here as we are removing the source above adding the source below
        profileSource.removeSource(saveProfileResult)
        saveProfileResult = result
        profileSource.addSource(saveProfileResult) {
            saveStatus.value = it.status
            // Only error and success show a snackbar; other statuses update saveStatus alone.
            if (it.status == Resource.Status.ERROR) {
                snackbarMutable.value = Event(StringResourceIds.errorMessage)
            }
            if (it.status == Resource.Status.SUCCESS) {
                snackbarMutable.value = Event(StringResourceIds.successMessage)
            }
        }
    }

    /**
     * On the club path the city and country typed by the user replace the stored values before
     * saving.
     */
    fun submitProfileDetails(
        clubData: ClubData,
        myDescription: String,
        videosText: String?,
        myCity: String,
        myCountry: String
    ) {
        this.clubData = clubData
        this.description = myDescription
        this.city = myCity
        this.country = myCountry
        this.videoLinks = splitVideoLinks(videosText)
        saveProfile()
    }

    fun submitPersonData(
        sportData: LocalPersonalSportData?,
        myDescription: String,
        videosText: String?
    ) {
        this.sportData = sportData
        this.description = myDescription
        this.videoLinks = splitVideoLinks(videosText)
        // On the personal path location comes from the loaded profile and is null if loadProfile
        // has not finished.
        val profile = profileLiveData.value
        this.city = profile?.city
        this.country = profile?.country
        saveProfile()
    }

    /**
     * Screen event values posted by onVideoThumbnailClicked.
     */
    companion object {
        const val PROVIDER_PREVIEW_BEFORE_UPLOAD: Int = 0
        const val PROVIDER_PREVIEW_AFTER_UPLOAD: Int = 1
        const val PROVIDER_PREVIEW_WHILE_VERIFICATION: Int = 2
    }

    fun onVideoThumbnailClicked() {
        // A blank thumbnail on a verified profile gives 2, a blank one otherwise (unverified or
        // not loaded) gives 0, and any non-blank thumbnail gives 1.
        val screenState =
            if (introVideoData.value?.first.isNullOrBlank())
                if (profileSource.value?.verified == true)
                    Event(PROVIDER_PREVIEW_WHILE_VERIFICATION)
                else
                    Event(PROVIDER_PREVIEW_BEFORE_UPLOAD)
            else Event(PROVIDER_PREVIEW_AFTER_UPLOAD)
        screenEvents.postValue(screenState)
    }

    fun deleteIntroVideo() {
        viewModelScope.launch {
            // do not change the sequence here as we are removing the source above adding the source below
            profileSource.removeSource(uploadVideoResult)
            uploadVideoResult = profileRepository.deleteIntroVideo()
            profileSource.addSource(uploadVideoResult) { result ->
                saveStatus.value = result.status
                if (result.status == Resource.Status.ERROR) {
                    snackbarMutable.value = Event(StringResourceIds.errorMessage)
                } else if (result.status == Resource.Status.SUCCESS) {
                    snackbarMutable.value = Event(StringResourceIds.successMessage)

                    // Clearing the pair makes the next thumbnail click report that nothing is
                    // uploaded.
                    introVideoData.postValue(Pair("", 0))
                }
            }
        }
    }

    private fun buildSendProfileUser(): SendProfileUser {
        // Type, picture and additional information are copied from the loaded profile, and the
        // other fields come from what the submit methods stored.
        return profileType?.let {
            SendProfileUser(
                type = profileLiveData.value?.type,
                profilePicture = profileLiveData.value?.profilePicture,
                profileData = serializeData(),
                city = city,
                country = country,
                description = description,
                additionalInformation = profileLiveData.value?.additionalInformation,
                videos = videoLinks
            )
        } ?: run {
            // Without a loaded role the entered description, location and videos are not sent; the
            // request carries type 0, an empty picture and a location of 0.0, 0.0.
            SendProfileUser(
                type = 0,
                profilePicture = "",
                profileData = "",
                location = LocationResponse(
                    x = 0.0,
                    y = 0.0
                )
            )
        }
    }
}
