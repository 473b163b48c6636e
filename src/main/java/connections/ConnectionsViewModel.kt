/*
 * Lets the user follow and unfollow another user, load a profile marker, send a report about a
 * user and check whether the session user is verified, and exposes the results as LiveData. Each
 * action reads the access token from the session store, prefixes it with the bearer header,
 * obtains a LiveData of Resource from a loader, use case or repository, and attaches it to a
 * MediatorLiveData after detaching the previous source. Follow and unfollow set a
 * connections-update flag in preferences on success, and a successful report sets a profile-update
 * flag. Any error pushes a generic-error snackbar event, and every call except verifyStatus writes
 * each emitted status to the shared status stream.
 */
package connections

import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import app.navigation.BaseViewModel
import app.resources.StringResourceIds
import app.ui.helpers.Event
import app.ui.set

import com.elvelin.model.networking.home.ProfileMarker
import com.elvelin.model.networking.home.contacts.Conexions
import com.elvelin.model.networking.home.report.SendReport
import com.elvelin.model.networking.onboarding.access.SessionUser
import com.elvelin.model.networking.onboarding.profile.ProfileUser

import data.contacts.ConexionsFollowLoader
import data.contacts.ConexionsUnfollowLoader

import db.dao.SessionDaoBase

import resource.Resource

import usecase.GetProfileMarkerUseCase

import profile.repo.ProfileRepository

import report2.ReportSender

import coroutines.DispatcherProvider

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import di.BASE_URL

