/*
 * Diff callback for RecyclerView's DiffUtil over two review lists. Items are treated as the same
 * when their ids are equal. A matched item counts as unchanged only when its four params and its
 * comment are equal.
 */
package app.review.diff

import androidx.recyclerview.widget.DiffUtil
import com.elvelin.model.networking.home.review.Review

class ReviewDiffCallback(private val oldReviews: List<Review>, private val newReviews: List<Review>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldReviews.size
    }

    override fun getNewListSize(): Int {
        return newReviews.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldReviews[oldItemPosition].id == newReviews[newItemPosition].id
    }

    /**
     * Fields outside these five are not compared, so a change only in them causes no rebind of the
     * row.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return (oldReviews[oldItemPosition].param1 == newReviews[newItemPosition].param1
                && oldReviews[oldItemPosition].param2 == newReviews[newItemPosition].param2
                && oldReviews[oldItemPosition].param3 == newReviews[newItemPosition].param3
                && oldReviews[oldItemPosition].param4 == newReviews[newItemPosition].param4
                && oldReviews[oldItemPosition].comment == newReviews[newItemPosition].comment)
    }
}
