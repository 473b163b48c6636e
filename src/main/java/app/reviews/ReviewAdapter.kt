/*
 * Shows reviews in a RecyclerView, each row with the rated profile's picture, name, rating,
 * comment and creation date. submitReviews diffs the incoming list against the held copy before
 * replacing it, so only changed rows get notified. Each holder binds one Review and, on tap,
 * passes a RatingItemModel built from it to the adapter's callback.
 */
package app.reviews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.club.labels.CodeLists
import app.databinding.RatingRowBinding as ReviewItemAdapterBinding
import app.rating.RatingItemModel
import app.review.diff.ReviewDiffCallback
import app.ui.helpers.FormatUtils
import app.ui.loadRoundImage as loadProfileImage
import com.google.gson.Gson
import com.elvelin.model.networking.home.review.Review
import model.local.LocalPersonalSportData

class ReviewAdapter(
    private val onClick: (RatingItemModel) -> Unit
) : RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder>() {

    class ReviewViewHolder(private val binding: ReviewItemAdapterBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        fun bind(review: Review, onClick: (RatingItemModel) -> Unit) {
            val gson = Gson()
            // Decodes the rated profile's stored JSON into LocalPersonalSportData on every bind,
            // with a new Gson each time.
            val profileData = gson.fromJson(review.profileRated?.profileData, LocalPersonalSportData::class.java)
            binding.icon.loadProfileImage(review.profileRated?.profilePicture)
            // A null or empty personal name falls back to the team name; otherwise CodeLists
            // builds the display name from personalData.
            val name = when {
                profileData.personalData?.name.isNullOrEmpty() -> profileData.teamData?.teamName
                else -> CodeLists.getDisplayName(profileData.personalData!!)
            }
            binding.titleText.text = name
            binding.ratingView.setRating(review.rating)
            val comment = review.comment
            // Only an empty non-null comment hides the subtitle; a null comment leaves it visible
            // with null text.
            binding.subtitleText.visibility = if (comment != null && comment.isEmpty()) {
                View.GONE
            } else {
                binding.subtitleText.text = review.comment
                View.VISIBLE
            }
            // Null when createdOn is null; the pattern gives an unpadded day and a short month
            // name.
            val date = review.createdOn?.let {
                FormatUtils.formatter.format(it, "d MMM yyyy")
            }
            binding.actionText.text = date
            // Reset on each bind so a recycled row reports its current review; a null date or
            // comment becomes an empty string in the model.
            itemView.setOnClickListener {
                onClick(
                    RatingItemModel(
                        review.profileId,
                        name,
                        review.profileRated?.profilePicture,
                        review.profileRated?.type,
                        review.profileRated?.verified,
                        review.rating,
                        review.param1,
                        review.param2,
                        review.param3,
                        review.param4,
                        review.param5,
                        0,
                        date = date ?: "",
                        comment = review.comment ?: ""
                    )
                )
            }
        }
    }

    /**
     * Adapter-owned copy of the shown reviews, replaced only through submitReviews.
     */
    private val reviewList = ArrayList<Review>()

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        holder.bind(reviewList[position], onClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val binding = ReviewItemAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReviewViewHolder(binding)
    }

    fun submitReviews(items: List<Review>) {
        // The diff is computed synchronously while reviewList still holds the old items; clearing
        // first would compare the new list against an empty one.
        val diffCallback = ReviewDiffCallback(reviewList, items)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        reviewList.clear()
        reviewList.addAll(items)
        // Dispatched after the copy holds the new items, so rebinds triggered by the updates read
        // current data.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = reviewList.size
}
