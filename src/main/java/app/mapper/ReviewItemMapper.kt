/*
 * Builds RatingItemModel values either from a single Review or from a profile user's aggregate
 * ratings, copying fields one to one.
 */
package app.mapper

import app.rating.RatingItemModel
import com.elvelin.model.networking.home.ProfileMarkerUser
import com.elvelin.model.networking.home.review.Review

class ReviewItemMapper:ReviewMapper {
    override fun fromReview(review: Review): RatingItemModel {
        // A missing review comment becomes an empty string; every other field, including the five
        // params, is copied unchanged.
        return RatingItemModel(
                id = review.profileId,
                ratedBy =  review.ratedBy,
                rating = review.rating,
                param1 = review.param1,
                param2 = review.param2,
                param3 = review.param3,
                param4 = review.param4,
                param5 = review.param5,
                comment = review.comment ?: ""
        )
    }

    /**
     * Name and picture come from the caller rather than the profile, and the rating fields pass
     * through without the zero defaults that ProfileMarkerMapper applies.
     */
    override fun fromProfile(profile: ProfileMarkerUser, profileName:String, profilePicture: String): RatingItemModel {
        return RatingItemModel(
                id = profile.id,
                idImage = profilePicture,
                name = profileName,
                type = profile.type,
                verified = profile.verified,
                rating = profile.rate,
                param1 = profile.param1,
                param2 = profile.param2,
                param3 = profile.param3,
                param4 = profile.param4,
                param5 = profile.param5,
                ratingCount = profile.ratedCount
        )
    }
}
