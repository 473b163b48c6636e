package api

import messages.MessageRepository
import resource.fetch

/**
 * The screens pass the Bearer token as chatId and the viewed filter as refresh (false: unread
 * conversations only, null: all).
 */
class ApiServiceImpl(private val messages: MessageRepository) : ApiService {
    override suspend fun getMessages(chatId: String, refresh: Boolean?) = fetch { messages.fetchMessages(chatId, refresh) }
}
