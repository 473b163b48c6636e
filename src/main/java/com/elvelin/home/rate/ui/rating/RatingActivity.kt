/*
 * Shows a profile's rating summary and review list, backed by ProfileReviewViewModel. onCreate
 * reads the "ratingModel" extra, passes the profile to the view model, creates the adapter, binds
 * the static views and then subscribes to the view model's LiveData. Observers fill the list, swap
 * in the breakdown fragment and wire the action button. That button opens either a prefilled
 * SendRatingActivity or NotVerifiedProfileActivity. A rating that comes back OK is submitted and
 * shown, and the latest rating is returned to the caller through resultIntent.
 */
package com.elvelin.home.rate.ui.rating

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import app.rating.breakdown.RatingBreakdownFragment
import com.elvelin.home.notverified.NotVerifiedProfileActivity
import com.elvelin.home.rate.ui.RateDetailActivity
import com.elvelin.home.rate.ui.sendrating.SendRatingActivity
import com.elvelin.model.networking.home.review.Review
import app.databinding.HomeLayoutBinding as RateLayoutBinding
import app.rating.RatingItemModel
import app.navigation.BaseActivity
import app.navigation.BaseViewModel
import profile.reviews.ProfileReviewViewModel
import app.resources.DrawableRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.reviews.ReviewAdapter
import app.ui.loadRoundImage as loadProfileImage
import injection.KoinInjector
import util2.Providers

class RatingActivity : BaseActivity() {
    /**
     * Resolved lazily on first access, which happens in onCreate once the activity is attached.
     */
    private val viewModel: ProfileReviewViewModel by KoinInjector.lazyViewModel(
        this,
        ProfileReviewViewModel::class,
        null,
        null,
        null,
        Providers.provider()
    )
    /**
     * lateinit because it is inflated in onCreate; the result callback reads it later.
     */
    private lateinit var binding: RateLayoutBinding

    override fun provideViewModel(): BaseViewModel {
        return viewModel
    }

    private fun bindRating(binding: RateLayoutBinding, rating: RatingItemModel) {

        binding.menuButton.setOnClickListener { finish() }
        // The avatar is hidden on the user's own profile.
        if (rating.itsMe == true) {
            binding.imageView.visibility = View.GONE
        } else {
            binding.imageView.loadProfileImage(rating.idImage)
        }

        // A null or blank name keeps the layout's default title.
        if (!rating.name.isNullOrBlank()) binding.titleText.text = rating.name
        binding.group.isVisible = rating.verified == true

        // Null and zero counts both count as no reviews; this branch passes an empty list to
        // updateVerifiedStatus instead of loading reviews.
        if (rating.ratingCount == null || rating.ratingCount == 0) {
            showNoReviews(binding, rating.itsMe == true)
            viewModel.updateVerifiedStatus(emptyList())
        } else {
            setupReviews(binding, rating)
            // loadReviews takes no id, so it relies on the profile passed to setProfile in
            // onCreate; both steps run only when id is non-null.
            rating.id?.let { viewModel.loadReviews() }
        }
    }

    private fun showNoReviews(binding: RateLayoutBinding, isMe: Boolean) {
        if (isMe) {
            binding.subtitleText.text = getString(StringResourceIds.ownNoReviewsTitle)
            binding.bodyText.text = getString(StringResourceIds.ownNoReviewsMessage)
        }

        binding.leftPanel.visibility = View.VISIBLE
        // A zero duration makes the transition jump straight to its end state.
        binding.motionLayout.setTransitionDuration(0)
        binding.motionLayout.transitionToEnd()
    }

