/*
 * Runs the chat view model, the conversation list, the realtime repository and the list adapters
 * as the app's container builds them, against the REST and Pusher servers that RealtimeTest
 * provides. Accounts are created on the server with their name as the bearer token. signIn also
 * makes one account the session's user, so the view models act for it, and send posts a message
 * from an account to a profile. Realtime tests connect and join the own presence channel, then
 * wait for a subscriber before publishing, because subscribing is asynchronous.
 */
package chat

import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import app.list.FilterableListAdapter
import app.message.mapping.MessageMapper
import app.messages.MessagesViewModel
import app.model.message.MessageItemModel
import com.elvelin.elvelin.performFilteringAlone
import app.profile4.ProfileRepository
import app.pusher.EventType
import app.pusher.PusherChannel
import app.pusher.PusherRepository
import chat2.ChatMessageMapper
import chatitems.ChatMessageItem
import com.elvelin.elvelin.RealtimeTest
import com.elvelin.elvelin.get
import com.elvelin.elvelin.until
import contacts3.ConexionsApi
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import di.BASE_URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.ChatInfoLoader
import resource.Resource.Status
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS

/** The chat and the conversations as App's container builds them, against both replacement servers. */
@RunWith(RobolectricTestRunner::class)
class ChatTest : RealtimeTest() {
    /**
     * Creates a profile of type 1 for user on the server and blocks until it returns, without
     * making that user the session's user.
     */
    private fun account(user: String): ProfileUser =
        runBlocking { get<ProfileRepository>().createProfile(SendProfileUser(type = 1), "Bearer $user").await() }

    private fun signIn(user: String): ProfileUser = signedIn(user, account(user))

    /** As Home does: connect with the session's token, then join the own channel. */
    private fun connectRealtime(user: String, profile: ProfileUser) {
        val connected = CountDownLatch(1)
        val repository = get<PusherRepository>()
        // The own channel is joined only after a true outcome, and a false or missing outcome
        // fails the test after ten seconds.
        repository.connect(user, profile.id!!) { if (it) { repository.subscribePrincipal(); connected.countDown() } }
        assertTrue(connected.await(10, SECONDS))
    }

    /**
     * A probe counts only when someone receives it, so this waits until the channel's subscription
     * has reached the server.
     */
    private fun awaitSubscriber(channel: String) = until("a subscriber on $channel") { pusher.publish(channel, "probe", "{}") > 0 }

    @Test
    fun twoAccountsExchangeMessagesAndEachSeesTheOthersAsThePartners() {
        val ana = account("ex-ana")
        val bob = signIn("ex-bob")
        val chat = get<ChatViewModel>()
        chat.chatInfo.observeForever {}
        // The chat sends as the signed-in account to the other account's id, and the message
        // becomes the chat's first.
        chat.sendMessage(ana.id!!, "hola")
        until("bob's message in his chat") { chat.chatInfo.value?.chatMessages?.size == 1 }
        send("ex-ana", bob, "qué tal")
        // With no realtime connection in this test, the reply shows only after the chat is loaded
        // again.
        chat.loadChatInfo(ana.id!!)
        until("ana's answer in bob's chat") { chat.chatInfo.value?.chatMessages?.size == 2 }
        val app = RuntimeEnvironment.getApplication()
        // The mapper places each message by its sender relative to the viewer id: the viewer's own
        // text goes to subtitle and the partner's to title, so the same two messages mirror
        // between the two views.
        assertEquals(listOf(null to "hola", "qué tal" to null),
            ChatMessageMapper.toChatItems(app, chat.chatInfo.value!!.chatMessages!!, bob.id!!).map { it.title to it.subtitle })

        // The other account's view is loaded directly through ChatInfoLoader with its URL and
        // bearer token, giving LiveData that turns SUCCESS once loaded.
        val anas = runBlocking { get<ChatInfoLoader>().loadChatInfo("$BASE_URL/api/messages/${bob.id}", "Bearer ex-ana") }
        anas.observeForever {}
        until("ana's chat") { anas.value?.status == Status.SUCCESS }
        assertEquals(listOf("hola" to null, null to "qué tal"),
            ChatMessageMapper.toChatItems(app, anas.value!!.data!!.chatMessages!!, ana.id!!).map { it.title to it.subtitle })
    }

