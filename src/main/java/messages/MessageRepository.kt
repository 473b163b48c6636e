/*
 * Forwards each message fetch to the injected MessagesApi and returns its pending Deferred
 * unchanged.
 */
package messages

import com.elvelin.model.networking.home.messages.Messages
import kotlinx.coroutines.Deferred

class MessageRepository(private val api: MessagesApi) {

    fun fetchMessages(token: String, viewed: Boolean?): Deferred<List<Messages>> =
        api.fetchMessages(token, viewed)
}
