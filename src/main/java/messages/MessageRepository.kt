package messages

import com.elvelin.model.networking.home.messages.Messages
import kotlinx.coroutines.Deferred

class MessageRepository(private val userService: MessagesApi) {

    /**
     * Token and viewed flag pass through unchanged to the API.
     */
    fun fetchMessages(token: String, viewed: Boolean?): Deferred<List<Messages>> =
        userService.fetchMessages(token, viewed)
}
