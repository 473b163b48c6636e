/*
 * Keeps one Pusher client and two presence channels, one named after the profile and one per
 * conversation, and turns their events into callbacks for whichever screen is active. The call
 * order matters: connect builds the client with a bearer-token authorizer and stores profileId,
 * and subscribePrincipal and connectToChat only act on that client, so before connect they quietly
 * do nothing. Events on the profile channel pass through handleEvent, which reads screenType and
 * the two listener fields at the moment each event arrives. Chat channel events go straight to the
 * screen listener. disconnectPrincipal tears down the profile channel, closes the chat channel too
 * when it is subscribed, and then drops the whole connection.
 */
package app.pusher

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.PresenceChannel
import com.pusher.client.channel.PresenceChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener
import com.pusher.client.channel.User
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import com.pusher.client.util.HttpAuthorizer
import resources.R
import unnamed.RealtimeChatMessage
import di.BASE_URL

class PusherRepositoryImp(
    private var context: Context
) :
    PusherRepository {
    /**
     * Null until connect runs; every channel call goes through ?. so nothing happens before then,
     * and each connect call replaces this reference.
     */
    private var pusher: Pusher? = null
    /**
     * Replaced on each connectToChat call and never set back to null here, so disconnectChat
     * relies on isSubscribed rather than on null to decide whether to act.
     */
    private var chatChannel: PresenceChannel? = null
    private var principalChannel: PresenceChannel? = null
    private val tag: String = "TAG.PusherRepositoryImp"
    private var listeners: List<String> = mutableListOf()
    /**
     * Receives the raw event payload; callers never pass null, because a null payload is turned
     * into an empty string first.
     */
    private var screenListener: ((EventType, Any) -> Unit)? = null
    /**
     * Receives the active screen and the (title, content) pair that handleEvent built for it.
     */
    private var screenChangeListener: ((EventType,PusherChannel, Pair<String, String>) -> Unit)? =
        null

    /**
     * Set by connect and read by subscribePrincipal to name the profile channel, so connect has to
     * run first for the name to include the id.
     */
    private var profileId: String = ""
    /**
     * While this is null, handleEvent ignores every profile channel event, so setScreen has to be
     * called before any event is handled.
     */
    private var screenType: PusherChannel? = null

    /**
     * Kept so that disconnectChat and disconnectPrincipal can unsubscribe by name after
     * connectToChat has returned.
     */
    private var chatChannelName = ""
    private var principalChannelName = ""

    // Builds the (title, body) texts for the current screen, or forwards the raw event to the screen listener
    private fun handleEvent(eventType: EventType, data: Any?) {
        // Both start empty, so a screen and event type that no branch matches still reach the
        // screen change listener, as the pair ("", "").
        var content = ""
        var title = ""
        // The block runs only when screenType is non-null, and inside it this is the current
        // screen.
        screenType?.apply {
            when (this) {
                PusherChannel.HOME_LISTENER -> {
                    if(eventType==EventType.EVENT_TYPE_MESSAGE) {
                        // The payload is parsed as JSON into RealtimeChatMessage only to get the
                        // sender's name for the title.
                        val messageBody =
                            Gson().fromJson(
                                data as? String,
                                RealtimeChatMessage::class.java
                            )

                        // fromName fills the format argument of the chat title string, and the
                        // body is a fixed chat text.
                        title = context.getString(
                            R.string.TEXT_PUSH_CHAT_TITLE_0,
                            messageBody.fromName
                        )

                        content = context.getString(R.string.TEXT_PUSH_CHAT_BLOCK_0)
                    }else if(eventType==EventType.EVENT_TYPE_CONNECTIONS){
                        // Follow events on the home screen get the fixed follow title and body,
                        // with no parsing of the payload.
                        title = context.getString(R.string.TEXT_PUSH_FOLLOW_TITLE_0)
                        content = context.getString(R.string.TEXT_PUSH_FOLLOW_BLOCK_0)
                    }
                }
                PusherChannel.MESSAGES_LISTENER ->{
                    // On the messages screen a message event goes only to the screen listener; the
                    // screen change listener is not called.
                    if(eventType==EventType.EVENT_TYPE_MESSAGE) {
                       invokeScreenListener(eventType,data)
                        return
                    }
                    // On the messages screen every event that is not a message is shown with the
                    // follow texts.
                    content = context.getString(R.string.TEXT_PUSH_FOLLOW_BLOCK_0)
                    title = context.getString(R.string.TEXT_PUSH_FOLLOW_TITLE_0)
                }
                PusherChannel.CHAT_LISTENER -> {
                        // The chat screen builds the same texts as the home screen, but the raw
                        // payload never goes to the screen listener.
                        if(eventType==EventType.EVENT_TYPE_MESSAGE){
                            val messageBody =
                                Gson().fromJson(
                                    data as? String,
                                    RealtimeChatMessage::class.java
                                )

                            title = context.getString(
                                R.string.TEXT_PUSH_CHAT_TITLE_0,
                                messageBody.fromName
                            )

                            content = context.getString(R.string.TEXT_PUSH_CHAT_BLOCK_0)

                        }else if(eventType==EventType.EVENT_TYPE_CONNECTIONS){
                            title = context.getString(R.string.TEXT_PUSH_FOLLOW_TITLE_0)
                            content = context.getString(R.string.TEXT_PUSH_FOLLOW_BLOCK_0)
                        }

                }
                PusherChannel.CONTACT_LISTENER ->{
                    // On the contacts screen a connections event goes only to the screen listener,
                    // the same way message events do on the messages screen.
                    if(eventType==EventType.EVENT_TYPE_CONNECTIONS){
                        invokeScreenListener(eventType,data)
                        return
                    }
                    // On the contacts screen every event that is not a connections event is parsed
                    // and shown as a chat message.
                    val messageBody =
                        Gson().fromJson(
                            data as? String,
                            RealtimeChatMessage::class.java
                        )

                    title = context.getString(
                        R.string.TEXT_PUSH_CHAT_TITLE_0,
                        messageBody.fromName
                    )

                    content = context.getString(R.string.TEXT_PUSH_CHAT_BLOCK_0)
                }
            }

            // This is reached for every screen except the two early returns. Example: on HOME with
            // a connections event, the change listener gets (follow title, follow body), and the
            // next step then passes the raw data to the screen listener.
            invokeScreenChangeListener(eventType, screenType!!, Pair(title, content))
            // For the home screen the raw payload also goes to the screen listener, after the screen
            // change listener has had the built texts.
            if (screenType == PusherChannel.HOME_LISTENER) {
                invokeScreenListener(eventType,data)
            }
        }
    }


    private fun invokeScreenListener(eventType: EventType,data: Any?) {
        // The listener's parameter is a non-null Any, so a null payload is replaced by an empty
        // string here.
        screenListener?.invoke(eventType,data?:"")
    }

    private fun invokeScreenChangeListener(
        eventType: EventType,
        screen: PusherChannel,
        data: Pair<String, String>
    ) {
        screenChangeListener?.invoke(eventType,screen, data)
    }

    /**
     * Both fields are read again on each event, so a new screen and listener take effect from the
     * next event that arrives.
     */
    override fun setScreen(
        screen: PusherChannel, listener: (EventType,Any) -> Unit
    ) {
        screenListener = listener

        screenType = screen
    }

    override fun disconnectChat() {

        // Does nothing unless chatChannel is set and it is subscribed.
        if (chatChannel != null && chatChannel?.isSubscribed == true) {
            Log.d(tag, "closeChatConnection")
            chatChannel?.unbind("chat-message", object : SubscriptionEventListener {
                override fun onEvent(event: PusherEvent?) {
                    Log.d(tag, "onEvent")

                }
            })
            // Unsubscribes by the stored name, so it targets the channel from the most recent
            // connectToChat call.
            pusher?.unsubscribe(chatChannelName)
        }
    }

    /**
     * The two ids are joined in the order given. ("a", "b") gives "presence-a-b" and ("b", "a")
     * gives "presence-b-a", so both sides of a conversation must pass the ids in the same order to
     * share a channel.
     */
    override fun connectToChat(id1: String, id2: String) {
        Log.d(tag, " try connectToChat")

        try {
            // The name is stored before subscribing, so it is updated even if the subscribe call
            // throws.
            chatChannelName = "presence-" + id1 + "-" + id2
            // If connect has not run, pusher is null, chatChannel becomes null and the bind below
            // is skipped with no error. Because this is a presence channel, subscribing goes
            // through the authorizer set up in connect.
            chatChannel = pusher?.subscribePresence(chatChannelName, object : PresenceChannelEventListener {
                override fun onSubscriptionSucceeded(channelName: String?) {
                    Log.d(tag, "onSubscriptionSucceeded" + channelName)
                }

                override fun onUsersInformationReceived(channelName: String?, users: MutableSet<User>?) {
                    Log.d(tag, "onUsersInformationReceived" + channelName + users)
                }

                override fun onAuthenticationFailure(message: String, e: java.lang.Exception) {
                    val logMessage = String.format(
                        "Authentication failure due to [%s], exception was [%s]",
                        message, e
                    )
                    Log.d(tag, logMessage)
                }

                override fun onEvent(event: PusherEvent?) {
                    Log.d(tag, "onEvent" + event?.data)
                }

                override fun userUnsubscribed(channelName: String?, user: User?) {
                    Log.d(tag, "userUnsubscribed" + channelName + user)

                }

                override fun userSubscribed(channelName: String?, user: User?) {
                    Log.d(tag, "userSubscribed" + channelName + user)

                }

            })

            // Only chat-message events on this channel reach the app; the other callbacks here
            // only log.
            chatChannel?.bind("chat-message", object : PresenceChannelEventListener {
                override fun onSubscriptionSucceeded(channelName: String?) {
                    Log.d(tag, "onSubscriptionSucceeded" + channelName)
                }

                override fun onUsersInformationReceived(channelName: String?, users: MutableSet<User>?) {
                    Log.d(tag, "onUsersInformationReceived" + channelName + users)
                }

                override fun onAuthenticationFailure(exceptionMessage: String?, e: java.lang.Exception?) {
                    val logMessage = String.format(
                        "Authentication failure due to [%s], exception was [%s]",
                        exceptionMessage,
                        e
                    )
                    Log.d(tag, logMessage)
                }

                override fun onEvent(event: PusherEvent?) {
                    Log.d(tag, "onEventCHAT" + event?.data)
                    // Chat channel messages go straight to the screen listener as message events and
                    // skip handleEvent, so screenType has no effect on them.
                    screenListener?.invoke(EventType.EVENT_TYPE_MESSAGE,event?.data ?: "")
                }

                override fun userUnsubscribed(channelName: String?, user: User?) {
                    Log.d(tag, "userUnsubscribed" + channelName + user)

                }

                override fun userSubscribed(channelName: String?, user: User?) {
                    Log.d(tag, "userSubscribed" + channelName + user)
                }

            })
        } catch (e: Exception) {
            // Subscribe and bind errors are logged and not rethrown, so the caller cannot tell
            // whether the channel was set up. The fallback text covers exceptions that have no
            // message.
            Log.e(tag, e.localizedMessage ?: "Error sin mensaje")
        }


    }

    override fun connect(token: String, profileId: String, completion: (Boolean) -> Unit) {
        val options = PusherOptions()
        // Host and port come from PusherSettings, and the websocket is opened without encryption.
        options.setHost(PusherSettings.host)
        options.setWsPort(PusherSettings.port)
        options.setEncrypted(false)
        this.profileId = profileId
        // The authorizer sends presence channel auth requests to the app's own API with the user's
        // bearer token, so a stale token makes later subscriptions fail in
        // onAuthenticationFailure.
        val authorizer = HttpAuthorizer("$BASE_URL/api/messages/auth")
        val headers: HashMap<String, String> = HashMap()
        headers["Authorization"] = "Bearer " + token
        authorizer.setHeaders(headers)
        options.setAuthorizer(authorizer)
        pusher = Pusher(PusherSettings.key, options)

        // Listening to ConnectionState.ALL means completion(true) fires on every move into
        // CONNECTED, including reconnects, so the caller may be called more than once.
        pusher?.connect(object : ConnectionEventListener {
            override fun onConnectionStateChange(change: ConnectionStateChange) {
                Log.d(
                    tag,
                    "State changed from " + change.previousState + " to " + change.currentState
                )
                if (change.currentState == ConnectionState.CONNECTED) {
                    completion(true)
                }
            }

            override fun onError(message: String?, code: String?, e: Exception?) {
                // Details are printed only when code, message and exception are all present, but
                // completion(false) is called on every error, even after an earlier
                // completion(true).
                if (code != null && message != null && e != null) {
                    println(
                        "There was a problem connecting! " +
                                "\ncode: " + code +
                                "\nmessage: " + message +
                                "\nException: " + e
                    )
                }
                completion(false)
            }
        }, ConnectionState.ALL)
    }

    override fun disconnectPrincipal() {
        // If the principal channel is not set, or it is not subscribed, nothing is closed
        // here, not even the chat channel.
        if (principalChannel != null && principalChannel?.isSubscribed == true) {
            Log.d(tag, "closePrincipalChannelConnection")
            // Both event names bound in subscribePrincipal are handled before the channel is
            // unsubscribed by its stored name.
            principalChannel?.unbind("chat-message", object : SubscriptionEventListener {
                override fun onEvent(event: PusherEvent?) {
                    Log.d(tag, "onEvent")
                }
            })
            principalChannel?.unbind("new-follower", object : SubscriptionEventListener {
                override fun onEvent(event: PusherEvent?) {
                    Log.d(tag, "onEvent")

                }
            })
            pusher?.unsubscribe(principalChannelName)
            // The chat channel is closed only while it is still subscribed, so a chat that was
            // already closed is not unsubscribed a second time.
            if (chatChannel != null) {
                val chatSubscribed = chatChannel?.isSubscribed == true
                Log.d(tag, "Close Chat  too?????")
                if (chatSubscribed) {
                    Log.d(tag, "Close Chat  too!!!!!")
                    disconnectChat()
                }
            }
            // Dropping the connection comes last, after both unsubscribes, and it happens only
            // when the profile channel was subscribed.
            pusher?.disconnect()
        }
    }


    /**
     * Unlike setScreen, this replaces only the change listener, so the screen type and screen
     * listener stay as they were.
     */
    override fun setScreenChangeListener(listener: (EventType,PusherChannel, Pair<String, String>) -> Unit) {
        this.screenChangeListener = listener
    }

    override fun subscribePrincipal() {

        try {
            // The name is built from the profileId that connect stored.
            principalChannelName = "presence-" + profileId
            principalChannel = pusher?.subscribePresence(principalChannelName, object : PresenceChannelEventListener {
                override fun onSubscriptionSucceeded(channelName: String?) {
                    Log.d(tag, "onSubscriptionSucceeded" + channelName)
                }

                override fun onUsersInformationReceived(channelName: String?, users: MutableSet<User>?) {
                    Log.d(tag, "onUsersInformationReceived" + channelName + users)
                }

                override fun onAuthenticationFailure(message: String, e: java.lang.Exception) {
                    val logMessage = String.format(
                        "Authentication failure due to [%s], exception was [%s]",
                        message, e
                    )
                    Log.d(tag, logMessage)
                }

                override fun onEvent(event: PusherEvent?) {
                    Log.d(tag, "onEvent" + event?.data)
                }

                override fun userUnsubscribed(channelName: String?, user: User?) {
                    Log.d(tag, "userUnsubscribed" + channelName + user)

                }

                override fun userSubscribed(channelName: String?, user: User?) {
                    Log.d(tag, "userSubscribed" + channelName + user)

                }

            })

            // Chat messages sent to the profile channel go through handleEvent, so the active
            // screen decides whether they become (title, content) texts or raw payloads.
            principalChannel?.bind("chat-message", object : PresenceChannelEventListener {
                override fun onSubscriptionSucceeded(channelName: String?) {
                    Log.d(tag, "onSubscriptionSucceeded" + channelName)
                }

                override fun onUsersInformationReceived(channelName: String?, users: MutableSet<User>?) {
                    Log.d(tag, "onUsersInformationReceived" + channelName + users)
                }

                override fun onAuthenticationFailure(exceptionMessage: String?, e: java.lang.Exception?) {
                    val logMessage = String.format(
                        "Authentication failure due to [%s], exception was [%s]",
                        exceptionMessage,
                        e
                    )
                    Log.d(tag, logMessage)
                }

                override fun onEvent(event: PusherEvent?) {
                    Log.d(tag, "onEvent" + event?.data)
                    handleEvent(eventType = EventType.EVENT_TYPE_MESSAGE,event?.data ?: "")
                }

                override fun userUnsubscribed(channelName: String?, user: User?) {
                    Log.d(tag, "userUnsubscribed" + channelName + user)

                }

                override fun userSubscribed(channelName: String?, user: User?) {
                    Log.d(tag, "userSubscribed" + channelName + user)
                }

            })

            // New follower events go through handleEvent as connections events, and the contacts
            // screen is the one that takes them raw.
            principalChannel?.bind("new-follower", object : PresenceChannelEventListener {
                override fun onSubscriptionSucceeded(channelName: String?) {
                    Log.d(tag, "onSubscriptionSucceeded" + channelName)
                }

                override fun onUsersInformationReceived(channelName: String?, users: MutableSet<User>?) {
                    Log.d(tag, "onUsersInformationReceived" + channelName + users)
                }

                override fun onAuthenticationFailure(exceptionMessage: String?, e: java.lang.Exception?) {
                    val logMessage = String.format(
                        "Authentication failure due to [%s], exception was [%s]",
                        exceptionMessage,
                        e
                    )
                    Log.d(tag, logMessage)
                }

                override fun onEvent(event: PusherEvent?) {
                    Log.d(tag, "onEvent" + event?.data)
                    handleEvent(EventType.EVENT_TYPE_CONNECTIONS,event?.data ?: "")
                }

                override fun userUnsubscribed(channelName: String?, user: User?) {
                    Log.d(tag, "userUnsubscribed" + channelName + user)

                }

                override fun userSubscribed(channelName: String?, user: User?) {
                    Log.d(tag, "userSubscribed" + channelName + user)

                }

            })
        } catch (e: Exception) {
            // As with connectToChat, a failure is only logged, and principalChannelName has
            // already been updated by then.
            Log.e(tag, e.localizedMessage ?: "Error sin mensaje")
        }
    }

}
