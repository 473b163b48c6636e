/*
 * Checks ratings under Robolectric against the test backend. It submits a review through the send
 * screen's view model, then reads it back through the review repository and reads the rated
 * profile's average through the profile marker use case. Two small LiveData helpers turn an
 * asynchronous result into a value by observing it and idling until a condition holds.
 */
package com.elvelin.social

import androidx.lifecycle.LiveData
import app.mapper.ReviewItemMapper
import app.profile4.ProfileRepository
import app.viewmodel.review.ReviewViewModel
import com.elvelin.elvelin.BackendTest
import com.elvelin.elvelin.get
import com.elvelin.elvelin.idleUntil
import com.elvelin.model.networking.onboarding.access.SessionUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import db.dao.SessionDaoBase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource
import review.repo.ReviewRepositoryImpl
import usecase.GetProfileMarkerUseCase
import user.onboarding.repository.ProfileRepositoryImpl as ConfigSourceImpl

/** Rating a profile through the send screen's view model; the reviews and the average follow on the server. */
@RunWith(RobolectricTestRunner::class)
class RatingTest : BackendTest() {
    /**
     * Keeps the LiveData active, idles until done accepts its value and returns that value; if
     * done is never met, the failure comes from idleUntil.
     */
    private fun <T> LiveData<T>.await(done: (T?) -> Boolean): T? {
        observeForever { }
        idleUntil { done(value) }
        return value
    }

    /**
     * Waits for the first non-null Resource that is past LOADING and returns its data; an ERROR
     * gives the data it carries, which may be null.
     */
    private fun <T> LiveData<Resource<T>>.result() = await { it != null && it.status != Resource.Status.LOADING }!!.data

    @Test
    fun aRatingSentShowsInTheReviewsAndTheAverage() {
        fun newProfile(user: String) = runBlocking { get<ProfileRepository>().createProfile(SendProfileUser(type = 4), "Bearer $user").await() }.id!!
        val ana = newProfile("rating-ana")
        val bob = newProfile("rating-bob")
        // The session token is Bob's, so the submitted review is recorded as rated by Bob.
        runBlocking { get<SessionDaoBase>().upsertSession(SessionUser(accessToken = "rating-bob")) }
        val reviews = ReviewRepositoryImpl(get(), get())

        val viewModel = ReviewViewModel(reviews, ReviewItemMapper())
        // The five rates average (4 + 5 + 3 + 4 + 2) / 5 = 18 / 5 = 3.6, the figure expected in
        // the echoed item and on the profile.
        viewModel.submitReview(itemId = ana, param1 = 4f, param2 = 5f, param3 = 3f, param4 = 4f, param5 = 2f, comment = "buen pase")
        val sent = viewModel.ratingItems.await { it != null }!!
        assertEquals(listOf(ana, bob, 3.6f, "buen pase"), listOf(sent.id, sent.ratedBy, sent.rating, sent.comment))

        val listed = runBlocking { reviews.getReviews(ana) }.result()!!
        assertEquals(listOf(bob to "buen pase"), listed.map { it.ratedBy to it.comment })
        // The marker is read with Bob's token, and its rate has to reflect the single review just
        // posted.
        val marker = runBlocking { GetProfileMarkerUseCase(ConfigSourceImpl(get())).load(true, ana, "Bearer rating-bob") }.result()!!
        // The average is compared within 0.001 because it comes back as a float.
        assertEquals(3.6f, marker.profile!!.rate!!, 0.001f)
    }
}
