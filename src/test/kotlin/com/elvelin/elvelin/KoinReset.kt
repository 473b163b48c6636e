/*
 * Shared test helpers: they reset the container App starts, resolve objects from it, and start and
 * stop the replacement backend and realtime servers, whose addresses reach the app through system
 * properties. BackendTest and RealtimeTest tie the servers' lifetime to the test class and the
 * container's lifetime to the single test. RealtimeTest can also sign in an account and send
 * messages through the app's own objects. idleUntil polls the Robolectric main looper and
 * underlies until and next, which the tests use to wait for asynchronous results.
 */
package com.elvelin.elvelin

import app.di.request.InstanceRequest
import android.os.Looper
import android.widget.Filter
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.koin2.StandAloneKoin
import app.pusher.PusherRepository
import com.elvelin.model.networking.home.chat.SendChatMessageUser
import com.elvelin.model.networking.onboarding.access.SessionUser
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import db.dao.ProfileDaoBase
import db.dao.SessionDaoBase
import kotlinx.coroutines.runBlocking
import repository.ChatMessageSender
import resource.Resource
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import pusher.PusherServer
import server.BackendServer
import java.time.Duration
import kotlin.concurrent.thread

/** Robolectric starts a new App for each test in one class loader: drop the container it started. */
fun resetKoin() {
    // The field is private, so it is opened by reflection. Once it is null, the previous test's
    // container is no longer reachable through StandAloneKoin.
    StandAloneKoin::class.java.getDeclaredField("koinInstance").apply { isAccessible = true }.set(StandAloneKoin, null)
}

/** The instance the container App started holds for T. */
inline fun <reified T : Any> get(): T =
    StandAloneKoin.koin.koinContext.instanceRegistry.resolve(InstanceRequest("", T::class, null, null))

/** From @BeforeClass: the replacement backend on a free loopback port, with the app's base URL at it. */
fun startBackend(pusher: PusherServer? = null): BackendServer =
    BackendServer(pusher = pusher).start().also { System.setProperty("elvelin.baseUrl", it.url) }

/** From @AfterClass: stops it and drops the base URL. */
fun BackendServer.stopBackend() {
    stop()
    System.clearProperty("elvelin.baseUrl")
}

/** Base of the test classes that run against the replacement backend: one server a class, the container dropped after each test. */
abstract class BackendTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun startServer() { server = startBackend() }

        @AfterClass @JvmStatic
        fun stopServer() = server.stopBackend()
    }

    @After
    fun tearDown() = resetKoin()
}

/** Base of the test classes that also run against the realtime replacement, which the backend publishes to. */
abstract class RealtimeTest {
    companion object {
        lateinit var pusher: PusherServer
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun startServers() {
            // The realtime server starts first because the backend takes it as the target it
            // publishes to.
            pusher = startPusher()
            server = startBackend(pusher)
        }

        @AfterClass @JvmStatic
        fun stopServers() {
            server.stopBackend()
            pusher.stopPusher()
        }
    }

    @After
    fun tearDown() {
        // This must run before resetKoin: get resolves from the current container, which resetKoin
        // then drops, so reversing the order would lose access to the repository.
        get<PusherRepository>().disconnectPrincipal()
        resetKoin()
    }

    /** The app's session and stored profile, as sign-in leaves them for [user]. */
    protected fun signedIn(user: String, profile: ProfileUser): ProfileUser = profile.also {
        runBlocking {
            // The session's access token is the plain user string, which matches the "Bearer
            // <user>" tokens the tests send for the same account.
            get<SessionDaoBase>().upsertSession(SessionUser(accessToken = user))
            get<ProfileDaoBase>().upsertProfile(it)
        }
    }

    /** Another account's message, sent through the app's chat sender. */
    protected fun send(from: String, to: ProfileUser, text: String) {
        val sent = runBlocking { get<ChatMessageSender>().sendChatMessage(SendChatMessageUser(to.id, text), "Bearer $from") }
        // The observer keeps the LiveData active so its value can move past loading. until then
        // polls for SUCCESS and fails the test after 10 s.
        sent.observeForever {}
        until("$from sends") { sent.value?.status == Resource.Status.SUCCESS }
    }
}

/** From @BeforeClass: the realtime replacement on a free loopback port, with the app's realtime port at it. */
fun startPusher(): PusherServer =
    PusherServer().start().also { System.setProperty("elvelin.pusherPort", it.port.toString()) }

/** From @AfterClass: stops it and drops the realtime port. */
fun PusherServer.stopPusher() {
    stop()
    System.clearProperty("elvelin.pusherPort")
}

/** Runs the main looper (moving its clock on by [step] a turn, where given) until [done] holds or [timeoutMs] passes; tells whether it holds. */
fun idleUntil(timeoutMs: Long = 10_000, step: Duration? = null, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    // done is checked before each turn and once more on return. A condition already true costs no
    // looper turn, and one that becomes true during the last turn still counts.
    while (!done() && System.currentTimeMillis() < end) {
        // idle() runs only the tasks due now, while idleFor(step) also moves the paused looper's
        // clock forward, for code that posts with a delay.
        if (step == null) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(step)
        // The short sleep lets background threads, such as network calls, make progress between
        // turns.
        Thread.sleep(10)
    }
    return done()
}

/** Runs only the worker half of this filter, on a thread of its own as the framework does (Robolectric's Filter runs both halves on the caller). */
fun Filter.performFilteringAlone(query: CharSequence) {
    // performFiltering is protected, so it is reached by reflection, and join makes the call
    // finish before this function returns.
    thread { Filter::class.java.getDeclaredMethod("performFiltering", CharSequence::class.java).apply { isAccessible = true }.invoke(this, query) }.join()
}

/** The next value the LiveData shows after [after] runs, or null when none comes within 10 s. */
fun <T> LiveData<T>.next(after: () -> Unit): T? {
    var seen: T? = null
    val observer = Observer<T> { seen = it }
    observeForever(observer)
    // observeForever delivers the current value at once when the LiveData already holds one.
    // Clearing seen afterwards makes only a value that arrives after [after] count.
    seen = null
    after()
    idleUntil { seen != null }
    removeObserver(observer)
    return seen
}

/** idleUntil, failing with [what] when [done] doesn't come to hold. */
fun until(what: String = "", timeoutMs: Long = 10_000, step: Duration? = null, done: () -> Boolean) =
    assertTrue(what, idleUntil(timeoutMs, step, done))
