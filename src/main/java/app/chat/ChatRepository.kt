/*
 * Contract for loading a chat's ChatInfo from a url and for sending a message. Both take a token,
 * default refresh to true and return ChatInfo as LiveData of a Resource.
 */
package app.chat

import androidx.lifecycle.LiveData
import com.elvelin.model.networking.home.chat.ChatInfo
import com.elvelin.model.networking.home.chat.SendChatMessageUser
import resource.Resource

/** A chat's history, and sending a message in it. */
interface ChatRepository {
    suspend fun getChatInfo(refresh: Boolean = true, token: String?, url: String?): LiveData<Resource<ChatInfo>>

    suspend fun sendChatMessage(refresh: Boolean = true, message: SendChatMessageUser?, token: String?): LiveData<Resource<ChatInfo>>
}
