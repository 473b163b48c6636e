/*
 * Both calls answer with a LiveData of Resource to observe, and neither takes a token from its
 * caller.
 */
package review.repo

import androidx.lifecycle.LiveData
import com.elvelin.model.networking.home.review.Review
import resource.Resource

/** A profile's ratings, and rating a profile, as the signed-in user. */
interface ReviewRepository {
    suspend fun getReviews(profileId: String): LiveData<Resource<List<Review>>>

    suspend fun createReview(review: Review): LiveData<Resource<Review>>
}
