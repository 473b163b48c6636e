/*
 * Submits a rating review and exposes its progress and result. Each submitReview call swaps the
 * repository LiveData that reviewInput observes. Every emission updates status, and a success
 * pushes the returned Review into reviewInput, which ratingItems maps through reviewMapper. An
 * error posts a snackbar event. As with any MediatorLiveData, these sources are only observed
 * while ratingItems has an active observer.
 */
package app.viewmodel.review

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.elvelin.model.networking.home.review.Review

import app.resources.StringResourceIds

import review.repo.ReviewRepository

import resource.Resource
import resource.Resource.Status

import app.mapper.ReviewMapper

import app.rating.RatingItemModel

import app.ui.helpers.Event

import app.navigation.BaseViewModel

import kotlinx.coroutines.launch

class ReviewViewModel(
    private val reviewRepository: ReviewRepository,
    private val reviewMapper: ReviewMapper,
) : BaseViewModel() {

    private val _status = MutableLiveData<Status>()
    val status: LiveData<Status>
        get() = _status
    /**
     * Holds the LiveData of the latest request and starts as an empty placeholder, so the first
     * removeSource has nothing to detach.
     */
    private var review: LiveData<Resource<Review>> = MutableLiveData()

    private val reviewInput = MediatorLiveData<Review>()
    val ratingItems: LiveData<RatingItemModel> = reviewInput.map { reviewMapper.fromReview(it) }

     fun submitReview(
         itemId: String,
         param1: Float,
         param2: Float,
         param3: Float,
         param4: Float,
         param5: Float,
         comment: String,
     ) {

         viewModelScope.launch {

             val newReview = Review(
                 profileId = itemId,
                 param1 = param1,
                 param2 = param2,
                 param3 = param3,
                 param4 = param4,
                 param5 = param5,
                 comment = comment,
             )

             // Stop observing the previous request before starting a new one
             reviewInput.removeSource(review)
             review = reviewRepository.createReview(newReview)

             reviewInput.addSource(review){ res ->
                 _status.value = res.status
                 // Status values other than SUCCESS and ERROR only update status.
                 if (res.status == Status.SUCCESS) {
                     // ratingItems therefore emits only after a successful response.
                     reviewInput.postValue(res.data)
                 } else if (res.status == Status.ERROR) {
                     snackbarMutable.value = Event(StringResourceIds.review_submit_error)
                 }
             }
         }
    }

}
