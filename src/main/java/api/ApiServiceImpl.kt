package api

import com.elvelin.model.networking.home.messages.Messages
import messages.MessageRepository
import resource.FetchAndMap

/**
 * The screens pass the Bearer token as chatId and the viewed filter as refresh (false: unread
 * conversations only, null: all).
 */
class ApiServiceImpl(private val messages: MessageRepository) : ApiService {
    override suspend fun getMessages(chatId: String, refresh: Boolean?) =
        object : FetchAndMap<List<Messages>, List<Messages>>() {
            override fun createCall() = messages.fetchMessages(chatId, refresh)
            override fun processResponse(response: List<Messages>) = response
        }.execute().asLiveData()
}
