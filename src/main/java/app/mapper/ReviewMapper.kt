/*
 * The profile conversion takes the name and picture as separate strings, passed alongside the
 * ProfileMarkerUser.
 */
package app.mapper

import app.rating.RatingItemModel
import com.elvelin.model.networking.home.ProfileMarkerUser
import com.elvelin.model.networking.home.review.Review

/** Reviews and rated profiles as the rating screens' items. */
interface ReviewMapper {
    fun fromReview(review: Review): RatingItemModel

    fun fromProfile(profile: ProfileMarkerUser, profileName: String, profilePicture: String): RatingItemModel
}
