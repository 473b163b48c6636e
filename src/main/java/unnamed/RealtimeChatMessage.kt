/*
 * Converts an incoming realtime message to ChatMessages, keeping id, content, sender and time and
 * dropping fromName.
 */
package unnamed

import com.elvelin.model.networking.home.chat.ChatMessages

/** A chat message as the realtime server sends it: the message and its sender's name. */
data class RealtimeChatMessage(
    val id: String?,
    val content: String?,
    val sentBy: String?,
    val sentOn: String?,
    val fromName: String?
) {
    fun toChatMessages() = ChatMessages(id, content, sentBy, sentOn)
}
