/*
 * Holds the message list and the current user's profile for the messages screen. On creation it
 * loads the profile from the local DAO on the io dispatcher and starts a messages load. It then
 * registers for push events, so each incoming message reloads the list. loadMessages swaps the
 * LiveData returned by MessagesLoader into the messages mediator, which forwards successful data,
 * every status change and an error snackbar.
 */
package app.messages

import android.util.Log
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
import com.elvelin.model.networking.home.messages.Messages
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import coroutines.DispatcherProvider
import db.dao.ProfileDaoBase
import db.dao.SessionDaoBase
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.MessagesLoader
import resource.Resource

class MessagesViewModel(private val session: SessionDaoBase,
                        private val profileDao: ProfileDaoBase,
                        private val messagesLoader: MessagesLoader,
                        private val pusherRepository: PusherRepository,
                        private val dispatchers: DispatcherProvider
                        ): BaseViewModel() {
    private val TAG = "TAG.MessagesViewModel"

    /**
     * Holds the source currently attached to messages. It starts as an empty MutableLiveData so
     * the first removeSource call has an argument, and it is replaced on every reload.
     */
    private var messagesSource: LiveData<Resource<List<Messages>>> = MutableLiveData<Resource<List<Messages>>>()
    private val messages = MediatorLiveData<List<Messages>>()
    private val profile = MediatorLiveData<ProfileUser>()

    /** Status of the last messages load */
    private val status = MutableLiveData<Resource.Status>()

    init {
        Log.d(TAG, "Init")
        loadProfile()
        loadMessages()
        subscribeToPusher()
    }

    private fun loadProfile() =
        viewModelScope.launch(dispatchers.main()) {
            this@MessagesViewModel.profile.value = withContext(dispatchers.io()) {
                profileDao.getProfile()
            }
        }

    fun loadMessages() =
        viewModelScope.launch(dispatchers.main()) {
            try {
                // The previous source is detached before a new one is fetched, so repeated reloads
                // don't leave an old LiveData feeding the list.
                messages.removeSource(messagesSource)
            }catch (e: Exception){
                return@launch
            }

            try {
                withContext(dispatchers.main()) {
                    // The request token is the stored session's access token prefixed with Bearer.
                    // If reading the session or starting the load throws, the coroutine ends with
                    // no source attached, and the list keeps its last value until the next reload.
                    val token = "Bearer ${session.getSession().accessToken}"
                    messagesSource = messagesLoader.loadMessages(token)
                }
            }catch (e: Exception){
                // what todo here?
                return@launch
            }

            try {
                messages.addSource(messagesSource) {
                    // Only successful emissions replace the list, so loading and error states keep
                    // the previous messages shown. The status still tracks every emission, and an
                    // error also posts a one-shot snackbar event.
                    if(it.status == Resource.Status.SUCCESS){
                        messages.value = it.data
                    }
                    status.value = it.status
                    if (it.status == Resource.Status.ERROR) {
                        snackbarMutable.value = Event(StringResourceIds.errorMessage)
                    }
                }
            }catch (e: Exception){
                // what todo here?
            }

        }


    fun getMessages(): LiveData<List<Messages>> = messages

    fun getProfileUser():LiveData<ProfileUser> = profile

    /**
     * Events of other types are ignored; a message event triggers a full reload rather than adding
     * the pushed message to the list.
     */
    fun subscribeToPusher() = pusherRepository.setScreen(PusherChannel.MESSAGES_LISTENER) { eventType, message ->
        if(eventType == EventType.EVENT_TYPE_MESSAGE){
            loadMessages()
        }
    }
}
