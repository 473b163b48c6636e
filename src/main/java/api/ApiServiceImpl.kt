/*
 * Passes token and viewed unchanged to MessageRepository.fetchMessages inside fetch, which yields
 * the returned LiveData.
 */
package api

import messages.MessageRepository
import resource.fetch

/**
 * The screens pass the Bearer token and the viewed filter (false: unread
 * conversations only, null: all).
 */
class ApiServiceImpl(private val messages: MessageRepository) : ApiService {
    override suspend fun getMessages(token: String, viewed: Boolean?) = fetch { messages.fetchMessages(token, viewed) }
}
