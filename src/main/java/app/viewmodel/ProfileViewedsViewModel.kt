/*
 * Exposes the signed-in user's profile and viewed items as LiveData for a screen, with both loads
 * started from init. The profile is read straight from the local DAO. The viewed list comes
 * through a use case that returns its own LiveData of Resource, which is bridged into a
 * MediatorLiveData so that only successful data reaches observers.
 */
package app.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.navigation.BaseViewModel
import app.resources.StringResourceIds
import app.ui.helpers.Event
import com.elvelin.model.networking.home.viewed.Vieweds
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import db.dao.ProfileDaoBase
import db.dao.SessionDaoBase
import resource.Resource
import resource.Resource.Status
import usecase.GetUserVieweds
import coroutines.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileViewedsViewModel (
    private val session: SessionDaoBase,
    private val profileDao: ProfileDaoBase,
    private val getUserVieweds: GetUserVieweds,
    preferences: SharedPreferences,
    private val dispatchers: DispatcherProvider
) : BaseViewModel() {

    /**
     * Replaced on each load and kept as a field so the next load can detach the previous source.
     */
    private var viewedsLiveData: LiveData<Resource<List<Vieweds>>> = MutableLiveData()
    private val viewedsState = MediatorLiveData<List<Vieweds>>()
    private val profileState = MediatorLiveData<ProfileUser>()
    private val statusLiveData: MutableLiveData<Status> = MutableLiveData()

    init {
        loadProfile()
        loadVieweds()
    }

    val profile: LiveData<ProfileUser> get() = profileState
    val vieweds: LiveData<List<Vieweds>> get() = viewedsState

    private fun loadVieweds() = viewModelScope.launch(dispatchers.main()) {
        // Detaching first stops a previous use-case LiveData from still feeding viewedsState after
        // a reload.
        viewedsState.removeSource(viewedsLiveData)
        withContext(dispatchers.io()){
          // The session read and the use-case call run on the io dispatcher, and the header value
          // uses the Bearer scheme.
          val accessToken =  "Bearer " + session.getSession().accessToken
        viewedsLiveData  = getUserVieweds.invoke(accessToken)
        }
        // addSource must run on the main thread, which is why it follows the withContext block.
        // Only SUCCESS overwrites the list, so a loading or error result keeps the last data.
        // Every status is recorded, and ERROR also posts a one-shot generic error message.
        viewedsState.addSource(viewedsLiveData) {
            if (it.status == Status.SUCCESS) {
                viewedsState.value = it.data
            }
            statusLiveData.value = it.status

            when (it.status) {
                Status.ERROR -> {
                    snackbarMutable.value = Event(StringResourceIds.genericError)
                }
                else -> {}
            }
        }
    }

    private fun loadProfile() = viewModelScope.launch(dispatchers.io()) {
        // Setting a LiveData value requires the main thread, so both the DAO read and the
        // assignment run inside this block.
        withContext(dispatchers.main()){
            profileState.value = profileDao.getProfile()
        }

    }
}
