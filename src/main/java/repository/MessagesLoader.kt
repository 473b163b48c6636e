package repository

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import api.ApiService
import com.elvelin.model.networking.home.messages.Messages
import resource.Resource

class MessagesLoader(private val repository: ApiService) {

    /**
     * viewed defaults to null and is forwarded as is, so its meaning is left to getMessages.
     */
    suspend fun loadMessages(
        token: String,
        viewed: Boolean? = null
    ): LiveData<Resource<List<Messages>>> {
        return repository.getMessages(
                token = token,
                viewed = viewed
            ).map(MessagesMapper::apply)
    }

    /**
     * Identity mapping: each Resource passes through unchanged and is shared by all calls.
     */
    private object MessagesMapper :
        Function<Resource<List<Messages>>, Resource<List<Messages>>> {

        override fun apply(
            input: Resource<List<Messages>>
        ) = input
    }
}
