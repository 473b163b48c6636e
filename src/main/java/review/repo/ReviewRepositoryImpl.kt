package review.repo

import androidx.lifecycle.LiveData
import com.elvelin.model.networking.home.review.Review
import db.dao.SessionDaoBase
import resource.FetchAndMap
import resource.Resource
import app.review.repository.ReviewRepository as ReviewRemote

/** Sends the session's token as "Bearer " plus the access token. */
class ReviewRepositoryImpl(private val reviews: ReviewRemote, private val session: SessionDaoBase) : ReviewRepository {

    override suspend fun getReviews(profileId: String): LiveData<Resource<List<Review>>> {
        val token = "Bearer ${session.getSession().accessToken}"
        return object : FetchAndMap<List<Review>, List<Review>>() {
            override fun createCall() = reviews.fetchRatings(profileId, token)
            override fun processResponse(response: List<Review>) = response
        }.execute().asLiveData()
    }

    override suspend fun createReview(review: Review): LiveData<Resource<Review>> {
        val token = "Bearer ${session.getSession().accessToken}"
        return object : FetchAndMap<Review, Review>() {
            override fun createCall() = reviews.rateReview(review, token)
            override fun processResponse(response: Review) = response
        }.execute().asLiveData()
    }
}