    /**
     * onCreate creates the adapter before bindRating, because setupReviews attaches whatever value
     * this field holds to the list.
     */
    private var adapter: ReviewAdapter? = null
    /**
     * One intent is reused: the rating observer keeps its "ratingModel" extra current, and the
     * result callback returns it through setResult.
     */
    private val resultIntent = Intent()
    /**
     * Registered during construction, because the Activity Result API requires registration before
     * the activity is started.
     */
    private val ratingResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            val intent = it.data
            val rating = intent?.getSerializableExtra("ratingModel") as RatingItemModel
            // The returned rating goes to the view model and the list is set up again with it.
            viewModel.submitRating(rating)
            setupReviews(binding, rating)
            setResult(Activity.RESULT_OK, resultIntent)
        }
    }

    private fun observeViewModel(binding: RateLayoutBinding, rating: RatingItemModel) {
        viewModel.loading.observe(this, Observer<Boolean?> {
            // The footer switches between the loading label and the normal label, and the motion
            // layout is moved to its end state after each change.
            binding.footerText.text = getString(
                if (it == true)
                    StringResourceIds.rateLabelLoading
                else
                    StringResourceIds.rateLabel
            )
            binding.motionLayout.transitionToEnd()
        })
        // Stops the shimmer started in setupReviews and shows the list once reviews arrive.
        viewModel.reviews.observe(this, Observer<List<Review>> { ratings ->
            binding.shimmerLayout.stopShimmer()
            binding.shimmerLayout.visibility = View.GONE
            binding.list.visibility = View.VISIBLE

            adapter?.submitReviews(ratings)
        })
        // Each emission replaces the click listener, so the button follows the latest canRate
        // value.
        viewModel.verified.observe(this, Observer<Boolean> { canRate ->

            binding.actionButton.setOnClickListener {
                val intent: Intent = if (canRate) {
                    // Prefill the form with the user's existing review
                    val nextIntent = Intent(this@RatingActivity, SendRatingActivity::class.java)
                    // With no existing review, every param is null and the comment is empty, so
                    // the form opens blank.
                    val review = viewModel.findCurrentUserReview()
                    val param1 = review?.param1
                    val param2 = review?.param2
                    val param3 = review?.param3
                    val param4 = review?.param4
                    val param5 = review?.param5
                    val comment = review?.comment ?: ""
                    nextIntent.putExtra(
                        "ratingModel",
                            rating.copy(
                                param1 = param1,
                                param2 = param2,
                                param3 = param3,
                                param4 = param4,
                                param5 = param5,
                                comment = comment
                            )
                    )
                    nextIntent
                } else {
                    val nextIntent = Intent(this@RatingActivity, NotVerifiedProfileActivity::class.java)
                    nextIntent.putExtra("titleKey", getString(StringResourceIds.notVerifiedTitle))
                    nextIntent.putExtra("headerKey", getString(StringResourceIds.notVerifiedHeader))
                    nextIntent.putExtra("bodyKey", getString(StringResourceIds.notVerifiedBody))
                    nextIntent
                }
                ratingResultLauncher.launch(intent)
            }

        })
        // Each new rating replaces the breakdown fragment, hides the empty-state panel and updates
        // what is returned to the caller.
        viewModel.rating.observe(this, Observer { rating ->
            addRatingFragment(rating)
            binding.leftPanel.visibility = View.GONE
            resultIntent.putExtra("ratingModel", rating)
        })
    }

    private fun setupReviews(binding: RateLayoutBinding, rating: RatingItemModel) {
        binding.leftPanel.visibility = View.GONE
        viewModel.setRating(rating)
        binding.list.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(
            this,
            DividerItemDecoration.VERTICAL
        )
        val drawable = ContextCompat.getDrawable(this, DrawableRes.reviewDivider)
        if (drawable != null) dividerItemDecoration.setDrawable(drawable)
        // setupReviews runs again for every returned rating; this check keeps dividers from
        // stacking.
        if (binding.list.itemDecorationCount == 0) binding.list.addItemDecoration(dividerItemDecoration)
        binding.shimmerLayout.startShimmer()
    }

    private fun addRatingFragment(rating: RatingItemModel) {
        val fragment = RatingBreakdownFragment.newInstance(rating, true)
        supportFragmentManager.beginTransaction()
            .replace(ViewIds.ratingFragmentContainer, fragment)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RateLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val rating = intent.extras?.getSerializable("ratingModel") as RatingItemModel
        rating.id?.let { viewModel.setProfile(it, rating.verified == true) }
        // A tapped review opens RateDetailActivity as a copy that carries the profile's type.
        adapter = ReviewAdapter {
            val nextIntent = Intent(this, RateDetailActivity::class.java)
            nextIntent.putExtra("ratingDetail", it.copy(type = rating.type))
            startActivity(nextIntent)
        }

        bindRating(binding, rating)

        observeViewModel(binding, rating)
    }

    companion object {
    }
}
