/*
 * Retrofit endpoint for profile views; the token is sent exactly as passed in the Authorization
 * header.
 */
package data.networking.viewed

import com.elvelin.model.networking.home.viewed.Vieweds
import retrofit2.http.GET
import retrofit2.http.Header
import kotlinx.coroutines.Deferred

interface ViewedService {
    @GET("/api/profiles/views")
    fun fetchViews(@Header("Authorization") token: String): Deferred<List<Vieweds>>
}
