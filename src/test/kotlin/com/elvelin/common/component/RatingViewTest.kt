/*
 * Checks RatingView's row of five stars. drawn() sets a rating, then reads which drawable resource
 * each star ImageView was created from, and spells the row as F for full, H for half and E for
 * empty. Each test compares one rating with the row it should produce, and tearDown drops the
 * container after every test.
 */
package com.elvelin.common.component

import android.widget.ImageView
import app.resources2.DrawableIds
import com.elvelin.elvelin.R
import com.elvelin.elvelin.resetKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** How RatingView draws a rating: full stars, then one partial star by the fraction, capped at five. */
@RunWith(RobolectricTestRunner::class)
class RatingViewTest {
    @After
    fun tearDown() = resetKoin()

    /**
     * JUnit builds a new test object for each test, so every test gets its own view and no rating
     * carries over.
     */
    private val view = RatingView(RuntimeEnvironment.getApplication())

    private fun drawn(rating: Float): String {
        view.setRating(rating, rating.toString())
        val stars = (0 until 5).map { view.findViewById<ImageView>(STAR_IDS[it]) }
        return stars.joinToString("") {
            // Robolectric's shadow keeps the resource id a drawable was created from. Any id other
            // than the two star images counts as empty.
            when (shadowOf(it.drawable).createdFromResId) {
                DrawableIds.starFull -> "F"
                DrawableIds.starHalf -> "H"
                else -> "E"
            }
        }
    }

    @Test
    fun aFractionAboveThreeQuartersIsAFullStar() = assertEquals("FFFEE", drawn(2.8f).also { assertEquals(2.8f, view.rating) })

    @Test
    fun aFractionBetweenAQuarterAndThreeQuartersIsAHalfStar() = assertEquals("FFFHE", drawn(3.6f))

    @Test
    fun aSmallFractionIsAnEmptyStar() = assertEquals("FEEEE", drawn(1.2f))

    /**
     * Seven full stars would be needed, but only five exist, so all five are full.
     */
    @Test
    fun ratingsAboveFiveDrawFiveFullStars() = assertEquals("FFFFF", drawn(7f))

    private companion object {
        val STAR_IDS = listOf(R.id.ivStar1, R.id.ivStar2, R.id.ivStar3, R.id.ivStar4, R.id.ivStar5)
    }
}
