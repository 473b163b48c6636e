package app.review.repository

import com.elvelin.model.networking.home.review.Review
import wf.r0_2

class ReviewRepository (private val reviewService: ReviewService) {

    /**
     * The service takes the token first, then the user id.
     */
    fun fetchRatings(idUser:String, token: String): r0_2<List<Review>> {
        return reviewService.getRatings(token, idUser)
    }

    fun rateReview(review: Review, token: String): r0_2<Review> {
        return reviewService.postRating(token, review)
    }

}
