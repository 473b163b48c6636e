package com.elvelin.social

import android.widget.TextView
import app.profile4.ProfileRepository
import app.resources.ViewIds
import app.review.repository.ReviewRepository
import app.viewmodel.ProfileViewedsViewModel
import com.elvelin.common.component.RatingView
import com.elvelin.elvelin.BackendTest
import com.elvelin.elvelin.get
import com.elvelin.elvelin.idleUntil
import com.elvelin.elvelin.until
import com.elvelin.home.menu.home.detail.MarkerDetailActivity
import com.elvelin.model.networking.home.ProfileMarkerModel
import com.elvelin.model.networking.home.review.Review
import com.elvelin.model.networking.onboarding.access.SessionUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import db.dao.SessionDaoBase
import items.ItemViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import viewed.ViewedProfileMapper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Who viewed my profile: another account opens its detail, then the screen's view model and row mapper list it, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class ViewedTest : BackendTest() {
    @Test
    fun aDetailOpenedByBobWithOnlyTheIdShowsAnaAndBobShowsInAnasViewedList() {
        fun newProfile(user: String, name: String) = runBlocking {
            get<ProfileRepository>().createProfile(SendProfileUser(type = 4, profilePicture = "aGk=",
                profileData = """{"personalData":{"name":"$name","lastName":"Ruiz"},"mainPosition":1}"""), "Bearer $user").await()
        }
        val ana = newProfile("viewed-ana", "Ana").id!!
        val bob = newProfile("viewed-bob", "Bob")
        newProfile("viewed-cyd", "Cyd")
        runBlocking { get<ReviewRepository>().rateReview(Review(profileId = ana, param1 = 5f, param2 = 5f), "Bearer viewed-cyd").await() }

        // Bob opens Ana's detail as the chat's header photo does: with her id alone.
        runBlocking { get<SessionDaoBase>().upsertSession(SessionUser(accessToken = "viewed-bob")) }
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(MarkerDetailActivity::class.java,
            MarkerDetailActivity.newIntent(app, null, ProfileMarkerModel(id = ana))).setup().get()
        until("ana's name") { detail.findViewById<TextView>(ViewIds.name_text).text.toString() == "Ana Ruiz" }
        assertEquals(2f, detail.findViewById<RatingView>(ViewIds.rating_view).rating)

        runBlocking { get<SessionDaoBase>().upsertSession(SessionUser(accessToken = "viewed-ana")) }
        val viewModel = get<ProfileViewedsViewModel>()
        viewModel.vieweds.observeForever { }
        idleUntil { !viewModel.vieweds.value.isNullOrEmpty() }
        val rows = ViewedProfileMapper.toViewedItems(app, viewModel.vieweds.value!!)
        val today = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date())
        assertEquals(listOf(ItemViewModel(bob.id, "Bob Ruiz", bob.profilePicture, rows[0].subtitle, today, false)), rows)
    }
}
