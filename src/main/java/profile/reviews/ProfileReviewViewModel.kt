/*
 * Backs a profile's reviews screen by loading the review list, the profile's rating summary and,
 * on one's own profile, the signed-in user's verified flag, exposing each as LiveData. setProfile
 * must run before any load, since every load reads profileId and ownProfile. Each load detaches
 * the previous upstream LiveData from its MediatorLiveData before attaching a fresh one, so only
 * the latest request feeds the output. Submitting a rating patches the matching review or reloads
 * the list, then refetches the marker to refresh the summary. An error from any source posts a
 * generic snackbar event.
 */
package profile.reviews

import usecase.GetProfileMarkerUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mapper.ReviewMapper
import app.navigation.BaseViewModel
import app.rating.RatingItemModel
import app.resources.StringResourceIds
import app.ui.helpers.Event
import com.elvelin.model.networking.home.ProfileMarker
import com.elvelin.model.networking.home.review.Review
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import db.dao.SessionDaoBase
import kotlinx.coroutines.launch
import resource.Resource
import profile.repo.ProfileRepository
import review.repo.ReviewRepository

class ProfileReviewViewModel(
    private val repository: ProfileRepository,
    private val session: SessionDaoBase,
    private val reviewRepository: ReviewRepository,
    private val getProfileMarker: GetProfileMarkerUseCase,
    private val reviewMapper: ReviewMapper
) : BaseViewModel() {

    private var ownProfile = false

    private val mutableLoading = MediatorLiveData<Boolean?>()
    val loading: LiveData<Boolean?> = mutableLoading

    private val mutableVerified = MutableLiveData(false)
    val verified: LiveData<Boolean> = mutableVerified

    private val mutableReviews = MediatorLiveData<List<Review>>()
    val reviews: LiveData<List<Review>> = mutableReviews

    private val mutableRating = MediatorLiveData<RatingItemModel>()
    val rating: LiveData<RatingItemModel> = mutableRating

    /**
     * Hold the latest upstream sources so the next load can remove them before replacing them.
     */
    private var userProfileSource: LiveData<Resource<ProfileUser>> = MutableLiveData()
    private var reviewsSource: LiveData<Resource<List<Review>>> = MutableLiveData()
    private var markerSource: LiveData<Resource<ProfileMarker>> = MutableLiveData()

    private var profileId = ""


    private fun loadProfileMarker() {
        viewModelScope.launch {
            mutableLoading.value = true
            mutableRating.removeSource(markerSource)
            // The session's access token is sent with a Bearer prefix on both profile requests.
            val token = "Bearer ${session.getSession().accessToken}"

            markerSource = getProfileMarker.load(
                true, profileId,
                token
            )
            mutableRating.addSource(markerSource) {
                if (it.status == Resource.Status.SUCCESS) {
                    it.data?.let { marker ->
                        marker.profile?.let {
                            // Keeps the name already shown in the rating and takes every other
                            // field, including the picture, from the marker's profile.
                            mutableRating.value = reviewMapper.fromProfile(it, mutableRating.value?.name.orEmpty(), it.profilePicture.orEmpty())
                        }
                    }
                } else if (it.status == Resource.Status.ERROR) {
                    snackbarMutable.postValue(Event(StringResourceIds.genericError))
                }

            }

        }
    }


    private fun updateReviewRating(newRating: RatingItemModel) {
        // Stays false when the list is null or no review's ratedBy matches, which triggers a full
        // reload below.
        var updated = false
        mutableReviews.value?.let { ratingList ->
            mutableReviews.value = ratingList.map { review ->
                if (review.ratedBy == newRating.ratedBy) {
                    updated = true
                    review.copy(
                        param1 = newRating.param1,
                        param2 = newRating.param2,
                        param3 = newRating.param3,
                        param4 = newRating.param4,
                        param5 = newRating.param5,
                        comment = newRating.comment
                    )
                } else
                    review
            }
        }

        //rating is changed for an existing contributor, but in reviews list is MISSING this contributor, so we have to refresh list
        if (!updated) {
            loadReviews()
        }

    }

    fun loadReviews() {
        viewModelScope.launch {
            mutableReviews.removeSource(reviewsSource)
            reviewsSource = reviewRepository.getReviews(profileId)
            mutableReviews.addSource(reviewsSource) {
                if (it.status == Resource.Status.SUCCESS) {
                    mutableReviews.value = it.data
                    // The verified flag and current-user lookup are fetched only when viewing
                    // one's own profile.
                    if (ownProfile) {
                        updateVerifiedStatus(it.data)
                    }
                } else if (it.status == Resource.Status.ERROR) snackbarMutable.postValue(Event(StringResourceIds.genericError))
            }
        }
    }

    fun findCurrentUserReview(): Review? {
        // Gives a review only while mutableLoading is true. It then matches ratedBy against the id
        // in the last loaded user profile, and yields null if that profile has not loaded.
        return if (mutableLoading.value == true) mutableReviews.value?.find {
            it.ratedBy ==
                    userProfileSource.value?.data?.id
        } else null
    }

    fun setProfile(idProfile: String, isOwnProfile: Boolean) {
        profileId = idProfile
        ownProfile = isOwnProfile
    }

    fun setRating(rating: RatingItemModel) {
        mutableRating.value = rating
    }

    fun submitRating(newRating: RatingItemModel) {
        updateReviewRating(newRating)
        loadProfileMarker()
    }

    fun updateVerifiedStatus(reviewList: List<Review>?) {
        viewModelScope.launch {
            val token = "Bearer ${session.getSession().accessToken}"

            mutableLoading.removeSource(userProfileSource)

            userProfileSource = repository.getProfile(
                false, token
            )

            mutableLoading.addSource(userProfileSource) {
                if (it.status == Resource.Status.SUCCESS) {
                    // Sets loading to whether any review was written by the signed-in user. A null
                    // list yields null, so findCurrentUserReview returns null.
                    mutableLoading.value =
                        reviewList?.any { reviewListItem -> reviewListItem.ratedBy == it.data?.id }


                    // A null verified value counts as not verified.
                    mutableVerified.value = it.data?.verified == true

                } else if (it.status == Resource.Status.ERROR)
                    snackbarMutable.postValue(Event(StringResourceIds.genericError))
            }
        }
    }

}
