package com.elvelin.social

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.profile4.ProfileRepository
import app.resources.DismissDialogFragment
import app.resources.MessageDialogFragment
import app.resources.TextInputDialogFragment
import app.resources.ViewIds
import com.elvelin.elvelin.get
import com.elvelin.elvelin.resetKoin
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
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resource.Resource
import server.BackendServer
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/** The rating screens, report and block, the video player and the dialogs, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class SocialScreensTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = BackendServer().start()
            System.setProperty("elvelin.baseUrl", server.url)
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("elvelin.baseUrl")
        }
    }

    @After
    fun tearDown() = resetKoin()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun newProfile(user: String, name: String) = runBlocking {
        get<ProfileRepository>().createProfile(SendProfileUser(type = 4, profileData = """{"personalData":{"name":"$name","lastName":"Ruiz"}}"""), "Bearer $user").await()
    }.id!!

    private fun signIn(user: String) = runBlocking { get<SessionDaoBase>().upsertSession(SessionUser(accessToken = user)) }

    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            // The player's own thread waits on the (paused) clock: let it run with real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun <T : DialogFragment> T.shown(on: AppCompatActivity) = apply {
        show(on.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun DialogFragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTypedReasonReportsAndNoReasonBlocks() {
        newProfile("report-ana", "Ana")
        val bob = newProfile("report-bob", "Bob")
        signIn("report-ana")
        val model = get<ConnectionsViewModel>()
        val states = ArrayList<Resource.Status>()
        model.getStatus().observeForever { states.add(it) }
        model.getReports().observeForever(SendReportObserver)
        val screen = host()

        TextInputDialogFragment().apply { setListener { model.submit(bob, it) } }.shown(screen).apply {
            requireView().findViewById<EditText>(ViewIds.editextViewBlock).setText("fake profile")
            click(ViewIds.buttonConfirm)
        }
        until { Resource.Status.SUCCESS in states }
        assertEquals(listOf(bob to "fake profile"), server.reportsBy("report-ana").map { it.get("id").asString to it.get("reason").asString })
        assertEquals(emptySet<String>(), server.blockedBy("report-ana"))

        states.clear()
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
        val wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray()).putInt(16)
            putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            put("data".toByteArray()).putInt(samples * 2)
        }.array()
        val file = File(app.cacheDir, "intro.wav").apply { writeBytes(wav) }
        val name = runBlocking { get<ProfileRepository>().uploadIntroVideo(file, "", 0.25, "Bearer video-ana").await() }.introVideo!!

        val intent = android.content.Intent(app, VideoPlayerActivity::class.java).putExtra(VideoPlayerActivity.VIDEO_FILE_KEY, name)
        val screen = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        val player = screen.findViewById<PlayerView>(ViewIds.playerView).player!!
        // READY once the served bytes are in, then played through to its end.
        until { player.playbackState == Player.STATE_ENDED }
        assertEquals(250L, player.duration)
        assertEquals("$BASE_URL/media-blob/profiles/$name", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(null, player.playerError)
        assertEquals(View.GONE, screen.findViewById<View>(ViewIds.playerContainer).visibility)
    }

    @Test
    fun theDialogsHandBackTheirAnswer() {
        val screen = host()
        var confirmed = 0
        fun question() = MessageDialogFragment.newInstance("Delete?", "It can't be undone", "Delete", "Cancel")
            .apply { setOnConfirm { confirmed++ } }.shown(screen)

        val cancelled = question().apply { click(ViewIds.negativeButton) }
        assertEquals(0, confirmed)
        assertEquals(false, cancelled.isAdded)
        question().click(ViewIds.positiveButton)
        assertEquals(1, confirmed)

        val notice = MessageDialogFragment.newInstance("Saved", buttonLeft = "OK").shown(screen)
        assertEquals(View.GONE, notice.requireView().findViewById<View>(ViewIds.dialogMessage).visibility)
        assertEquals(View.GONE, notice.requireView().findViewById<Button>(ViewIds.negativeButton).visibility)

        val dismiss = DismissDialogFragment().shown(screen).apply { click(ViewIds.buttonClose) }
        assertEquals(false, dismiss.isAdded)
    }
}
