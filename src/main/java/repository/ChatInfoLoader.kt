/*
 * Asks the repository for chat info by url and token, and hands back the repository's LiveData
 * passed through an identity map.
 */
package repository

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.chat.ChatRepository
import com.elvelin.model.networking.home.chat.ChatInfo
import resource.Resource

class ChatInfoLoader(private val repository: ChatRepository) {

    suspend fun loadChatInfo(url: String, token: String): LiveData<Resource<ChatInfo>> {
        return repository.getChatInfo(
                url = url,
                token = token
            ).map(ChatInfoMapper::apply)
    }

    private object ChatInfoMapper :
        Function<Resource<ChatInfo>, Resource<ChatInfo>> {
        /**
         * Returns its input as is, so each Resource emitted upstream reaches observers unchanged.
         */
        override fun apply(
            input: Resource<ChatInfo>
        ) = input
    }
}
