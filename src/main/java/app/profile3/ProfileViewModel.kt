/*
 * Edits the signed-in user's stored profile. The profile is read from the local database at
 * construction, and each location or image change sends the whole profile through
 * UpdateProfileUseCase with the session's bearer token. The save result is attached as a source of
 * the profile mediator, whose callback publishes the request status and, on success, sets a
 * preference flag. Pending location and image override the stored values in every later save.
 * Database and network work runs on the io dispatcher, and LiveData writes run on the main one.
 */
package app.profile3

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import coroutines.DispatcherProvider
import resource.Resource
import resource.Resource.Status
import usecase.UpdateProfileUseCase
import app.navigation.BaseViewModel
import app.resources.StringResourceIds
import app.ui.helpers.Event
import app.ui.set
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import com.elvelin.model.networking.onboarding.profile.models.LocationResponse
import db.dao.ProfileDaoBase
import db.dao.SessionDaoBase
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileViewModel(
    private val session: SessionDaoBase,
    private val profileDao: ProfileDaoBase,
    private val updateProfileUseCase: UpdateProfileUseCase,
    private val preferences: SharedPreferences,
    private val dispatchers: DispatcherProvider
) : BaseViewModel() {

    /**
     * This also hosts the save-result source. MediatorLiveData forwards source changes only while
     * it has an active observer, so the save status updates only while the profile is being
     * observed.
     */
    private val profileUserLiveData = MediatorLiveData<ProfileUser>()
    private val saveStatusLiveData = MutableLiveData<Status>()
    private var imageBase64: String? = null
    private var location: LocationResponse? = null
    /**
     * This starts as an unattached LiveData, so the first save's removeSource call has nothing to
     * detach.
     */
    private var profileResult: LiveData<Resource<ProfileUser>> = MutableLiveData()

    init {
        loadProfile()
    }

    private fun loadProfile() = viewModelScope.launch(dispatchers.main()) {
        profileUserLiveData.value = withContext(dispatchers.io()) { profileDao.getProfile() }
    }

    fun logout() {
        viewModelScope.launch(dispatchers.main()) {
            withContext(dispatchers.io()) {
                session.delete(session.getSession())
                profileDao.delete(profileDao.getProfile())
            }
        }
    }

    fun getProfile(): LiveData<ProfileUser> = profileUserLiveData

    fun getSaveStatusLiveData(): LiveData<Status> = saveStatusLiveData

    fun setLocation(longitude: Double?, latitude: Double?) {
        // A missing coordinate becomes 0.0; x is the longitude, y the latitude.
        location = LocationResponse(longitude ?: 0.0, latitude ?: 0.0)
        // Each setter triggers a full save, so setting the image after the location sends two
        // requests, and the second one carries both values.
        saveProfile()
    }

    fun setImageBase64(imageBase64: String) {
        this.imageBase64 = imageBase64
        saveProfile()
    }

    private fun saveProfile() = viewModelScope.launch(dispatchers.main()) {

        val result = withContext(dispatchers.io()) {
            updateProfileUseCase.execute(
                shouldFetchRemote = true,
                accessToken = "Bearer ${session.getSession().accessToken}",
                data = buildSendProfileUser()
            )
        }
        // Runs back on the main thread after the io block, which addSource and the value writes
        // below need.
        // Dropping the previous save's source first means only the latest request updates the save
        // status, and each new observer is attached to a fresh source.
        profileUserLiveData.removeSource(profileResult)
        profileResult = result
        profileUserLiveData.addSource(profileResult) { resource ->

            saveStatusLiveData.value = resource.status

            if (resource.status == Status.SUCCESS) {
                preferences.set("UDAPTE_PROFILE_KEY", true)
            }

            if (resource.status == Status.ERROR) {
                snackbarMutable.value = Event(StringResourceIds.errorMessage)
            }
        }

    }

    private fun buildSendProfileUser(): SendProfileUser {

        // This is read on the io dispatcher, and it is still null if the init load has not
        // finished.
        val profileUser = profileUserLiveData.value

        // Without a loaded profile an empty one is sent
        return if (profileUser == null) {
            SendProfileUser(
                0,
                "",
                "",
                LocationResponse(0.0, 0.0)
            )
        } else {

            SendProfileUser(
                profileUser.type,
                imageBase64,
                profileUser.profileData ?: "",
                location ?: profileUser.location ?: LocationResponse(0.0, 0.0),
                profileUser.city,
                profileUser.country,
                profileUser.description,
                profileUser.additionalInformation
            )
        }
    }
}
