/*
 * Exercises profile views end to end. Profiles are created with each user's name as its bearer
 * token. The stored session is then swapped to choose who acts: Bob opens Ana's detail, then Ana's
 * view model and row mapper must list Bob. The other tests drive the list adapter's filter and row
 * binding directly, and map a parsed viewer that has no profile data.
 */
package com.elvelin.social

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.profile4.ProfileRepository
import app.resources.ViewIds
import app.viewed.adapter.ViewedItemsAdapter
import app.review.repository.ReviewRepository
import app.viewmodel.ProfileViewedsViewModel
import com.elvelin.common.component.RatingView
import com.elvelin.elvelin.BackendTest
import com.elvelin.elvelin.get
import com.elvelin.elvelin.performFilteringAlone
import com.elvelin.elvelin.idleUntil
import com.elvelin.elvelin.until
import com.elvelin.home.menu.home.detail.MarkerDetailActivity
import com.elvelin.model.networking.home.ProfileMarkerModel
import com.elvelin.model.networking.home.review.Review
import com.elvelin.model.networking.home.viewed.Vieweds
import com.elvelin.model.networking.onboarding.access.SessionUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import com.google.gson.Gson
import db.dao.SessionDaoBase
import items.ItemViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        // Creates a profile on the server as the given user, whose name doubles as the bearer
        // token, and waits for the created profile.
        fun newProfile(user: String, name: String) = runBlocking {
            get<ProfileRepository>().createProfile(SendProfileUser(type = 4, profilePicture = "aGk=",
                profileData = """{"personalData":{"name":"$name","lastName":"Ruiz"},"mainPosition":1}"""), "Bearer $user").await()
        }
        val ana = newProfile("viewed-ana", "Ana").id!!
        val bob = newProfile("viewed-bob", "Bob")
        // Cyd exists only to review Ana, so the detail opened below has a rating to load.
        newProfile("viewed-cyd", "Cyd")
        runBlocking { get<ReviewRepository>().rateReview(Review(profileId = ana, param1 = 5f, param2 = 5f), "Bearer viewed-cyd").await() }

        // Bob opens Ana's detail as the chat's header photo does: with her id alone.
        runBlocking { get<SessionDaoBase>().upsertSession(SessionUser(accessToken = "viewed-bob")) }
        val app = RuntimeEnvironment.getApplication()
        // The marker model is given only Ana's id, so the name and rating checked next must be
        // loaded rather than passed in.
        val detail = Robolectric.buildActivity(MarkerDetailActivity::class.java,
            MarkerDetailActivity.newIntent(app, null, ProfileMarkerModel(id = ana))).setup().get()
        until("ana's name") { detail.findViewById<TextView>(ViewIds.name_text).text.toString() == "Ana Ruiz" }
        assertEquals(2f, detail.findViewById<RatingView>(ViewIds.rating_view).rating)

        // The session switches to Ana before the view model is fetched; the test relies on this
        // order for the list to be Ana's.
        runBlocking { get<SessionDaoBase>().upsertSession(SessionUser(accessToken = "viewed-ana")) }
        val viewModel = get<ProfileViewedsViewModel>()
        // The empty observer keeps the LiveData active; a LiveData that computes only while
        // observed would otherwise never fill its value.
        viewModel.vieweds.observeForever { }
        idleUntil { !viewModel.vieweds.value.isNullOrEmpty() }
        val rows = ViewedProfileMapper.toViewedItems(app, viewModel.vieweds.value!!)
        // Bob's visit happened during this test, so the row's date is expected to be today.
        val today = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date())
        // The subtitle is copied from the row itself, so only the id, joined name, photo, date and
        // false flag are checked.
        assertEquals(listOf(ItemViewModel(bob.id, "Bob Ruiz", bob.profilePicture, rows[0].subtitle, today, false)), rows)
    }

    @Test
    fun theFilterSearchesTheWholeListOnTheMainThreadAndARowWithoutPhotoForgetsTheLastOne() {
        val clicked = ArrayList<String>()
        val adapter = ViewedItemsAdapter { _, data -> clicked.add((data as ItemViewModel).title) }
        adapter.submitList(listOf(ItemViewModel("1", "Joanna", "jo.png", "", "", false), ItemViewModel("2", "Anna", null, "", "", false),
            ItemViewModel("3", "Bob", null, "", "", false)))
        // Builds a holder for view type 1 in a throwaway parent and binds position i into it.
        fun row(i: Int) = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 1).also { adapter.onBindViewHolder(it, i) }
        // The worker thread's half alone leaves the shown rows.
        adapter.filter.performFilteringAlone("jo")
        assertEquals(3, adapter.itemCount)
        fun filter(query: String): List<String> {
            // No looper idling follows, so the test requires the filtered rows to be in place as
            // soon as filter returns.
            adapter.filter.filter(query)
            clicked.clear()
            (0 until adapter.itemCount).forEach { row(it).itemView.performClick() }
            return clicked.toList()
        }
        assertEquals(listOf("Joanna"), filter("jo"))
        // 'o' yields Joanna and Bob although the previous query left only Joanna, so each query
        // searches the whole list; 'jo' matching Joanna also shows that case is ignored.
        assertEquals(listOf("Joanna", "Bob"), filter("o"))
        assertEquals(listOf("Joanna", "Anna", "Bob"), filter(""))

        val holder = row(0)
        // The holder bound to Joanna, who has a photo, is rebound to Anna, who has none; the icon
        // must then keep no click listener from the earlier bind.
        adapter.onBindViewHolder(holder, 1)
        assertFalse(holder.itemView.findViewById<ImageView>(ViewIds.itemIcon).hasOnClickListeners())
    }

    @Test
    fun aViewerWithoutProfileDataIsListedWithoutAPosition() {
        // The profile JSON has no profileData, so the subtitle is expected empty, and viewedOn is
        // reordered from year-month-day to day/month/year.
        val viewed = Gson().fromJson("""{"profile":{"id":"p1","type":4},"viewedOn":"2026-03-05"}""", Vieweds::class.java)
        val rows = ViewedProfileMapper.toViewedItems(RuntimeEnvironment.getApplication(), listOf(viewed))
        assertEquals(listOf(Triple("p1", "", "05/03/2026")), rows.map { Triple(it.profileId, it.subtitle, it.detail) })
    }
}
