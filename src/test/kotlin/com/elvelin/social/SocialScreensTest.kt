/*
 * Drives the rating, review detail and send-rating screens, report and block, the video player and
 * the shared dialogs under Robolectric, with the test backend behind them. Accounts come from the
 * profile repository, and the session token picks who acts. Dialogs are shown on a bare
 * AppCompatActivity host and clicked through helpers that run the main looper, so fragment
 * transactions and dismissals finish before the next assertion. Waits use a short real-time step,
 * because the video player works on its own thread.
 */
package com.elvelin.social

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.mapper.ReviewItemMapper
import app.rating.RatingItemModel
import app.reviews.ReviewAdapter
import com.elvelin.common.component.RatingView
import com.elvelin.home.rate.ui.RateDetailActivity
import com.elvelin.home.rate.ui.rating.RatingActivity
import com.elvelin.home.rate.ui.sendrating.SendRatingActivity
import com.elvelin.model.networking.home.review.Review
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elvelin.model.networking.home.ProfileMarkerUser
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.profile4.ProfileRepository
import app.review.repository.ReviewRepository as ReviewRemote
import app.resources.DismissDialogFragment
import app.resources.MessageDialogFragment
import app.resources.TextInputDialogFragment
import app.resources.ViewIds
import com.elvelin.elvelin.BackendTest
import com.elvelin.elvelin.R
import com.elvelin.elvelin.get
import com.elvelin.home.menu.home.detail.SendReportObserver
import com.elvelin.home.menu.videoplayer.VideoPlayerActivity
import com.elvelin.model.networking.onboarding.access.SessionUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import connections.ConnectionsViewModel
import db.dao.SessionDaoBase
import di.BASE_URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import resource.Resource
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/** The rating screens, report and block, the video player and the dialogs, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class SocialScreensTest : BackendTest() {
    /**
     * A getter, so each use fetches the current application rather than holding one instance.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Creates a profile named name plus "Ruiz" under the token user and returns its id, failing
     * the test when the server returns none.
     */
    private fun newProfile(user: String, name: String) = runBlocking {
        get<ProfileRepository>().createProfile(SendProfileUser(type = 4, profileData = """{"personalData":{"name":"$name","lastName":"Ruiz"}}"""), "Bearer $user").await()
    }.id!!

    /**
     * Storing the token as the session makes the screens and view models act as that user.
     */
    private fun signIn(user: String) = runBlocking { get<SessionDaoBase>().upsertSession(SessionUser(accessToken = user)) }

    // The player's own thread waits on the (paused) clock: let it run with real time.
    private fun until(condition: () -> Boolean) = com.elvelin.elvelin.until(step = Duration.ofMillis(20), done = condition)

    /**
     * A plain activity that only provides a fragment manager for the dialogs.
     */
    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Idling the main looper runs the show transaction, so requireView works right after this
     * returns.
     */
    private fun <T : DialogFragment> T.shown(on: AppCompatActivity) = apply {
        show(on.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The idle afterwards lets posted work such as a dismissal finish before isAdded or the server
     * state is checked.
     */
    private fun DialogFragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Star views in order from one to five, so a rate of n is clicked through index n - 1; for
     * example, 4f gives ivStar4.
     */
    private val starIds = listOf(R.id.ivStar1, R.id.ivStar2, R.id.ivStar3, R.id.ivStar4, R.id.ivStar5)

    /**
     * Describes Ana rated once, with the five rates 4, 5, 3, 4 and 2 averaging 3.6.
     */
    private fun rating(ana: String) = RatingItemModel(id = ana, name = "Ana", type = 4, verified = false, rating = 3.6f,
        param1 = 4f, param2 = 5f, param3 = 3f, param4 = 4f, param5 = 2f, ratingCount = 1)

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theRatingScreenShowsTheBreakdownAndTheReviews() {
        val ana = newProfile("rate-ana", "Ana")
        newProfile("rate-bob", "Bob")
        val review = Review(profileId = ana, param1 = 4f, param2 = 5f, param3 = 3f, param4 = 4f, param5 = 2f, comment = "buen pase")
        // Bob posts the single review that the rating screen and its detail are expected to show.
        runBlocking { get<ReviewRemote>().rateReview(review, "Bearer rate-bob").await() }
        signIn("rate-ana")

        val intent = Intent(app, RatingActivity::class.java).putExtra("ratingModel", rating(ana))
        val screen = Robolectric.buildActivity(RatingActivity::class.java, intent).setup().get()
        val reviews = screen.findViewById<RecyclerView>(ViewIds.homeList)
        until { reviews.childCount == 1 }
        // The label is built from ratingCount, which is 1 here.
        assertEquals("1 rating", screen.findViewById<TextView>(ViewIds.first_label).text)
        assertEquals(listOf(3.6f, 4f, 5f, 3f, 4f, 2f), listOf(ViewIds.first_rating, ViewIds.second_rating, ViewIds.third_rating,
            ViewIds.fourth_rating, ViewIds.fifth_rating, ViewIds.sixth_rating).map { screen.findViewById<RatingView>(it).rating })
        val row = reviews.getChildAt(0)
        assertEquals(listOf("Bob Ruiz", "buen pase"), listOf(ViewIds.primary_text, ViewIds.secondary_text).map { row.findViewById<TextView>(it).text.toString() })

        row.performClick()
        // The row's click only records the intent, so the detail screen is built by hand from it.
        val detail = Robolectric.buildActivity(RateDetailActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("buen pase", detail.findViewById<TextView>(R.id.tvComment).text)
        assertEquals("Average rating", detail.findViewById<TextView>(ViewIds.first_label).text)
    }

    @Test
    fun sendingARatingPostsItAndHandsItBack() {
        val ana = newProfile("send-ana", "Ana")
        val bob = newProfile("send-bob", "Bob")
        signIn("send-bob")
        // A draft with no rates, so the first submit has nothing to send.
        val draft = rating(ana).copy(param1 = null, param2 = null, param3 = null, param4 = null, param5 = null)
        val intent = Intent(app, SendRatingActivity::class.java).putExtra("ratingModel", draft)
        val screen = Robolectric.buildActivity(SendRatingActivity::class.java, intent).setup().get()
        val submit = screen.findViewById<View>(ViewIds.submitButton)
        submit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Submitting without rates shows the "noRatingAlert" dialog instead of posting.
        assertNotNull(screen.supportFragmentManager.findFragmentByTag("noRatingAlert"))

        listOf(ViewIds.rating1, ViewIds.rating2, ViewIds.rating3, ViewIds.rating4, ViewIds.rating5).zip(listOf(4f, 5f, 3f, 4f, 2f))
            .forEach { (id, stars) -> screen.findViewById<RatingView>(id).findViewById<View>(starIds[stars.toInt() - 1]).performClick() }
        val form = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // The comment field is the only EditText directly under the form's root.
        form.children.filterIsInstance<EditText>().single().setText("buen pase")
        // "buen pase" is 9 characters and leaves 491, so the counter counts down from 500.
        assertEquals("491 characters left", screen.findViewById<TextView>(ViewIds.label6).text)
        submit.performClick()
        // The screen finishes only after the post returns, so this waits for the server round
        // trip.
        until { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val sent = shadowOf(screen).resultIntent.getSerializableExtra("ratingModel") as RatingItemModel
        // The handed-back model now holds Bob as ratedBy and the 3.6 average, while count and type
        // keep the draft's values.
        assertEquals(listOf(ana, bob, 3.6f, "buen pase", 1, 4), listOf(sent.id, sent.ratedBy, sent.rating, sent.comment, sent.ratingCount, sent.type))
    }

    /** The review rows: who, the average of the five rates, the comment, and what a click hands on. */
    @Test
    fun reviewMapping() {
        // Builds a review with no third rate, and with the rated profile parsed by Gson from a
        // JSON object whose profileData is itself a JSON string.
        fun review(personalData: String, team: String, comment: String?) = Review(profileId = "p1", ratedBy = "p2",
            param1 = 4f, param2 = 5f, param4 = 3f, param5 = 3f, comment = comment, createdOn = "2026-03-05T12:00:00Z",
            profileRated = Gson().fromJson(JsonObject().apply {
                addProperty("type", 4)
                addProperty("profilePicture", "pic")
                addProperty("profileData", """{"personalData":$personalData,"teamData":{"teamName":"$team"}}""")
            }, ProfileMarkerUser::class.java))
        val clicked = ArrayList<RatingItemModel>()
        val adapter = ReviewAdapter { clicked.add(it) }
        adapter.submitReviews(listOf(review("""{"name":""}""", "Club A", ""), review("""{"name":"Eva","lastName":"Gil"}""", "Club B", null),
            review("""{"name":"Eva","alias":"Evita"}""", "Club C", "ok")))
        // Each row is bound at its position and clicked, so clicked gathers one model per row in
        // list order.
        val rows = (0 until adapter.itemCount).map { i ->
            adapter.onCreateViewHolder(FrameLayout(app), 0).also { adapter.onBindViewHolder(it, i) }.itemView.apply { performClick() }
        }

        // An empty name falls back to the team name, a last name is appended to the name, and an
        // alias replaces the name.
        assertEquals(listOf("Club A", "Eva Gil", "Evita"), rows.map { it.findViewById<TextView>(ViewIds.primary_text).text.toString() })
        // An empty comment hides the secondary text, while a null comment leaves it shown.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), rows.map { it.findViewById<TextView>(ViewIds.secondary_text).visibility })
        // A missing rate counts as zero: (4 + 5 + 0 + 3 + 3) / 5.
        assertEquals(3f, rows[0].findViewById<RatingView>(ViewIds.row_rating).rating)
        // All three share the same timestamp, so one formatted date is expected.
        assertEquals(listOf("5 Mar 2026"), clicked.map { it.date }.distinct())
        // A null comment is handed on as an empty string, the same as an empty one.
        assertEquals(listOf("", "", "ok"), clicked.map { it.comment })
        // The click hands on the rated profile's id, not the rater's, along with the 3-star
        // average and the picture, and the missing rate stays null.
        assertEquals(listOf("p1", 3f, 4, "pic", null), clicked[1].let { listOf(it.id, it.rating, it.type, it.idImage, it.param3) })
        assertEquals("", ReviewItemMapper().fromReview(review("{}", "", null)).comment)
    }

    @Test
    fun aTypedReasonReportsAndNoReasonBlocks() {
        newProfile("report-ana", "Ana")
        val bob = newProfile("report-bob", "Bob")
        signIn("report-ana")
        val model = get<ConnectionsViewModel>()
        val states = ArrayList<Resource.Status>()
        model.getStatus().observeForever { states.add(it) }
        // SendReportObserver is also the observer the detail screen uses for reports, so its
        // handling is part of this flow.
        model.getReports().observeForever(SendReportObserver)
        val screen = host()

        TextInputDialogFragment().apply { setListener { model.submit(bob, it) } }.shown(screen).apply {
            requireView().findViewById<EditText>(ViewIds.editextViewBlock).setText("fake profile")
            // A typed reason reports the profile without blocking it.
            click(ViewIds.buttonConfirm)
        }
        until { Resource.Status.SUCCESS in states }
        assertEquals(listOf(bob to "fake profile"), server.reportsBy("report-ana").map { it.get("id").asString to it.get("reason").asString })
        assertEquals(emptySet<String>(), server.blockedBy("report-ana"))

        // Clearing the list makes the next wait need a new SUCCESS rather than the one already
        // seen.
        states.clear()
        // Confirming with the field left empty blocks instead, and no second report is filed.
        TextInputDialogFragment().apply { setListener { model.submit(bob, it) } }.shown(screen).click(ViewIds.buttonConfirm)
        until { Resource.Status.SUCCESS in states }
        assertEquals(setOf(bob), server.blockedBy("report-ana"))
        assertEquals(1, server.reportsBy("report-ana").size)
    }

    @Test
    fun thePlayerPlaysTheIntroVideoFromTheBackend() {
        newProfile("video-ana", "Ana")
        // A quarter second of 8 kHz mono 16-bit PCM in a WAV container.
        val samples = 2000
        // 2000 samples at 8 kHz last 250 ms, which is both the 0.25 passed with the upload and the
        // duration asserted; the data takes 2 bytes a sample, after a 44-byte header.
        val wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray()).putInt(16)
            putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            put("data".toByteArray()).putInt(samples * 2)
        }.array()
        val file = File(app.cacheDir, "intro.wav").apply { writeBytes(wav) }
        // The server returns the stored name, which the player then fetches under the media path.
        val name = runBlocking { get<ProfileRepository>().uploadIntroVideo(file, "", 0.25, "Bearer video-ana").await() }.introVideo!!

        val intent = android.content.Intent(app, VideoPlayerActivity::class.java).putExtra(VideoPlayerActivity.VIDEO_FILE_KEY, name)
        val screen = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        val player = screen.findViewById<PlayerView>(ViewIds.playerView).player!!
        // READY once the served bytes are in, then played through to its end.
        until { player.playbackState == Player.STATE_ENDED }
        assertEquals(250L, player.duration)
        // The player streams from the backend's media path for the stored name, not from the local
        // file.
        assertEquals("$BASE_URL/media-blob/profiles/$name", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(null, player.playerError)
        // The loading container is hidden by the time playback has ended.
        assertEquals(View.GONE, screen.findViewById<View>(ViewIds.playerContainer).visibility)
    }

    @Test
    fun theDialogsHandBackTheirAnswer() {
        val screen = host()
        var confirmed = 0
        // Each call shows a new dialog on the host, and each confirm adds one to the counter.
        fun question() = MessageDialogFragment.newInstance("Delete?", "It can't be undone", "Delete", "Cancel")
            .apply { setOnConfirm { confirmed++ } }.shown(screen)

        val cancelled = question().apply { click(ViewIds.negativeButton) }
        assertEquals(0, confirmed)
        // The negative button dismisses without confirming.
        assertEquals(false, cancelled.isAdded)
        question().click(ViewIds.positiveButton)
        assertEquals(1, confirmed)

        // A notice with only a title and one button hides the message and the negative button.
        val notice = MessageDialogFragment.newInstance("Saved", buttonLeft = "OK").shown(screen)
        assertEquals(View.GONE, notice.requireView().findViewById<View>(ViewIds.dialogMessage).visibility)
        assertEquals(View.GONE, notice.requireView().findViewById<Button>(ViewIds.negativeButton).visibility)
        // Recreating the screen (a rotation) rebuilds the shown notice from its arguments.
        val rotated = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        MessageDialogFragment.newInstance("Saved", buttonLeft = "OK").shown(rotated.get())
        // After recreate, the fragment manager restores the single dialog, which must rebuild its
        // text from the stored arguments.
        val restored = rotated.recreate().get().supportFragmentManager.fragments.single() as MessageDialogFragment
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Saved", restored.requireView().findViewById<TextView>(ViewIds.dialogTitle).text.toString())

        // The close button dismisses the dialog, removing it from the host.
        val dismiss = DismissDialogFragment().shown(screen).apply { click(ViewIds.buttonClose) }
        assertEquals(false, dismiss.isAdded)
    }
}
