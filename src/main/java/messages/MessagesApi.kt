/*
 * Declares a Retrofit GET on /api/messages, with the token sent as the Authorization header and
 * viewed sent as a query parameter.
 */
package messages

import com.elvelin.model.networking.home.messages.Messages
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface MessagesApi {

    @GET("/api/messages")
    fun fetchMessages(
        @Header("Authorization") auth: String,
        @Query("viewed") viewed: Boolean?
    ): Deferred<List<Messages>>
}
