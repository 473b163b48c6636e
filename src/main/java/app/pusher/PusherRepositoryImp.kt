package app.pusher

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import me.f_2
import ne.d_2
import ne.e_2
import ne.g_2
import ne.h_2
import ne.i_2
import resources.R
import unnamed.BigMessage
import di.BASE_URL

class PusherRepositoryImp(
    private var context: Context
) :
    PusherRepository {
    private var pusher: f_2? = null
    private var chatChannel: d_2? = null
    private var principalChannel: d_2? = null
    private val tag: String = "TAG.PusherRepositoryImp"
    private var listeners: List<String> = mutableListOf()
    private var chatListener: ((EventType, Any) -> Unit)? = null
    private var screenChangeListener: ((EventType,PusherChannel, Pair<String, String>) -> Unit)? =
        null

    private var profileId: String = ""
    private var screenType: PusherChannel? = null

    private var chatChannelName = ""
    private var principalChannelName = ""

    // Builds the (title, body) texts for the current screen, or forwards the raw event to the chat listener
    private fun handleEvent(eventType: EventType, data: Any?) {
        var content = ""
        var title = ""
        screenType?.apply {
            when (this) {
                PusherChannel.HOME_LISTENER -> {
                    if(eventType==EventType.EVENT_TYPE_MESSAGE) {
                        val messageBody =
                            Gson().fromJson(
                                data as? String,
                                BigMessage::class.java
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
                // The payload is parsed for every event type here, not only messages, because the
                // texts are built before the event type is checked.
                PusherChannel.MESSAGES_LISTENER ->{
                    val messageBody =
                        Gson().fromJson(
                            data as? String,
                            BigMessage::class.java
                        )

                    title = context.getString(
                        R.string.TEXT_PUSH_CHAT_TITLE_0,
                        messageBody.fromName
                    )

                    content = context.getString(R.string.TEXT_PUSH_CHAT_BLOCK_0)
                    // On the messages screen a message event goes only to the chat listener; the
                    // screen change listener is not called.
                    if(eventType==EventType.EVENT_TYPE_MESSAGE) {
                       invokeChatListener(eventType,data)
                        return
                    }
                }
                PusherChannel.CHAT_LISTENER -> {
                        if(eventType==EventType.EVENT_TYPE_MESSAGE){
                            val messageBody =
                                Gson().fromJson(
                                    data as? String,
                                    BigMessage::class.java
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
                    content = context.getString(R.string.TEXT_PUSH_FOLLOW_BLOCK_0)
                    title = context.getString(R.string.TEXT_PUSH_FOLLOW_TITLE_0)
                    // On the contacts screen a connections event goes only to the chat listener,
                    // the same way message events do on the messages screen.
                    if(eventType==EventType.EVENT_TYPE_CONNECTIONS){
                        invokeChatListener(eventType,data)
                        return
                    }
                }
            }

            // Reached for every screen type except the two early returns above, so those events
            // never reach the screen change listener.
            invokeScreenChangeListener(eventType, screenType!!, Pair(title, content))
            // For the home screen the raw payload also goes to the chat listener, after the screen
            // change listener has had the built texts.
            if (screenType == PusherChannel.HOME_LISTENER) {
                invokeChatListener(eventType,data)
            }
        }
    }


    private fun invokeChatListener(eventType: EventType,data: Any?) {
        // The listener takes a non-null value, so a null payload is passed on as an empty string.
        chatListener?.invoke(eventType,data?:"")
    }

    private fun invokeScreenChangeListener(
        eventType: EventType,
        sreenType: PusherChannel,
        data: Pair<String, String>
    ) {
        screenChangeListener?.invoke(eventType,sreenType, data)
    }

    override fun setScreen(
        screenList: PusherChannel, listener: (EventType,Any) -> Unit
    ) {
        // The listener and the screen type are always set together, and the screen type decides
        // which listener each event reaches in handleEvent.
        chatListener = listener

        screenType = screenList
    }

    override fun disconnectChat() {

        // Does nothing unless chatChannel is set and its b() returns true.
        if (chatChannel != null && chatChannel?.b() == true) {
            Log.d(tag, "closeChatConnection")
            chatChannel?.a("chat-message", object : h_2 {
                override fun e(event: g_2?) {
                    Log.d(tag, "onEvent")

                }
            })
            pusher?.g(chatChannelName)
        }
    }

    override fun connectToChat(id1: String, id2: String) {
        Log.d(tag, " try connectToChat")

        try {
            // The ids are joined in the order given, so ("12", "34") gives "presence-12-34" and
            // ("34", "12") gives "presence-34-12"; callers must pass them in the same order each
            // time. The name is kept so disconnectChat can pass the same value.
            chatChannelName = "presence-" + id1 + "-" + id2
            chatChannel = pusher?.e(chatChannelName, object : e_2 {
                override fun b(channelName: String?) {
                    Log.d(tag, "onSubscriptionSucceeded" + channelName)
                }

                override fun c(channelName: String?, users: MutableSet<i_2>?) {
                    Log.d(tag, "onUsersInformationReceived" + channelName + users)
                }

                override fun d(message: String, e: java.lang.Exception) {
                    val logMessage = String.format(
                        "Authentication failure due to [%s], exception was [%s]",
                        message, e
                    )
                    Log.d(tag, logMessage)
                }

                override fun e(event: g_2?) {
                    Log.d(tag, "onEvent" + event?.c())
                }

                override fun f(channelName: String?, user: i_2?) {
                    Log.d(tag, "userUnsubscribed" + channelName + user)

                }

                override fun g(channelName: String?, user: i_2?) {
                    Log.d(tag, "userSubscribed" + channelName + user)

                }

            })

            chatChannel?.c("chat-message", object : e_2 {
                override fun b(channelName: String?) {
                    Log.d(tag, "onSubscriptionSucceeded" + channelName)
                }

                override fun c(channelName: String?, users: MutableSet<i_2>?) {
                    Log.d(tag, "onUsersInformationReceived" + channelName + users)
                }

                override fun d(exceptionMessage: String?, e: java.lang.Exception?) {
                    val logMessage = String.format(
                        "Authentication failure due to [%s], exception was [%s]",
                        exceptionMessage,
                        e
                    )
                    Log.d(tag, logMessage)
                }

                override fun e(event: g_2?) {
                    Log.d(tag, "onEventCHAT" + event?.c())
                    // Chat channel messages go straight to the chat listener as message events and
                    // skip handleEvent, so screenType has no effect on them.
                    chatListener?.invoke(EventType.EVENT_TYPE_MESSAGE,event?.c() ?: "")
                }

                override fun f(channelName: String?, user: i_2?) {
                    Log.d(tag, "userUnsubscribed" + channelName + user)

                }

                override fun g(channelName: String?, user: i_2?) {
                    Log.d(tag, "userSubscribed" + channelName + user)
                }

            })
        } catch (e: Exception) {
            Log.e(tag, e.localizedMessage ?: "Error sin mensaje")
        }


    }

    /**
     * Must run before connectToChat and subscribePrincipal. Until then pusher is null and their
     * calls do nothing, and subscribePrincipal also reads the profileId stored here.
     */
    override fun connect(token: String, profileId: String, completion: (Boolean) -> Unit) {
        val options = me.g_2()
        options.l("eu")
        options.m(true)
        this.profileId = profileId
        val authorizer = ue.e_2("$BASE_URL/api/messages/auth")
        val hashMap: HashMap<String, String> = HashMap()
        // The token is sent as a bearer Authorization header.
        hashMap["Authorization"] = "Bearer " + token
        authorizer.f(hashMap)
        options.j(authorizer)
        pusher = f_2("YOUR_PUSHER_APP_KEY", options)

        pusher?.b(object : pe.b_2 {
            override fun a(change: pe.d_2) {
                Log.d(
                    tag,
                    "State changed from " + change.b() + " to " + change.a()
                )
                // Completion gets true on every change to CONNECTED, not just the first, so it can
                // be called more than once.
                if (change.a() == pe.c_2.CONNECTED) {
                    completion(true)
                }
            }

            override fun b(message: String?, code: String?, e: Exception?) {
                // Details are printed only when code, message and exception are all present, but
                // completion(false) is called on every error either way.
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
        }, pe.c_2.ALL)
    }

    override fun disconnectPrincipal() {
        // If the principal channel is not set, or its b() does not report true, nothing is closed
        // here, not even the chat channel.
        if (principalChannel != null && principalChannel?.b() == true) {
            Log.d(tag, "closePrincipalChannelConnection")
            principalChannel?.a("chat-message", object : h_2 {
                override fun e(event: g_2?) {
                    Log.d(tag, "onEvent")
                }
            })
            principalChannel?.a("new-follower", object : h_2 {
                override fun e(event: g_2?) {
                    Log.d(tag, "onEvent")

                }
            })
            pusher?.g(principalChannelName)
            // The chat channel is closed here too if still reported open, so one call closes both
            // channels.
            if (chatChannel != null) {
                val chatSubscribed = chatChannel?.b() == true
                Log.d(tag, "Close Chat  too?????")
                if (chatSubscribed) {
                    Log.d(tag, "Close Chat  too!!!!!")
                    disconnectChat()
                }
            }
            // Runs last, after both channels have been handled.
            pusher?.c()
        }
    }


    override fun setScreenChangeListener(listener: (EventType,PusherChannel, Pair<String, String>) -> Unit) {
        this.screenChangeListener = listener
    }

    override fun subscribePrincipal() {

        try {
            // Built from the profileId stored by connect.
            principalChannelName = "presence-" + profileId
            principalChannel = pusher?.e(principalChannelName, object : e_2 {
                override fun b(channelName: String?) {
                    Log.d(tag, "onSubscriptionSucceeded" + channelName)
                }

                override fun c(channelName: String?, users: MutableSet<i_2>?) {
                    Log.d(tag, "onUsersInformationReceived" + channelName + users)
                }

                override fun d(message: String, e: java.lang.Exception) {
                    val logMessage = String.format(
                        "Authentication failure due to [%s], exception was [%s]",
                        message, e
                    )
                    Log.d(tag, logMessage)
                }

                override fun e(event: g_2?) {
                    Log.d(tag, "onEvent" + event?.c())
                }

                override fun f(channelName: String?, user: i_2?) {
                    Log.d(tag, "userUnsubscribed" + channelName + user)

                }

                override fun g(channelName: String?, user: i_2?) {
                    Log.d(tag, "userSubscribed" + channelName + user)

                }

            })

            principalChannel?.c("chat-message", object : e_2 {
                override fun b(channelName: String?) {
                    Log.d(tag, "onSubscriptionSucceeded" + channelName)
                }

                override fun c(channelName: String?, users: MutableSet<i_2>?) {
                    Log.d(tag, "onUsersInformationReceived" + channelName + users)
                }

                override fun d(exceptionMessage: String?, e: java.lang.Exception?) {
                    val logMessage = String.format(
                        "Authentication failure due to [%s], exception was [%s]",
                        exceptionMessage,
                        e
                    )
                    Log.d(tag, logMessage)
                }

                override fun e(event: g_2?) {
                    Log.d(tag, "onEvent" + event?.c())
                    // A missing event payload is passed on as an empty string. Routing then
                    // depends on the current screenType.
                    handleEvent(eventType = EventType.EVENT_TYPE_MESSAGE,event?.c() ?: "")
                }

                override fun f(channelName: String?, user: i_2?) {
                    Log.d(tag, "userUnsubscribed" + channelName + user)

                }

                override fun g(channelName: String?, user: i_2?) {
                    Log.d(tag, "userSubscribed" + channelName + user)
                }

            })

            principalChannel?.c("new-follower", object : e_2 {
                override fun b(channelName: String?) {
                    Log.d(tag, "onSubscriptionSucceeded" + channelName)
                }

                override fun c(channelName: String?, users: MutableSet<i_2>?) {
                    Log.d(tag, "onUsersInformationReceived" + channelName + users)
                }

                override fun d(exceptionMessage: String?, e: java.lang.Exception?) {
                    val logMessage = String.format(
                        "Authentication failure due to [%s], exception was [%s]",
                        exceptionMessage,
                        e
                    )
                    Log.d(tag, logMessage)
                }

                override fun e(event: g_2?) {
                    Log.d(tag, "onEvent" + event?.c())
                    // New-follower events reach handleEvent as connections events.
                    handleEvent(EventType.EVENT_TYPE_CONNECTIONS,event?.c() ?: "")
                }

                override fun f(channelName: String?, user: i_2?) {
                    Log.d(tag, "userUnsubscribed" + channelName + user)

                }

                override fun g(channelName: String?, user: i_2?) {
                    Log.d(tag, "userSubscribed" + channelName + user)

                }

            })
        } catch (e: Exception) {
            Log.e(tag, e.localizedMessage ?: "Error sin mensaje")
        }
    }

}
