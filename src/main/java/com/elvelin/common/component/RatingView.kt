/*
 * Draws a row of five stars with an optional text label, sized and styled from XML attributes when
 * the view is built. The init block keeps the stars in order, so list index i is the (i+1)th star,
 * and that order drives layout, drawing and taps. setRating redraws every star from a value capped
 * at 5 and clears any tint, which undoes the tinted full row that resetRating shows. When the
 * clickable attribute is set, tapping a star calls setRating with that star's position.
 */
package com.elvelin.common.component

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import commondatabinding.RatingLayoutBinding
import app.resources2.DrawableIds
import app.resources2.ColorIds
import app.resources2.DimenIds
import commonresources.RatingViewStyleable
import kotlin.math.min

class RatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true and declared before the init block, so the star views
     * already exist as children of this frame when init collects them.
     */
    private val binding = RatingLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val stars = mutableListOf<ImageView>()

    /**
     * Holds the last value passed to setRating, or 1 when that value was null; resetRating leaves
     * it unchanged.
     */
    var rating: Float = 0f
        private set

    init {
        binding.apply {
            stars.addAll(listOf(ivStar1, ivStar2, ivStar3, ivStar4, ivStar5))
        }

        context.theme.obtainStyledAttributes(attrs, RatingViewStyleable.ratingView, 0, 0).apply {
            try {
                val showRateLabel = getBoolean(RatingViewStyleable.showLabel, true)
                binding.tvRatingLabel.isVisible = showRateLabel

                // When the attributes are absent, spacing falls back to the thirdDimen resource
                // and star size to firstDimen.
                val itemSpace: Int = getDimensionPixelSize(RatingViewStyleable.itemSpace,
                    context.resources.getDimensionPixelSize(DimenIds.thirdDimen)
                )
                val itemSize: Int = getDimensionPixelSize(RatingViewStyleable.itemSize,
                    context.resources.getDimensionPixelSize(DimenIds.firstDimen)
                )
                applyStarLayout(itemSize, itemSpace)

                val textRatingColor = getResourceId(RatingViewStyleable.textColor, ColorIds.firstColor)
                val textRatingSize: Int = getDimensionPixelSize(RatingViewStyleable.textSize,
                    context.resources.getDimensionPixelSize(DimenIds.secondDimen)
                )
                binding.tvRatingLabel.setTextColor(ContextCompat.getColor(context, textRatingColor))
                binding.tvRatingLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textRatingSize.toFloat())

                if (getBoolean(RatingViewStyleable.clickable, false)) {
                    attachStarClickListeners()
                }
            } finally {
                recycle()
            }
        }
    }

    private fun clearStarTints() {
        stars.forEach { it.clearColorFilter() }
    }

    private fun attachStarClickListeners() {
        stars.forEachIndexed { index, star ->
            star.setOnClickListener(StarClickListener(index, this))
        }
    }

    private class StarClickListener(private val index: Int, private val ratingView: RatingView) : OnClickListener {
        override fun onClick(v: View?) {
            // Tapping the third star (index 2) calls setRating(3f) with no label, so the label
            // text becomes "0".
            ratingView.setRating((index + 1).toFloat())
        }
    }

    /**
     * Makes each star a square of side height with margin on its right, except the last star, so
     * gaps fall only between stars; the label is placed margin away from the row.
     */
    private fun applyStarLayout(height: Int, margin: Int) {
        stars.forEachIndexed { index, starView ->
            val params = starView.layoutParams as ConstraintLayout.LayoutParams
            params.height = height
            params.width = height
            if (index < stars.size - 1) {
                params.setMargins(0, 0, margin, 0)
            }
        }
        (binding.tvRatingLabel.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(margin, 0, 0, 0)
        }
    }

    fun setRating(value: Float?, label: String? = null) {
        binding.tvRatingLabel.text = label ?: "0"
        // A null rating is stored as 1. The stars below are drawn from value ?: 0, so null draws
        // five empty stars.
        rating = value ?: 1F
        clearStarTints()

        // The drawn value is capped at 5. For 3.6, fullStars is 3 and fraction is about 0.6, so
        // stars 0 to 2 are full, star 3 half and star 4 empty; 3.8 would make star 3 full and 3.2
        // would leave it empty.
        val rating = min(value ?: 0.0F, 5.0F)
        val fullStars = rating.toInt()
        val fraction = rating - fullStars

        for (i in 0 until fullStars) {
            this.stars[i].setImageResource(DrawableIds.starFull)
        }

        // At 5 the loop above has filled every star and fullStars equals the list size, so this
        // branch is skipped.
        if (fullStars < this.stars.size) {
            this.stars[fullStars].setImageResource(
                when {
                    fraction > 0.75 -> DrawableIds.starFull
                    fraction > 0.25 -> DrawableIds.starHalf
                    else -> DrawableIds.starEmpty
                }
            )
            for (i in fullStars + 1 until this.stars.size) {
                this.stars[i].setImageResource(DrawableIds.starEmpty)
            }
        }
    }

    fun resetRating() {
        stars.forEach {
            it.setImageResource(DrawableIds.starFull)
            it.setColorFilter(ContextCompat.getColor(it.context, ColorIds.secondColor))
        }
        binding.tvRatingLabel.text = ""
    }

    companion object {
    }
}
