/*
 * Shows one review in detail: the activity reads a RatingItemModel from the "ratingDetail" extra
 * and fills in image, name, date and comment. It also places a RatingBreakdownFragment for that
 * review in the fragment container. The back button finishes the activity.
 */
package com.elvelin.home.rate.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.rating.breakdown.RatingBreakdownFragment
import databinding.RatingDetailLayoutBinding
import app.rating.RatingItemModel
import app.resources.ViewIds
import app.ui.loadRoundImage as loadProfileImage

class RateDetailActivity : AppCompatActivity() {

    private fun bindViews(binding: RatingDetailLayoutBinding, rating: RatingItemModel) {
        binding.backButton.setOnClickListener { finish() }
        binding.ivProfile.loadProfileImage(rating.idImage)
        binding.tvTitle.text = rating.name
        binding.tvDate.text = rating.date
        val fragment = RatingBreakdownFragment.newInstance(rating, false)
        // replace rather than add, so when the activity is recreated and onCreate runs again, the
        // fragment in the container is swapped out instead of a second one being stacked on it.
        supportFragmentManager
            .beginTransaction()
            .replace(ViewIds.ratingFragmentContainer, fragment)
            .commit()
        binding.tvComment.text = rating.comment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: RatingDetailLayoutBinding = RatingDetailLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // RatingActivity's adapter click puts this extra as a copy of the tapped review.
        val rating = intent.extras?.getSerializable("ratingDetail") as RatingItemModel

        bindViews(binding, rating)
    }

    companion object {
    }
}