    @Test
    fun theConversationsMarkTheUnreadOneAndReloadOnANewMessage() {
        val me = signIn("in-ana")
        val bob = account("in-bob")
        val cyd = account("in-cyd")
        send("in-cyd", me, "hey")
        send("in-ana", cyd, "hi")
        send("in-bob", me, "hola")
        connectRealtime("in-ana", me)
        val inbox = get<MessagesViewModel>()
        inbox.getMessages().observeForever {}
        // The three messages collapse into one row per partner, with the row last written to
        // first. A row whose last message came from the partner is new, while the one the
        // signed-in account answered is not.
        until("both conversations") { inbox.getMessages().value?.size == 2 }
        // Each row is keyed by its partner, whom a tap opens the chat with.
        assertEquals(listOf(Triple(bob.id, "hola", true), Triple(cyd.id, "hi", false)),
            MessageMapper.toMessageItems(inbox.getMessages().value!!).map { Triple(it.idUser, it.message, it.isNew) })

        awaitSubscriber("presence-${me.id}")
        send("in-bob", me, "¿estás?")
        // Only the realtime event on the own channel reloads the list, after which the first row
        // shows the new message.
        until("the list reloaded by the realtime event") { inbox.getMessages().value?.first()?.lastChatMessage?.content == "¿estás?" }
    }

    @Test
    fun aMessageSentWhileThePartnersChatIsOpenAppearsThere() {
        val me = signIn("rt-bob")
        val ana = account("rt-ana")
        connectRealtime("rt-bob", me)
        val chat = get<ChatViewModel>()
        chat.chatInfo.observeForever {}
        chat.messages.observeForever {}
        chat.loadChatInfo(ana.id!!)
        until("the chat loaded") { chat.chatInfo.value != null }
        // The open chat listens on the pair channel named from both profile ids in the loaded
        // chat's order, so that channel's subscriber is awaited before sending.
        awaitSubscriber("presence-${chat.chatInfo.value!!.profile1Id}-${chat.chatInfo.value!!.profile2Id}")
        send("rt-ana", me, "hola")
        until("ana's message in the open chat") { chat.messages.value?.content == "hola" }
        assertEquals(ana.id, chat.messages.value?.sentBy)
    }

    @Test
    fun aFollowReachesTheFollowedProfileAsANewFollower() {
        val me = signIn("fo-ana")
        account("fo-bob")
        connectRealtime("fo-ana", me)
        val events = LinkedBlockingQueue<EventType>()
        get<PusherRepository>().setScreen(PusherChannel.CONTACT_LISTENER) { type, _ -> events.add(type) }
        awaitSubscriber("presence-${me.id}")
        // A follow made through the REST API leads to an event on the followed profile's own
        // channel, which the contacts listener receives as a connections event.
        runBlocking { get<ConexionsApi>().follow("$BASE_URL/api/connections/${me.id}", "Bearer fo-bob").await() }
        assertEquals(EventType.EVENT_TYPE_CONNECTIONS, events.poll(10, SECONDS))
    }

    @Test
    fun aSentMessageIsInsertedAtTheEndOfTheChat() {
        val adapter = ItemAdapter { _, _ -> }
        val inserted = ArrayList<Int>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted.add(positionStart) }
        })
        adapter.setItems(listOf(ChatMessageItem("m1", "hola", null, "")))
        // addItem appends, so with one item already set, the insertion is reported at position 1.
        adapter.addItem(ChatMessageItem("", null, "qué tal", ""))
        assertEquals(listOf(1), inserted)
    }

    @Test
    fun aFilteredConversationListChangesOnlyWhenItsResultIsPublished() {
        val adapter = FilterableListAdapter { _, _ -> }
        adapter.submitItems(listOf("Bob", "Joanna").map { MessageItemModel(it, it, null, it, "hola", null, false, false) })
        // performFilteringAlone computes matches without publishing them, so the count stays at 2.
        // Only filter publishes its result and narrows the list to the one matching name.
        adapter.filter.performFilteringAlone("ann")
        assertEquals(2, adapter.itemCount)
        adapter.filter.filter("ann")
        assertEquals(1, adapter.itemCount)
    }
}
