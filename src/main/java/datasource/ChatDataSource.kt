/*
 * Unwraps the chat screen's nullable arguments and hands them to ChatApi, returning its Deferred
 * as it is.
 */
package datasource

import com.elvelin.model.networking.home.chat.SendChatMessageUser

/**
 * The chat calls as the chat screen makes them: the history by the URL it builds, a message to the
 * partner in its `to`; the token goes to Authorization as given.
 */
class ChatDataSource(private val api: ChatApi) {
    fun getChatInfo(token: String?, url: String?) = api.getChatInfo(url!!, token!!)

    /**
     * A null user, recipient or token throws before any request; the recipient comes from the
     * message itself.
     */
    fun sendChatMessage(user: SendChatMessageUser?, token: String?) = api.sendChatMessage(user!!.to!!, user, token!!)
}
