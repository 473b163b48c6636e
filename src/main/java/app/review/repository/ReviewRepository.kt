/*
 * Thin pass-through to ReviewService that puts the token first in each call. It returns the
 * Retrofit Deferred without awaiting it, so callers await it and handle failures.
 */
package app.review.repository

import com.elvelin.model.networking.home.review.Review
import kotlinx.coroutines.Deferred

class ReviewRepository (private val reviewService: ReviewService) {

    fun fetchRatings(userId:String, token: String): Deferred<List<Review>> {
        return reviewService.getRatings(token, userId)
    }

    fun rateReview(review: Review, token: String): Deferred<Review> {
        return reviewService.postRating(token, review)
    }

}
