/*
 * Reads the stored session for a token, then wraps the remote call in fetch so the outcome is
 * observed as a Resource.
 */
package review.repo

import androidx.lifecycle.LiveData
import com.elvelin.model.networking.home.review.Review
import db.dao.SessionDaoBase
import resource.Resource
import resource.fetch
import app.review.repository.ReviewRepository as ReviewRemote

/** Sends the session's token as "Bearer " plus the access token. */
class ReviewRepositoryImpl(private val reviews: ReviewRemote, private val session: SessionDaoBase) : ReviewRepository {

    override suspend fun getReviews(profileId: String): LiveData<Resource<List<Review>>> {
        // The session is read on every call, so a refreshed token is picked up. The token is read
        // here, before fetch builds the LiveData, while the call itself waits until the LiveData
        // is observed.
        val token = "Bearer ${session.getSession().accessToken}"
        return fetch { reviews.fetchRatings(profileId, token) }
    }

    override suspend fun createReview(review: Review): LiveData<Resource<Review>> {
        val token = "Bearer ${session.getSession().accessToken}"
        return fetch { reviews.rateReview(review, token) }
    }
}
