/*
 * Retrofit declarations for the marker search and the single-marker lookup. Each returns a
 * Deferred that the caller awaits to get the parsed response.
 */
package profileremote

import com.elvelin.model.networking.home.ProfileMarker
import com.elvelin.model.networking.home.SendFilterMarker
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/** The map's profile markers: a search by the filter, and one marker by its profile id. */
interface ProfileRemoteApi {
    /**
     * The filter goes as the body of a POST, and the token is sent unchanged as the Authorization
     * header.
     */
    @POST("/api/profiles/markers")
    fun getFilteredProfiles(@Body filter: SendFilterMarker, @Header("Authorization") token: String): Deferred<List<ProfileMarker>>

    /**
     * The id fills the {id} path segment.
     */
    @GET("/api/profiles/markers/{id}")
    fun getProfile(@Path("id") id: String, @Header("Authorization") token: String): Deferred<ProfileMarker>
}
