/*
 * Retrofit endpoints for profile ratings. One POSTs a Review to rate a profile, and the other GETs
 * the reviews for the profile id placed in the URL path. Both send an Authorization header.
 */
package app.review.repository

import com.elvelin.model.networking.home.review.Review
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ReviewService {

    @POST("/api/profiles/rate")
    fun postRating(
        @Header(value = "Authorization") token:String,
        @Body rate:Review): Deferred<Review>

    @GET("/api/profiles/ratings/{id}")
    fun getRatings(
        @Header(value = "Authorization") token:String,
        @Path("id") id:String
    ): Deferred<List<Review>>

}
