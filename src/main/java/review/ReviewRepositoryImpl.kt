package review

import androidx.lifecycle.LiveData
import com.elvelin.model.networking.home.review.Review
import db.dao.SessionDaoBase
import kotlinx.coroutines.Deferred
import resource.FetchAndMap
import resource.Resource
import review.repo.ReviewRepository
import app.review.repository.ReviewRepository as ReviewRemote

/** ReviewRepository over the network layer, with the session's "Bearer" token. */
class ReviewRepositoryImpl(private val remote: ReviewRemote, private val session: SessionDaoBase) : ReviewRepository {

    override suspend fun getReviews(profileId: String): LiveData<Resource<List<Review>>> {
        val token = "Bearer " + session.getSession().accessToken
        return object : FetchAndMap<List<Review>, List<Review>>() {
            override fun createCall(): Deferred<List<Review>> = remote.fetchRatings(profileId, token)
            override fun processResponse(response: List<Review>): List<Review> = response
        }.execute().asLiveData()
    }

    override suspend fun createReview(review: Review): LiveData<Resource<Review>> {
        val token = "Bearer " + session.getSession().accessToken
        return object : FetchAndMap<Review, Review>() {
            override fun createCall(): Deferred<Review> = remote.rateReview(review, token)
            override fun processResponse(response: Review): Review = response
        }.execute().asLiveData()
    }
}