class ConnectionsViewModel(private val session: SessionDaoBase,
                           private val repository: ProfileRepository,
                           private val preferences: SharedPreferences,
                           private val postUserContact: ConexionsFollowLoader,
                           private val deleteUserContact: ConexionsUnfollowLoader,
                           private val getProfileMarker: GetProfileMarkerUseCase,
                           private val postReportUser: ReportSender,
                           private val dispatchers: DispatcherProvider) : BaseViewModel() {

    //region Live data

    private var connections: LiveData<Resource<Conexions>> = MutableLiveData()
    /**
     * Each of these upstream fields is replaced on every call and kept so that the next call can
     * detach it with removeSource; the initial empty MutableLiveData is never added as a source,
     * so the first removeSource does nothing.
     */
    private var profileMarker: LiveData<Resource<ProfileMarker>> = MutableLiveData()
    private var profile: LiveData<Resource<ProfileUser>> = MutableLiveData()
    private var report: LiveData<Resource<SendReport>> = MutableLiveData()

    /**
     * The mediators only carry the values their observers set on them, while _status is a plain
     * MutableLiveData shared by the connections, marker and report calls, so it reflects whichever
     * result emitted last.
     */
    private val _reports = MediatorLiveData<SendReport>()
    private val _connections = MediatorLiveData<Conexions>()
    private val _profileMarker = MediatorLiveData<ProfileMarker>()
    private val _status = MutableLiveData<Resource.Status>()
    private val _verified = MediatorLiveData<Boolean>()

    //endregion

    fun getVerified(): LiveData<Boolean> {
        return _verified
    }

    fun getConnections() : LiveData<Conexions> {
        return _connections
    }

    fun getProfileMarker(): LiveData<ProfileMarker> {
        return _profileMarker
    }

    fun getReports(): LiveData<SendReport> {
        return _reports
    }

    fun getStatus() : LiveData<Resource.Status> {
        return _status
    }

    //region URL

    private fun getUrl(idUser: String): String {
        // idUser is appended as is, so an id of 42 gives "$BASE_URL/api/connections/42".
        return CONNECTIONS_URL + idUser
    }

    //endregion

    //region Flags the connections for an update in preferences

    private fun savePreferences() {
        // The flag is only ever set to true here.
        preferences.set(UDAPTE_CONNECTION_KEY, true)
    }

    //endregion

    //region Session

    fun verifyStatus() {
        // Launched on viewModelScope's default dispatcher, so the session read and the addSource
        // call below run without a dispatcher switch.
        viewModelScope.launch {
            val auth = HEADER + session.getSession().accessToken
            // The old profile source is detached before the field is reassigned; otherwise an
            // earlier request could still write to _verified.
            _verified.removeSource(profile)
            profile = repository.getProfile(false, auth)
            _verified.addSource(profile, Observer<Resource<ProfileUser>> {
                if (it.status == Resource.Status.SUCCESS) {
                    // A success whose data is null, or whose verified field is not exactly true,
                    // yields false; statuses other than SUCCESS and ERROR are ignored.
                    _verified.postValue(it.data?.verified == true)
                } else if (it.status == Resource.Status.ERROR) {
                    snackbarMutable.value = Event(StringResourceIds.GENERIC_ERROR)
                }
            })
        }
    }

    //endregion

    //region API Calls

    fun delete(idUser:String) : Job {
        // Runs on the main dispatcher and switches to io only to read the token and obtain the
        // source, because addSource and setting value must happen on the main thread.
        return viewModelScope.launch(dispatchers.main()) {
            // Detaching before the swap keeps only the newest request feeding _connections.
            _connections.removeSource(connections)
            withContext(dispatchers.io()) {
                val auth = HEADER + session.getSession().accessToken
                connections = deleteUserContact.unfollow(true, getUrl(idUser), auth)
            }
            with(_connections) {
                addSource(connections, Observer<Resource<Conexions>> {
                    if (it.status == Resource.Status.SUCCESS) {
                        this.value = it.data
                        // The update flag is set only when the unfollow succeeds.
                        savePreferences()
                    }
                    // Set for every emission, so loading states reach the status stream as well.
                    _status.value = it.status
                    if (it.status == Resource.Status.ERROR) {
                        snackbarMutable.value = Event(StringResourceIds.GENERIC_ERROR)
                    }
                })
            }
        }
    }

    /**
     * Same flow as delete, but a marker result sets no preference flag.
     */
    fun loadMarker(id:String) : Job {
        return viewModelScope.launch(dispatchers.main()) {
            _profileMarker.removeSource(profileMarker)
            withContext(dispatchers.io()) {
                val auth = HEADER + session.getSession().accessToken
                profileMarker = getProfileMarker.load(true, id, auth)
            }
            with (_profileMarker) {
                addSource(profileMarker, Observer<Resource<ProfileMarker>> {
                    if (it.status == Resource.Status.SUCCESS) {
                        this.value = it.data
                    }
                    _status.value = it.status
                    if (it.status == Resource.Status.ERROR) {
                        snackbarMutable.value = Event(StringResourceIds.GENERIC_ERROR)
                    }
                })
            }

        }
    }

    /**
     * Same flow as delete, but it calls follow instead of unfollow.
     */
    fun post(idUser:String) : Job {
        return viewModelScope.launch(dispatchers.main()) {
            _connections.removeSource(connections)
            withContext(dispatchers.io()) {
                val auth = HEADER + session.getSession().accessToken
                connections = postUserContact.follow(true, getUrl(idUser), auth)
            }
            with (_connections) {
                addSource(connections, Observer<Resource<Conexions>> {
                    if (it.status == Resource.Status.SUCCESS) {
                        this.value = it.data
                        savePreferences()
                    }
                    _status.value = it.status
                    if (it.status == Resource.Status.ERROR) {
                        snackbarMutable.value = Event(StringResourceIds.GENERIC_ERROR)
                    }
                })
            }
        }
    }

    fun submit(idUser: String, reason: String?) : Job {
        return viewModelScope.launch(dispatchers.main()) {
            // A null reason makes the report "coded", and that flag is passed to sendReport
            // together with the DTO.
            val coded = reason == null
            val dto = SendReport(idUser, reason)
            _reports.removeSource(report)
            withContext(dispatchers.io()) {
                val auth = HEADER + session.getSession().accessToken
                report = postReportUser.sendReport(coded, dto, auth)
            }
            // This observer never sets a value on _reports; it only updates the status, sets the
            // profile flag or shows the snackbar.
            _reports.addSource(report, Observer<Resource<SendReport>> {
                _status.value = it.status
                if (it.status == Resource.Status.SUCCESS) {
                    // Uses a different key from the connections flag, so a report marks the
                    // profile for update rather than the connections.
                    preferences.set(UDAPTE_PROFILE_KEY, true)
                } else if (it.status == Resource.Status.ERROR) {
                    snackbarMutable.value = Event(StringResourceIds.GENERIC_ERROR)
                }
            })
        }
    }

    //endregion

    companion object {
        /**
         * Joined directly to the access token, so the header is the prefix followed by the token
         * text.
         */
        private const val HEADER = "Bearer "
        // Read at each use, so it follows the base URL of the running App.
        private val CONNECTIONS_URL get() = "$BASE_URL/api/connections/"
        /**
         * The key strings are stored exactly as written, so any reader of these flags must use the
         * same spelling.
         */
        private const val UDAPTE_CONNECTION_KEY = "UDAPTE_CONNECTION_KEY"
        private const val UDAPTE_PROFILE_KEY = "UDAPTE_PROFILE_KEY"
    }
}
