/*
 * Sends a chat message with a token through the repository and returns the resulting chat info as
 * LiveData, mapped through a step that changes nothing.
 */
package repository

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.chat.ChatRepository
import com.elvelin.model.networking.home.chat.ChatInfo
import com.elvelin.model.networking.home.chat.SendChatMessageUser
import resource.Resource

class ChatMessageSender(private val repository: ChatRepository) {

    suspend fun sendChatMessage(
        message: SendChatMessageUser,
        token: String
    ): LiveData<Resource<ChatInfo>> {
        return repository.sendChatMessage(message = message, token = token).map(SendChatMapper::apply)
    }

    private object SendChatMapper :
        Function<Resource<ChatInfo>, Resource<ChatInfo>> {

        /**
         * Identity mapping: each Resource from the repository's LiveData passes to observers
         * unchanged.
         */
        override fun apply(
            input: Resource<ChatInfo>
        ) = input
    }
}
