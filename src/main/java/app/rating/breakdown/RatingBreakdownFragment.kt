/*
 * Shows a breakdown of one rating item: six rating views, a heading and five role-specific labels.
 * newInstance stores the item and a flag in the fragment arguments, and onCreateView reads them
 * back and passes them to bindRatingItem. bindRatingItem fills the views through setRating, picks
 * the heading text, and resolves a MemberRole from the item's type for bindRatingLabels. Arguments
 * must be set before the view is created, or the layout is returned unbound.
 */
package app.rating.breakdown

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elvelin.elvelin.R
import app.codes.MemberRole
import app.databinding.RatingsBinding as RatingBreakdownLayoutBinding
import app.club.labels.CodeLists
import com.elvelin.common.component.RatingView
import app.rating.RatingItemModel

class RatingBreakdownFragment : Fragment() {
    private fun bindRatingItem(binding: RatingBreakdownLayoutBinding, it: RatingItemModel, showRatingAmount: Boolean) {
        val rating1 = binding.ratingView1
        // A null field is drawn as 0 with the text "0.0".
        setRating(rating1, it.rating ?: 0f)
        val rating2 = binding.ratingView2
        setRating(rating2, it.param1 ?: 0f)
        val rating3 = binding.ratingView3
        setRating(rating3, it.param2 ?: 0f)
        val rating4 = binding.ratingView4
        setRating(rating4, it.param3 ?: 0f)
        val rating5 = binding.ratingView5
        setRating(rating5, it.param4 ?: 0f)
        val rating6 = binding.ratingView6
        setRating(rating6, it.param5 ?: 0f)
        val totalRatingNum = binding.textView1
        val ratingCount = it.ratingCount
        // The count heading is used only when the flag is set and a count exists; otherwise the
        // average heading is shown.
        val ratingText =
            if (showRatingAmount && ratingCount != null) {
                // Counts above 1 take TITLE_0 and 0 or 1 take TITLE_1; for a count of 3 the
                // placeholder "{rates}" becomes "3".
                val resIdByCount = if (ratingCount > 1) R.string.TEXT_RATES_TOTAL_TITLE_0 else R.string.TEXT_RATES_TOTAL_TITLE_1
                val ratingStringByNum = getString(resIdByCount)
                ratingStringByNum.replace("{rates}", ratingCount.toString())
            }
            else getString(R.string.TEXT_RATES_AVERAGE_TITLE)
        totalRatingNum.text = ratingText
        // A null type is treated as code 0 before the two MemberRole lookups.
        val role = MemberRole.fromValue(MemberRole.fromCode(it.type ?: 0))
        bindRatingLabels(binding, role)
    }

    private fun bindRatingLabels(binding: RatingBreakdownLayoutBinding, role: MemberRole?) {
        // With no role, the five labels keep the text the layout inflates with.
        if (role != null) {
            binding.textView2.text = CodeLists.getTypeTitle(requireContext(), role)
            binding.textView3.text = CodeLists.getPhysicTitle(requireContext(), role)
            binding.textView4.text = CodeLists.getCardiologyTitle(requireContext(), role)
            binding.textView5.text = CodeLists.getExperienceTitle(requireContext(), role)
            binding.textView6.text = CodeLists.getMentalTitle(requireContext(), role)
        }
    }

    // Shows the value together with its text formatted to one decimal place.
    private fun setRating(view: RatingView, value: Float) {
        // Formatting uses the default locale, so 3.0 may read "3.0" or "3,0".
        view.setRating(value, String.format("%.1f", value))
    }

    companion object {
        /**
         * The keys stored here must match the ones onCreateView reads.
         */
        fun newInstance(extra: RatingItemModel, showRatingAmount: Boolean): RatingBreakdownFragment {
            val instance = RatingBreakdownFragment()
            val args = Bundle().apply {
                putSerializable("ratingItem", extra)
                putBoolean("showRatingAmount", showRatingAmount)
            }
            instance.arguments = args
            return instance
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = RatingBreakdownLayoutBinding.inflate(inflater, container, false)
        arguments?.let {
            // If arguments exist but lack this key, the cast to the non-null type fails.
            val ratingItem = it.getSerializable("ratingItem") as RatingItemModel
            val showRatingAmount = it.getBoolean("showRatingAmount")
            bindRatingItem(binding, ratingItem, showRatingAmount)
        }
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
