/*
 * Holds the contacts screen's state: the user profile, the connections list and a loading status,
 * each exposed as read-only LiveData. Construction starts a profile read, a list load and a push
 * listener that reloads the list on a connections event. Every load, follow or unfollow detaches
 * the previous source from the mediator, fetches a new LiveData on the IO dispatcher using the
 * stored session token, and attaches it back on main, so the earlier request stops feeding the
 * list. A successful follow or unfollow also sets a preference flag.
 */
package contacts

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.navigation.BaseViewModel
import app.pusher.EventType
import app.pusher.PusherChannel
import app.pusher.PusherRepository
import app.resources.StringResourceIds
import app.ui.helpers.Event
import app.ui.set as putPreference
import com.elvelin.model.networking.home.contacts.Conexions
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import coroutines.DispatcherProvider
import data.contacts.ConexionsByTokenLoader
import data.contacts.ConexionsFollowLoader
import data.contacts.ConexionsUnfollowLoader
import db.dao.ProfileDaoBase
import db.dao.SessionDaoBase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource
import di.BASE_URL

class ContactsViewModel constructor(
        private val session: SessionDaoBase,
        private val profileDao: ProfileDaoBase,
        private val getUserContacts: ConexionsByTokenLoader,
        private val preferences: SharedPreferences,
        private val postUserContact: ConexionsFollowLoader,
        private val pusherRepository: PusherRepository,
        private val deleteUserContact: ConexionsUnfollowLoader,
        private val dispatchers: DispatcherProvider
) : BaseViewModel() {

    /**
     * The source currently attached to contactsMutable. It is swapped by every request and starts
     * as an empty MutableLiveData, so the first removeSource call has something harmless to
     * remove.
     */
    private var contactsSource: LiveData<Resource<Conexions>> = MutableLiveData()
    private val contactsMutable = MediatorLiveData<Conexions>()
    val contacts: LiveData<Conexions> = contactsMutable
    private val profileMutable = MediatorLiveData<ProfileUser>()
    val profile: LiveData<ProfileUser> = profileMutable
    private val loadingStateMutable = MutableLiveData<Resource.Status>()
    val loadingState: LiveData<Resource.Status> = loadingStateMutable

    init {
        loadProfile()
        loadContacts()
        registerPusherListener()
    }

    private fun registerPusherListener() {
        // Only EVENT_TYPE_CONNECTIONS triggers a reload, which swaps contactsSource like any other
        // load; every other event type is ignored.
        pusherRepository.setScreen(PusherChannel.CONTACT_LISTENER) { event, _ ->
            when (event) {
                EventType.EVENT_TYPE_CONNECTIONS ->
                    loadContacts()

                else -> {}
            }
        }
    }

    private fun loadProfile(): Job =
            viewModelScope.launch(dispatchers.io()) {
                withContext(dispatchers.main()) {
                    // getProfile() is called inside the main-dispatcher block, so the outer IO
                    // launch only switches back to main before the read.
                    profileMutable.postValue(profileDao.getProfile())
                }
            }

    private fun markConnectionsUpdated() {
        // Set only after a successful follow or unfollow, never after a plain reload.
        preferences.putPreference("UDAPTE_CONNECTION_KEY", true)
    }

    private fun loadContacts(): Job =
            viewModelScope.launch(dispatchers.main()) {
                // Set before the request so observers see LOADING at once; the status from the
                // attached source overwrites it later.
                loadingStateMutable.value = Resource.Status.LOADING
                // Detaching first means a late emission from an older request can no longer
                // overwrite the list.
                contactsMutable.removeSource(contactsSource)

                withContext(dispatchers.io()) {
                    // For example, an access token abc becomes the header value "Bearer abc".
                    val accessToken = "Bearer ${session.getSession().accessToken}"
                    contactsSource = getUserContacts.getConexionsByToken(accessToken)
                }

                contactsMutable.addSource(contactsSource) {
                    // Every status from the source is mirrored here, including LOADING and ERROR.
                    loadingStateMutable.value = it.status
                    when (it.status) {
                        Resource.Status.SUCCESS ->
                            contactsMutable.postValue(it.data)
                        // On ERROR the list keeps its last value and a one-shot snackbar event is
                        // posted instead.
                        Resource.Status.ERROR ->
                            snackbarMutable.postValue(Event(StringResourceIds.genericError))
                        else -> {}
                    }
                }
            }

    /**
     * Unlike loadContacts, this never touches loadingState. The follow response's data replaces
     * the whole list; for idUser 42 the target is BASE_URL/api/connections/42.
     */
    fun addContact(idUser: String): Job =
            viewModelScope.launch(dispatchers.main()) {
                contactsMutable.removeSource(contactsSource)

                withContext(dispatchers.io()) {
                    val accessToken = "Bearer ${session.getSession().accessToken}"
                    contactsSource = postUserContact.follow(true, "$BASE_URL/api/connections/$idUser", accessToken)
                }

                contactsMutable.addSource(contactsSource) {
                        if (it.status == Resource.Status.SUCCESS) {
                            contactsMutable.postValue(it.data)
                            markConnectionsUpdated()
                        }
                        if (it.status == Resource.Status.ERROR) snackbarMutable.postValue(Event(StringResourceIds.genericError))
                    }
            }

    /**
     * Mirrors addContact, but calls unfollow on the same per-user URL and replaces the list with
     * the response data.
     */
    fun deleteContact(idUser: String): Job =
            viewModelScope.launch(dispatchers.main()) {
                contactsMutable.removeSource(contactsSource)

                withContext(dispatchers.io()) {
                    val accessToken = "Bearer ${session.getSession().accessToken}"
                    contactsSource = deleteUserContact.unfollow(true, "$BASE_URL/api/connections/$idUser", accessToken)
                }

                contactsMutable.addSource(contactsSource) {
                        if (it.status == Resource.Status.SUCCESS) {
                            contactsMutable.postValue(it.data)
                            markConnectionsUpdated()
                        }
                        if (it.status == Resource.Status.ERROR) snackbarMutable.postValue(Event(StringResourceIds.genericError))
                    }
            }
}
