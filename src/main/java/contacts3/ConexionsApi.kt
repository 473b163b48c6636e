package contacts3

import com.elvelin.model.networking.home.contacts.Conexions
import kotlinx.coroutines.Deferred
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The own connections (who is followed and who follows), and following or unfollowing the profile
 * at the URL the screens build (BASE_URL/api/connections/{id}); each answers with the connections.
 */
interface ConexionsApi {
    /**
     * The leading slash makes Retrofit resolve the path against the host root of the base URL.
     */
    @GET("/api/connections")
    fun getConexions(@Header("Authorization") token: String): Deferred<Conexions>

    @POST
    fun follow(@Url url: String, @Header("Authorization") token: String): Deferred<Conexions>

    /**
     * The token goes out as the Authorization header unchanged; the caller adds any Bearer prefix.
     */
    @DELETE
    fun unfollow(@Url url: String, @Header("Authorization") token: String): Deferred<Conexions>
}
