/*
 * Backs the home screen with LiveData for the user's profile, connections, pending messages and
 * their counts, and manages a realtime channel through pusherRepository. Construction starts
 * loading the profile, whose id is then used to connect that channel; connections and messages
 * come from their loaders and are relayed into MediatorLiveData once a SUCCESS result arrives.
 * Each successful load also writes to SharedPreferences: connections as JSON under CONNECTION_KEY
 * and the message count under MESSAGES_PENDING, so later reads can show counts before the network
 * answers. Boolean flags in preferences mark that a reload is due, and the refresh methods clear
 * them and reload.
 */
package app.home.viewmodel

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.navigation.BaseViewModel
import com.google.gson.Gson
import com.elvelin.home.utils.LifecycleEvent
import com.elvelin.model.networking.home.contacts.Conexions
import com.elvelin.model.networking.home.messages.Messages
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import data.contacts.ConexionsByTokenLoader
import db.dao.ProfileDaoBase
import db.dao.SessionDaoBase
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.MessagesLoader
import app.callback.StringPairCallback
import prefs.putPreference
import app.pusher.EventType
import app.pusher.PusherChannel
import app.pusher.PusherRepository
import resource.Resource
import coroutines.DispatcherProvider

class HomeViewModel(
    private val session: SessionDaoBase,
    private val profileDao: ProfileDaoBase,
    private val preferences: SharedPreferences,
    private val getUserContacts: ConexionsByTokenLoader,
    private val getUserMessages: MessagesLoader,
    private val pusherRepository: PusherRepository,
    private val notificationRepository: StringPairCallback,
    private val dispatchers : DispatcherProvider
) : BaseViewModel() {

    /**
     * Replaced on each load, so the mediator drops the previous source before adding the new one;
     * otherwise results from earlier loads would keep writing into conexionsData.
     */
    private var conexionsLiveData: LiveData<Resource<Conexions>> = MutableLiveData()
    private val conexionsData = MediatorLiveData<Conexions>()
    private var messagesLiveData: LiveData<Resource<List<Messages>>> = MutableLiveData()
    private val messagesData = MediatorLiveData<List<Messages>>()
    /**
     * Holds (following, followers) counts as strings; empty strings mean no count is known yet.
     */
    private val connectionCounts = MutableLiveData<Pair<String, String>>()
    private val messagesPendingCount = MutableLiveData<String>()
    private val profileData = MediatorLiveData<ProfileUser>()
    /**
     * Both the connections and the messages sources write here, so it holds whichever status was
     * reported most recently.
     */
    private val connectionStatus = MutableLiveData<Resource.Status>()
    private val logTag = "TAG.HomeActivityViewModel"

    init {
        // Observers get the cached counts, or empty strings, until real counts arrive.
        connectionCounts.value = Pair("", "")
        messagesPendingCount.value = ""
        loadProfile()
        loadPendingMessages()
        // A successful connections load later replaces these cached counts through
        // cacheConnections.
        connectionCounts.value = readCachedConnectionCounts()
        loadConnections()
    }

    fun addPusherListener(){
        Log.d(logTag, "addPusherListener")
        // A message event reloads pending messages, while a connections event sets the update flag
        // and then calls refreshConnectionsIfPending, which reloads and clears that flag.
        pusherRepository.setScreen(PusherChannel.HOME_LISTENER) { pusherEvents, obj ->
            when (pusherEvents) {
                EventType.EVENT_TYPE_MESSAGE -> {
                    loadPendingMessages()
                }
                EventType.EVENT_TYPE_CONNECTIONS -> {
                    putPreference(preferences, "UDAPTE_CONNECTION_KEY", true)
                    refreshConnectionsIfPending()
                }
                else -> {}
            }
        }

        // Forwards screen-change events to notificationRepository as the message's first and
        // second strings plus the event type.
        pusherRepository.setScreenChangeListener { pusherEvent, _, msg ->
            Log.d(logTag, "send notification -->${msg.second}")
            notificationRepository.onResult(
                msg.first,
                msg.second,
                pusherEvent
            )
        }
    }

    private fun connectToGeneralAudience() {
        Log.d(logTag, "connectToGeneralAudence")
        pusherRepository.subscribePrincipal()
    }

    /**
     * The token parameter is the profile id supplied by loadProfile or onAppStatusChanged; the
     * session access token is read on the io dispatcher, and both are passed to connect.
     */
    private fun connectToPusher(token: String) = viewModelScope.launch(dispatchers.main()) {
        Log.d(logTag, "connectToPusher")
        withContext(dispatchers.io()){
            val user = session.getSession()
            pusherRepository.connect(
                user.accessToken,
                token
            ) {
                // Only open the general channel once the session check succeeded
                if (it) {
                    Log.d(logTag, "Starting Connection")
                    connectToGeneralAudience()
                }
            }
        }

    }

    fun getConnectionCounts(): MutableLiveData<Pair<String, String>> {
        return connectionCounts
    }

    /**
     * Launched on main so that the MediatorLiveData add and remove calls, which LiveData expects
     * on the main thread, happen there; only the session read and the loader call run on io.
     */
    private fun loadConnections() = viewModelScope.launch(dispatchers.main()) {
        conexionsData.removeSource(conexionsLiveData)
        withContext(dispatchers.io()){
            // Example: an access token "abc" becomes "Bearer abc".
            val token = "Bearer ${session.getSession().accessToken}"
            conexionsLiveData = getUserContacts.getConexionsByToken(token)
        }
        try {
            conexionsData.removeSource(conexionsLiveData)
            // Only SUCCESS results publish data and refresh the cache, but every status, including
            // loading or error, is copied into connectionStatus.
            conexionsData.addSource(conexionsLiveData) {
                if (it.status == Resource.Status.SUCCESS) {
                    conexionsData.value = it.data
                    cacheConnections()
                }
                connectionStatus.value = it.status
            }
        } catch (e: Exception) {
            Log.e(logTag, "getConexions PROBLEMMMMMMMMMMMM ADDSOUURCE")
        }
    }

    /**
     * Launched on viewModelScope's default main dispatcher, so the session read and the loader
     * call also run there.
     */
    private fun loadPendingMessages() = viewModelScope.launch {
        messagesData.removeSource(messagesLiveData)
        val token = "Bearer ${session.getSession().accessToken}"
        messagesLiveData = getUserMessages.loadMessages(token, false)
        try {
            messagesData.removeSource(messagesLiveData)
            messagesData.addSource(messagesLiveData) {
                if (it.status == Resource.Status.SUCCESS) {
                    messagesData.value = it.data
                    countPendingMessages()
                }
                connectionStatus.value = it.status
            }
        } catch (e: Exception) {
            Log.e(logTag, "getPendingMessages PROBLEMMMMMMMMMMMM ADDSOUURCE")
        }
    }

    // Reads the connections cached as JSON and returns (following, followers) counts
    private fun readCachedConnectionCounts(): Pair<String, String> {
        val json =
            preferences.getString("CONNECTION_KEY","") ?: ""
        val user =
            Gson().fromJson(
                json,
                Conexions::class.java
            )
        // Gson returns null for an empty string, so with nothing cached this yields ("", ""); null
        // lists inside the cached object count as 0.
        return if (user != null) Pair(
            user.following.orEmpty().size.toString(),
            user.followers.orEmpty().size.toString()
        ) else Pair("", "")
    }

    private fun cacheConnections() {
        val value = conexionsData.value
        value?.let {
            // postValue queues the update for the main thread. Example: 3 following and 5
            // followers give ("3", "5").
            connectionCounts.postValue(Pair(it.following.orEmpty().size.toString(), it.followers.orEmpty().size.toString()))
            val json = Gson().toJson(value)
            putPreference(preferences, "CONNECTION_KEY", json)
        }
    }

    private fun countPendingMessages() {
        val value = messagesData.value
        value?.let { messages ->
            val messagesWithLastChat = messages.filter { it.lastChatMessage != null }
            val totalPendingMessagesCount = messagesWithLastChat.size.toString()
            messagesPendingCount.postValue(totalPendingMessagesCount)
            // Stored so that refreshMessagesIfPending can show the count without reloading.
            putPreference(preferences, "MESSAGES_PENDING", totalPendingMessagesCount)
        }
    }

    fun disconnectPusher() {
        pusherRepository.disconnectPrincipal()
    }

    fun getMessagesPendingCount(): MutableLiveData<String> {
        return messagesPendingCount
    }

    fun getConnections(): LiveData<Conexions> {
        return conexionsData
    }

    fun getMessages(): LiveData<List<Messages>> {
        return messagesData
    }

    fun getProfile(): LiveData<ProfileUser> {
        return profileData
    }

    /**
     * Both reads run concurrently on io, and the callback then runs on main with (profile id,
     * access token). The id is asserted non-null, so a profile without an id throws inside this
     * coroutine.
     */
    suspend fun fetchUserIds(onResult: (Pair<String, String>) -> Unit) = viewModelScope.launch(dispatchers.io()){
        val userIdDeferred = async{ profileDao.getProfile().id!! }
        val tokenDeferred = async { session.getSession().accessToken}
        withContext(dispatchers.main()){
            val userID = userIdDeferred.await()
            val token = tokenDeferred.await()
            onResult(Pair(userID, token))
        }
    }

    fun refreshMessagesIfPending() {
        val isNeededUpdate = preferences.getBoolean("UDAPTE_MESSAGES_PENDING", false)
        if (isNeededUpdate) {
            putPreference(preferences, "UDAPTE_MESSAGES_PENDING", false)
            loadPendingMessages()
        }
        // Runs whether or not a reload was started, so observers get the last stored count at
        // once; a started reload posts a fresh count when it succeeds.
        preferences.getString("MESSAGES_PENDING", "").also{
            messagesPendingCount.postValue(it ?: "")
        }
    }

    /**
     * Both DAO reads happen inside the main context; the profile is posted to profileData, and its
     * id starts the realtime connection.
     */
    fun loadProfile() = viewModelScope.launch(dispatchers.io()) {
        withContext(dispatchers.main()){
            profileData.postValue(profileDao.getProfile())
            connectToPusher(profileDao.getProfile().id!!)
        }
    }

    /**
     * loadConnections only launches a coroutine, so the flag is cleared without waiting for the
     * reload's result.
     */
    fun refreshConnectionsIfPending() {
        val isNeededUpdate = preferences.getBoolean("UDAPTE_CONNECTION_KEY", false)
        if (isNeededUpdate) {
            loadConnections()
            putPreference(preferences, "UDAPTE_CONNECTION_KEY", false)
        }
    }

    /**
     * Only reports the flag; nothing in this class clears it.
     */
    fun isProfileUpdatePending(): Boolean {
        return preferences.getBoolean("UDAPTE_PROFILE_KEY", false)
    }

    fun onAppStatusChanged(status: LifecycleEvent) {
        Log.d(logTag, "statusApp $status")
        when(status){
            // Stopping drops the principal channel, and starting reconnects using the profile
            // already held in profileData, doing nothing if no profile has been posted yet.
            LifecycleEvent.ON_STOP -> pusherRepository.disconnectPrincipal()
            LifecycleEvent.ON_START -> getProfile().value?.let{ connectToPusher(it.id!!) }
            else -> {}
        }
    }
}
