/*
 * Declares the two Retrofit calls of one chat, each returning a Deferred that yields the
 * conversation as ChatInfo.
 */
package datasource

import com.elvelin.model.networking.home.chat.ChatInfo
import com.elvelin.model.networking.home.chat.SendChatMessageUser
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * A chat with one profile: its history at the URL the chat screen builds
 * (BASE_URL/api/messages/{partner}), and a message sent to the partner named in its `to`.
 */
interface ChatApi {
    @GET
    fun getChatInfo(@Url url: String, @Header("Authorization") token: String): Deferred<ChatInfo>

    /**
     * {to} is replaced with the path-encoded recipient id, and message is sent as the request
     * body.
     */
    @POST("/api/messages/{to}")
    fun sendChatMessage(@Path("to") to: String, @Body message: SendChatMessageUser, @Header("Authorization") token: String): Deferred<ChatInfo>
}
