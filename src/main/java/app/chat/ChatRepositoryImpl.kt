/*
 * Fetches chat info and sends chat messages by wrapping each data source call in a new anonymous
 * FetchAndMap. Its createCall returns the data source's Deferred, and its processResponse returns
 * the reply unchanged. The result of execute() is returned through asLiveData() as LiveData of
 * Resource<ChatInfo>.
 */
package app.chat

import androidx.lifecycle.LiveData
import com.elvelin.model.networking.home.chat.ChatInfo
import com.elvelin.model.networking.home.chat.SendChatMessageUser
import resource.FetchAndMap
import resource.Resource
import datasource.ChatDataSource
import kotlinx.coroutines.Deferred

class ChatRepositoryImpl(private val datasource: ChatDataSource) : ChatRepository {

    /**
     * Builds a new FetchAndMap on every call, so requests share no state; token and url pass
     * to the data source unchanged, even when null.
     */
    override suspend fun getChatInfo(refresh: Boolean, token: String?, url: String?): LiveData<Resource<ChatInfo>> {
        return object : FetchAndMap<ChatInfo, ChatInfo>() {
            override fun createCall(): Deferred<ChatInfo> {
                return datasource.getChatInfo(token, url)
            }
            /**
             * Identity mapping, so the Resource carries exactly the ChatInfo the data source
             * returned.
             */
            override fun processResponse(response: ChatInfo): ChatInfo {
                return response
            }
        }.execute().asLiveData()
    }

    /**
     * Follows the same pattern as getChatInfo: message and token reach the data source unchanged,
     * even when null, and the reply is read as ChatInfo.
     */
    override suspend fun sendChatMessage(refresh: Boolean,
                                         message: SendChatMessageUser?,
                                         token: String?) : LiveData<Resource<ChatInfo>> {
        return object: FetchAndMap<ChatInfo, ChatInfo>() {
            override fun processResponse(response: ChatInfo): ChatInfo {
                return response
            }
            override fun createCall(): Deferred<ChatInfo> {
                return datasource.sendChatMessage(message, token)
            }
        }.execute().asLiveData()
    }

}
