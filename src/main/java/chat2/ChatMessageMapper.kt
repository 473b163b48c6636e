package chat2

import android.content.Context
import com.elvelin.model.networking.home.chat.ChatMessages
import chatitems.ChatMessageItem

/**
 * ChatMessages → ChatMessageItem 변환 매퍼.
 */
class ChatMessageMapper {
    /**
     * ChatMessages → ChatMessageItem 변환 전용 object.
     *
     * 비즈니스 로직(필터링 등)은 포함하지 않고 순수 타입 변환만 담당한다.
     */
    companion object Mapper {
        /**
         * 단일 ChatMessages → ChatMessageItem 변환.
         *
         * @param message API 응답으로 받은 채팅 메시지
         * @return content를 두 번째 인자에 담은 ChatMessageItem
         */
        fun toChatItem(message: ChatMessages): ChatMessageItem =
            ChatMessageItem(
                message.id,
                message.content,
                null,
                message.sentOn,
            )

        /**
         * ChatMessages 목록 → ChatMessageItem 목록 변환.
         *
         * @param context   Android Context
         * @param messages  API에서 받은 원본 메시지 목록
         * @param idMe      현재 사용자의 ID
         *                  상대방 메시지 → 두 번째 인자에 content 할당
         *                  내 메시지   → 세 번째 인자에 content 할당
         * @return ChatMessageItem 목록
         */
        fun toChatItems(
            context: Context,
            messages: List<ChatMessages>,
            idMe: String,
        ): List<ChatMessageItem> =
            messages.map { message ->
                val isMine = message.sentBy == idMe
                // The content lands in exactly one of the two middle slots: third for the user's
                // own messages, second for everyone else's. The other slot is null. Ownership is
                // plain string equality of sentBy with idMe.
                ChatMessageItem(
                    message.id,
                    if (isMine) null else message.content,
                    if (isMine) message.content else null,
                    message.sentOn,
                )
            }
    }
}
