/*
 * Drives PusherRepositoryImp against a PusherServer, which JUnit starts anew for each test
 * instance and which is reached through system properties set in setUp. Each test connects, joins
 * the profile's own presence channel and publishes events from the server. The screen callback
 * fills events and the screen-change listener fills notifications, so a test can assert which
 * screen got the event itself and which got only notification texts. State lives in the
 * repository, the server and the properties, so tearDown disconnects, stops the server and clears
 * both properties.
 */
package app.pusher

import com.elvelin.elvelin.resetKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pusher.PusherServer
import resources.R
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class PusherRepositoryImpTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = PusherServer().start()
    private val repository = PusherRepositoryImp(app)
    /**
     * The blocking queues hand callback results to the test thread, which polls them with a
     * timeout instead of reading shared variables.
     */
    private val events = LinkedBlockingQueue<Pair<EventType, Any>>()
    private val notifications = LinkedBlockingQueue<Triple<EventType, PusherChannel, Pair<String, String>>>()

    private val message = """{"id":"m1","content":"Hello","sentBy":"p2","sentOn":"2026-12-15T19:00:00Z","fromName":"Ana"}"""
    private val follower = """{"id":"p3"}"""
    private val chatTexts get() = Pair(app.getString(R.string.TEXT_PUSH_CHAT_TITLE_0, "Ana"), app.getString(R.string.TEXT_PUSH_CHAT_BLOCK_0))
    private val followTexts get() = Pair(app.getString(R.string.TEXT_PUSH_FOLLOW_TITLE_0), app.getString(R.string.TEXT_PUSH_FOLLOW_BLOCK_0))

    @Before
    fun setUp() {
        // connect takes the port from this property when it is called, which is why the
        // unreachable-port test can overwrite it after setUp. The auth URL that the server returns
        // becomes the base URL.
        System.setProperty("elvelin.pusherPort", server.port.toString())
        System.setProperty("elvelin.baseUrl", server.serveAuth())
    }

    @After
    fun tearDown() {
        // The repository is disconnected before the server stops. The properties are cleared so
        // that no later test inherits this server's port or URL.
        repository.disconnectPrincipal()
        server.stop()
        System.clearProperty("elvelin.pusherPort")
        System.clearProperty("elvelin.baseUrl")
        resetKoin()
    }

    /** As Home does: listen on a screen, connect with the session's token, then join the own channel. */
    private fun connectAs(profileId: String, screen: PusherChannel) {
        listenOn(screen)
        repository.setScreenChangeListener { type, channel, texts -> notifications.add(Triple(type, channel, texts)) }
        val connected = CountDownLatch(1)
        // The Boolean argument is the connection outcome. The own channel is joined only on true,
        // and the latch lets the test thread wait up to ten seconds for that outcome.
        repository.connect("token-$profileId", profileId) {
            if (it) {
                repository.subscribePrincipal()
                connected.countDown()
            }
        }
        assertTrue(connected.await(10, SECONDS))
    }

    private fun listenOn(screen: PusherChannel) = repository.setScreen(screen) { type, data -> events.add(type to data) }

    /** Publishes once the channel has a subscriber (the subscription is authorized and sent asynchronously). */
    private fun publishWhenSubscribed(channel: String, event: String, data: String) {
        val deadline = System.currentTimeMillis() + 10_000
        // publish returns how many subscribers received the event, so 0 means the asynchronous
        // subscription has not reached the server yet. It retries every 20 ms and fails after ten
        // seconds.
        while (server.publish(channel, event, data) == 0) {
            assertTrue("nobody subscribed to $channel", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
        }
    }

    @Test
    fun homeGetsAMessageAndANewFollowerOnTheOwnPresenceChannel() {
        connectAs("p1", PusherChannel.HOME_LISTENER)

        publishWhenSubscribed("presence-p1", "chat-message", message)
        // A chat message while Home listens yields both a notification with the chat title and
        // body and the raw event for Home's listener.
        assertEquals(Triple(EventType.EVENT_TYPE_MESSAGE, PusherChannel.HOME_LISTENER, chatTexts), notifications.poll(10, SECONDS))
        assertEquals(EventType.EVENT_TYPE_MESSAGE to message, events.poll(10, SECONDS))

        // Once a subscriber is known to exist, a direct publish is enough and must reach exactly
        // one subscriber.
        assertEquals(1, server.publish("presence-p1", "new-follower", follower))
        assertEquals(Triple(EventType.EVENT_TYPE_CONNECTIONS, PusherChannel.HOME_LISTENER, followTexts), notifications.poll(10, SECONDS))
        assertEquals(EventType.EVENT_TYPE_CONNECTIONS to follower, events.poll(10, SECONDS))
    }

    @Test
    fun messagesAndContactsTakeTheirOwnEventAndNotifyTheOtherWithItsTexts() {
        connectAs("p1", PusherChannel.MESSAGES_LISTENER)
        publishWhenSubscribed("presence-p1", "chat-message", message)
        assertEquals(EventType.EVENT_TYPE_MESSAGE to message, events.poll(10, SECONDS))
        server.publish("presence-p1", "new-follower", follower)
        assertEquals(Triple(EventType.EVENT_TYPE_CONNECTIONS, PusherChannel.MESSAGES_LISTENER, followTexts), notifications.poll(10, SECONDS))

        // setScreen switches the screen being listened to, so the same two events swap roles: the
        // follower event becomes the listened screen's own, and the message only notifies.
        listenOn(PusherChannel.CONTACT_LISTENER)
        server.publish("presence-p1", "new-follower", follower)
        assertEquals(EventType.EVENT_TYPE_CONNECTIONS to follower, events.poll(10, SECONDS))
        server.publish("presence-p1", "chat-message", message)
        assertEquals(Triple(EventType.EVENT_TYPE_MESSAGE, PusherChannel.CONTACT_LISTENER, chatTexts), notifications.poll(10, SECONDS))
        // Each screen's own event reached only its listener, the other one only a notification.
        assertNull(events.poll(200, MILLISECONDS))
        assertNull(notifications.poll(0, MILLISECONDS))
    }

    @Test
    fun anOpenChatGetsItsChannelsMessagesAndLeavingItKeepsTheOwnChannel() {
        connectAs("p1", PusherChannel.HOME_LISTENER)
        repository.connectToChat("p1", "p2")
        listenOn(PusherChannel.CHAT_LISTENER)
        publishWhenSubscribed("presence-p1-p2", "chat-message", message)
        assertEquals(EventType.EVENT_TYPE_MESSAGE to message, events.poll(10, SECONDS))
        // The message arrived on the pair channel while the chat screen listened, so no
        // notification is raised for it.
        assertNull(notifications.poll(200, MILLISECONDS))

        repository.disconnectChat()
        val deadline = System.currentTimeMillis() + 10_000
        // Leaving a channel is asynchronous, so a probe is published every 20 ms until nobody
        // receives it. This proves the pair channel was left, while the own channel must still
        // reach one subscriber below.
        while (server.publish("presence-p1-p2", "chat-message-probe", "{}") > 0) {
            assertTrue(System.currentTimeMillis() < deadline)
            Thread.sleep(20)
        }
        listenOn(PusherChannel.HOME_LISTENER)
        assertEquals(1, server.publish("presence-p1", "chat-message", message))
        assertEquals(EventType.EVENT_TYPE_MESSAGE to message, events.poll(10, SECONDS))
    }

    @Test
    fun connectReportsFalseWhenTheServerCantBeReached() {
        // Binding a ServerSocket to port 0 and closing it at once yields a local port with no
        // listener, so connect must report false within ten seconds.
        System.setProperty("elvelin.pusherPort", ServerSocket(0).use { it.localPort }.toString())
        val results = LinkedBlockingQueue<Boolean>()
        repository.connect("token-p1", "p1") { results.add(it) }
        assertFalse(results.poll(10, SECONDS)!!)
    }
}
