/*
 * Turns server message threads into chat list items. For each thread it parses the profileData
 * JSON with Gson, works out a display name, and builds one item from the thread's last chat
 * message. Threads without a last message are skipped, so the result can be shorter than the input
 * list.
 */
package app.message.mapping

import app.club.labels.CodeLists
import app.codes.MemberRole
import app.model.message.MessageItemModel
import app.ui.helpers.FormatUtils
import com.google.gson.Gson
import com.elvelin.model.networking.home.messages.Messages
import com.elvelin.model.networking.onboarding.profile.models.PersonalData
import model.local.LocalPersonalSportData

class MessageMapper {
    companion object{
        fun toMessageItems(messages: List<Messages>) : List<MessageItemModel> {
            return ArrayList<MessageItemModel>().apply {
                messages.forEach {
                    // A new Gson instance is created for each thread. A null or JSON null
                    // profileData yields a null model, which the safe calls below handle.
                    val model = Gson().fromJson(it.profileData, LocalPersonalSportData::class.java)
                    // Without a parsed model, the name comes from a placeholder PersonalData made
                    // of empty strings and zeros.
                    var userName = CodeLists.getDisplayName(model?.personalData ?: PersonalData("", "", "", "", 0.0, 0.0, -1))
                    // Clubs without a personal name are shown by their team name
                    if (userName.isEmpty() || userName.isBlank()){
                        // The type code is converted twice, first by fromCode and then by
                        // fromValue, before being compared with CLUB. Any other role keeps the
                        // blank name.
                        if (MemberRole.fromValue(MemberRole.fromCode(it.type)) == MemberRole.CLUB)
                            userName = model?.teamData?.teamName ?: ""
                    }
                    // isNew is the negation of viewed, and the date is formatted from sentOn
                    // through the shared FormatUtils formatter.
                    it.lastChatMessage?.let { lastMessage ->
                        this.add(
                            MessageItemModel(
                                id = lastMessage.id ?: "",
                                idUser = it.profileId ?: "",
                                name = userName,
                                message = lastMessage.content,
                                date = FormatUtils.formatter.formatTime(lastMessage.sentOn),
                                photo = it.profilePicture,
                                verified = it.profileVerified,
                                isNew = !it.viewed
                            )
                        )
                    }
                }
            }
        }
    }

}
