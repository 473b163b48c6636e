/*
 * Backs a chat screen with the signed-in profile, the chat info for one partner, and that
 * partner's live messages. The profile is read once from the local DAO. Chat info comes from
 * either a loader or a sender LiveData, which is plugged into a mediator. A successful load
 * subscribes to the realtime chat channel, which parses message events with Gson and forwards
 * those whose sentBy matches senderId. chatInfoSource is shared by loads and sends, and each one
 * detaches the previous source before replacing it.
 */
package chat

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.navigation.BaseViewModel
import app.pusher.EventType
import app.pusher.PusherChannel
import app.pusher.PusherRepository
import app.resources.StringResourceIds
import app.ui.helpers.Event
import app.ui.set
import com.google.gson.Gson
import unnamed.RealtimeChatMessage
import com.elvelin.model.networking.home.chat.ChatInfo
import com.elvelin.model.networking.home.chat.ChatMessages
import com.elvelin.model.networking.home.chat.SendChatMessageUser
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import db.dao.ProfileDaoBase
import db.dao.SessionDaoBase
import resource.Resource
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ChatInfoLoader
import repository.ChatMessageSender
import coroutines.DispatcherProvider
import di.BASE_URL

class ChatViewModel(
    private val session: SessionDaoBase,
    private val profileDao: ProfileDaoBase,
    private val chatInfoLoader: ChatInfoLoader,
    private val chatMessageSender: ChatMessageSender,
    private val pusherRepository: PusherRepository,
    private val preferences: SharedPreferences,
    private val dispatchers: DispatcherProvider
) : BaseViewModel() {

    /**
     * Holds whichever loader or sender LiveData currently feeds _chatInfo; the initial empty
     * instance lets the first removeSource call run without a null check.
     */
    private var chatInfoSource: LiveData<Resource<ChatInfo>> =
        MutableLiveData<Resource<ChatInfo>>()
    private val _chatInfo = MediatorLiveData<ChatInfo>()
    val chatInfo: LiveData<ChatInfo> get() = _chatInfo
    /**
     * Set by loadChatInfo; incoming realtime messages are compared against it to decide whether
     * they reach messages.
     */
    var senderId = ""

    private val _profile = MediatorLiveData<ProfileUser>()
    val profile: LiveData<ProfileUser> get() = _profile

    private val status = MutableLiveData<Resource.Status>()

    private val _messages = MutableLiveData<ChatMessages>()
    val messages: LiveData<ChatMessages>
        get() = _messages


    private fun subscribePusher() {
        // Empty ids are used when no chat info has arrived; in normal flow this runs only after
        // ChatInfoObserver has stored a successful result.
        val profileId1 = _chatInfo.value?.profile1Id ?: ""
        val profileId2 = _chatInfo.value?.profile2Id ?: ""

        pusherRepository.connectToChat(profileId1, profileId2)
        pusherRepository.setScreen(PusherChannel.CHAT_LISTENER) { eventType, data ->
            if (eventType == EventType.EVENT_TYPE_MESSAGE) {
                val realtimeMessage = Gson().fromJson(data as? String, RealtimeChatMessage::class.java)
                val message = realtimeMessage.toChatMessages()
                // Only messages from the current chat partner are forwarded
                if (message.sentBy == senderId) {
                    // postValue can be called from whichever thread delivers the realtime
                    // callback.
                    _messages.postValue(message)
                }
            }
        }
    }

    fun disconnectPusher() {
        pusherRepository.disconnectChat()
    }

    init {
        loadProfile()
        // The boolean preference flag is set to true every time this ViewModel is created.
        markMessagesPending()
    }

    private fun markMessagesPending() {
        preferences.set("UDAPTE_MESSAGES_PENDING", true)
    }

    private fun createSendChatMessageUser(
        idUser: String,
        messageToSend: String
    ): SendChatMessageUser = SendChatMessageUser(idUser, messageToSend)

    private fun buildMessagesUrl(idUser: String): String {
        return "$BASE_URL/api/messages/$idUser"
    }

    fun loadChatInfo(idUser: String) = viewModelScope.launch(dispatchers.main()) {
        senderId = idUser
        // Detaching first keeps the mediator from observing the previous request alongside the new
        // one.
        _chatInfo.removeSource(chatInfoSource)
        withContext(dispatchers.main()) {
            val accessToken = "Bearer ${session.getSession().accessToken}"
            chatInfoSource = chatInfoLoader.loadChatInfo(buildMessagesUrl(idUser), accessToken)
        }
        // Each SUCCESS emission from this source calls subscribePusher again, so connectToChat and
        // setScreen run once per success.
        _chatInfo.addSource(chatInfoSource, ChatInfoObserver())
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    fun loadProfile() = viewModelScope.launch(dispatchers.main()) {
        // The DAO read runs on the io dispatcher, while the assignment to value happens back on
        // the main dispatcher.
        _profile.value = withContext(dispatchers.io()) {
            profileDao.getProfile()
        }
    }

    fun sendMessage(idUser: String, messageToSend: String) =
        viewModelScope.launch(dispatchers.main()) {
            _chatInfo.removeSource(chatInfoSource)
            withContext(dispatchers.main()) {
                val accessToken = "Bearer ${session.getSession().accessToken}"
                chatInfoSource = chatMessageSender.sendChatMessage(
                    createSendChatMessageUser(idUser, messageToSend),
                    accessToken
                )
            }
            // The same source swap as loadChatInfo, but the observer stops listening after its
            // first success.
            _chatInfo.addSource(chatInfoSource, SendMessageObserver())
        }

    private inner class SendMessageObserver : Observer<Resource<ChatInfo>> {

        override fun onChanged(resource: Resource<ChatInfo>) {
            if (resource.status == Resource.Status.SUCCESS) {
                _chatInfo.value = resource.data
                // Removing the current source after success means later emissions from the send
                // request no longer overwrite chat info.
                _chatInfo.removeSource(chatInfoSource)
            }
            // Status is recorded for every emission, but unlike loading, a failed send raises no
            // snackbar.
            status.value = resource.status
        }
    }

    private inner class ChatInfoObserver : Observer<Resource<ChatInfo>> {

        override fun onChanged(resource: Resource<ChatInfo>) {
            if (resource.status == Resource.Status.SUCCESS) {
                _chatInfo.value = resource.data
                subscribePusher()
            }
            status.value = resource.status
            if (resource.status == Resource.Status.ERROR) {
                // An ERROR wraps the generic error string id in a one-shot Event on the snackbar
                // LiveData.
                snackbarMutable.value = Event(StringResourceIds.ERROR_MESSAGE)
            }
        }
    }
}
