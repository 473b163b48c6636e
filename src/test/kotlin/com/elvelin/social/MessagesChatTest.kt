/*
 * Runs the conversations list, chat screen, notifications and Home's realtime connection under
 * Robolectric against a backend server and a realtime server. Accounts are made through the
 * profile repository. Messages and presence come from the RealtimeTest base, which provides send,
 * signedIn and pusher. Screens are built with Robolectric, and their data-bound roots are read
 * back through DataBindingUtil. Asynchronous results are awaited by polling with labelled waits.
 * Realtime tests first poll until a channel has a subscriber, because a message published before
 * that has no listener to reach.
 */
package com.elvelin.social

import android.app.Activity
import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import app.databinding.ListScreenBinding
import app.databinding.MessagesScreenBinding
import app.databinding.ProfileMessageBinding
import app.databinding.TitleSubtitleBinding
import app.home.viewmodel.HomeViewModel
import app.model.message.MessageItemModel
import app.profile4.ProfileRepository
import app.resources.DrawableRes
import app.resources.FontRes
import app.pusher.PusherRepository
import chatitems.ChatItem
import com.elvelin.elvelin.RealtimeTest
import com.elvelin.elvelin.get
import com.elvelin.home.chat.ChatActivity
import com.elvelin.home.menu.home.detail.MarkerDetailActivity
import com.elvelin.home.menu.homeactivity.HomeActivity
import com.elvelin.home.menu.image.ImageActivity
import com.elvelin.home.menu.messages.MessagesActivity
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import contacts3.ConexionsApi
import di.BASE_URL
import extensions.getExtraObject
import fonts.FontResources
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.ChatInfoLoader
import resource.Resource.Status
import ui.chat.MessageViewHolder
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit.SECONDS

/** The conversations and chat screens, against the backend and realtime replacement servers. */
@RunWith(RobolectricTestRunner::class)
class MessagesChatTest : RealtimeTest() {
    /**
     * Read once per test instance; every screen and system-service lookup below uses this
     * application.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Wraps the shared until with a label naming what is awaited and the larger bound 20_000 that
     * all waits in this class use.
     */
    private fun until(what: String, done: () -> Boolean) = com.elvelin.elvelin.until(what, 20_000, done = done)

    /**
     * Creates a profile named name plus "Ruiz" under the token user, with an optional picture, and
     * returns the whole server response rather than just the id.
     */
    private fun account(user: String, name: String, picture: String? = null): ProfileUser = runBlocking {
        get<ProfileRepository>().createProfile(SendProfileUser(type = 4, profilePicture = picture,
            profileData = """{"personalData":{"name":"$name","lastName":"Ruiz"}}"""), "Bearer $user").await()
    }

    /**
     * Creates the account "Me Ruiz" and hands it with its token to signedIn, whose result every
     * test uses as its own profile.
     */
    private fun signIn(user: String): ProfileUser = signedIn(user, account(user, "Me"))

    /**
     * Loads user's chat with partner the way the chat screen does and returns the message contents
     * in their order, once the load succeeds.
     */
    private fun contents(user: String, partner: ProfileUser): List<String?> {
        val info = runBlocking { get<ChatInfoLoader>().loadChatInfo("$BASE_URL/api/messages/${partner.id}", "Bearer $user") }
        // Without an observer the LiveData stays inactive and never reaches SUCCESS.
        info.observeForever {}
        until("$user's chat") { info.value?.status == Status.SUCCESS }
        return info.value!!.data!!.chatMessages!!.map { it.content }
    }

    /**
     * Connects user's realtime client and subscribes to its principal channel only after the
     * callback reports success; the subscription has to follow the connection.
     */
    private fun connectRealtime(user: String, profile: ProfileUser) {
        val connected = CountDownLatch(1)
        val repository = get<PusherRepository>()
        repository.connect(user, profile.id!!) { if (it) { repository.subscribePrincipal(); connected.countDown() } }
        // The latch is released only by a successful connection, so a failed or silent connect
        // fails here after ten seconds instead of hanging.
        assertTrue(connected.await(10, SECONDS))
    }

    /**
     * Throws through the !! when the view's layout is not data-bound, which makes a changed layout
     * fail loudly.
     */
    private fun <T : androidx.databinding.ViewDataBinding> bindingOf(view: View): T = DataBindingUtil.bind(view)!!

    /**
     * Opens the chat screen with partner as it would be opened from a list, and returns the
     * binding of the content view's first child, the screen's root.
     */
    private fun chat(partner: ProfileUser): ListScreenBinding {
        val screen = Robolectric.buildActivity(ChatActivity::class.java,
            ChatActivity.newIntent(app, ChatItem(partner.id!!, partner.id, null, "Ana Ruiz", null, true))).setup().get()
        return bindingOf(screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    /** Each row's (partner's text, own text), as shown. */
    private fun shown(list: RecyclerView) = (0 until list.childCount).map { bindingOf<TitleSubtitleBinding>(list.getChildAt(it)) }
        .map { row -> listOf(row.titleView, row.subtitleView).map { it.text?.toString()?.takeIf { _ -> it.visibility == View.VISIBLE } } }
        .map { it[0] to it[1] }

    @Test
    fun theConversationsListThePartnerATapOpensTheChatWithThemAndTheirPhotoOpensTheImage() {
        val me = signIn("ms-ana")
        val bob = account("ms-bob", "Bob", picture = "aGk=")
        send("ms-bob", me, "hola")
        val screen = Robolectric.buildActivity(MessagesActivity::class.java).setup().get()
        val list = bindingOf<MessagesScreenBinding>(screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).recyclerViewMessages
        until("the conversation") { list.childCount == 1 }
        val row = bindingOf<ProfileMessageBinding>(list.getChildAt(0))
        assertEquals(listOf("Bob Ruiz", "hola"), listOf(row.nameText.text.toString(), row.messageText.text.toString()))
        // The message is unread, so its text is set in the highlight font; a read message would
        // use another typeface.
        assertEquals(FontResources.getFont(app, FontRes.highlightFont), row.messageText.typeface) // unread

        row.root.performClick()
        // The row opens the chat for a result, so the started activity is taken from the
        // for-result queue.
        val opened = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ChatActivity::class.java.name, opened.intent.component!!.className)
        // The tapped conversation's partner travels to the chat as the serialized ChatItem under
        // ARG_CHAT_ITEM.
        assertEquals(bob.id, opened.intent.getExtraObject("ARG_CHAT_ITEM", ChatItem::class.java)!!.id)

        shadowOf(app).checkActivities(true) // an activity missing from the manifest fails to start
        row.statusIcon.performClick()
        // Because unregistered activities are now checked, this also proves that ImageActivity is
        // declared in the manifest.
        assertEquals(ImageActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aReusedConversationRowWithoutAPhotoShowsTheAvatarAndItsTapOpensNoImage() {
        val row = MessageViewHolder(FrameLayout(Robolectric.buildActivity(Activity::class.java).setup().get()))
        row.bind(MessageItemModel("1", "bob", "aGk=", "Bob", "hola", null, false, true)) { _, _ -> }
        // The same holder is bound a second time without a picture, as happens when a row scrolls
        // back into use.
        row.bind(MessageItemModel("2", "cyd", null, "Cyd", "hi", null, false, true)) { _, _ -> }
        val image = bindingOf<ProfileMessageBinding>(row.itemView).statusIcon
        // createdFromResId tells the avatar resource apart from a drawable decoded from the first
        // row's picture.
        assertEquals(DrawableRes.avatar, image.drawable?.let { shadowOf(it).createdFromResId })
        image.performClick()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theChatShowsTheHistoryWithOwnAndPartnerMessagesApartAndSends() {
        val me = signIn("ch-bob")
        val ana = account("ch-ana", "Ana")
        send("ch-ana", me, "hola")
        val chat = chat(ana)
        // The partner's message is on the title side, with nothing on the own side.
        until("the history") { shown(chat.recyclerViewMessages) == listOf("hola" to null) }

        chat.editTextMessage.setText("qué tal")
        chat.buttonSendMessage.performClick()
        until("the sent message") { shown(chat.recyclerViewMessages) == listOf("hola" to null, null to "qué tal") }
        // Polls the server from Ana's side until the sent text follows "hola" in her copy of the
        // conversation.
        until("the message in ana's chat") { contents("ch-ana", me) == listOf("hola", "qué tal") }

        chat.leftImage.performClick()
        val profile = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MarkerDetailActivity::class.java.name, profile.component!!.className)
        // The detail screen receives the profile marker as a JSON string, so the check only looks
        // for Ana's id inside it.
        assertTrue(profile.getStringExtra("profileMarkerModel")!!.contains(ana.id!!))
    }

    @Test
    fun theOpenChatBroughtForwardForAnotherPartnerShowsThatPartnersChat() {
        val me = signIn("ni-bob")
        val ana = account("ni-ana", "Ana")
        val cyd = account("ni-cyd", "Cyd")
        send("ni-ana", me, "hola")
        send("ni-cyd", me, "hey")
        val screen = Robolectric.buildActivity(ChatActivity::class.java,
            ChatActivity.newIntent(app, ChatItem(ana.id!!, ana.id, null, "Ana Ruiz", "Delantera", true))).setup()
        val chat = bindingOf<ListScreenBinding>(screen.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        until("ana's history") { shown(chat.recyclerViewMessages) == listOf("hola" to null) }
        // Stopping the activity before the new intent follows the lifecycle of a chat brought
        // forward from another screen.
        screen.pause().stop() // behind the conversations, where cyd's row is tapped
        // The same activity instance gets cyd's intent, so the old binding must now show cyd's
        // title, subtitle and history.
        screen.newIntent(ChatActivity.newIntent(app, ChatItem(cyd.id!!, cyd.id, null, "Cyd Ruiz", null, true))).restart().resume()
        assertEquals("Cyd Ruiz", chat.textView7.text.toString())
        assertEquals("", chat.textView2.text.toString())
        until("cyd's history") { shown(chat.recyclerViewMessages) == listOf("hey" to null) }
    }

    @Test
    fun aPartnersMessageAppearsInTheOpenChat() {
        val me = signIn("rc-bob")
        val ana = account("rc-ana", "Ana")
        connectRealtime("rc-bob", me)
        val chat = chat(ana)
        // The chat's presence channel joins both ids in sorted order, so both sides derive the
        // same name; ids "b" and "a" give "presence-a-b".
        val channel = "presence-" + listOf(me.id!!, ana.id!!).sorted().joinToString("-")
        // publish returns the count of listeners reached, so a count above zero means the open
        // chat has subscribed and the next message will reach it.
        until("the chat's channel") { pusher.publish(channel, "probe", "{}") > 0 }
        send("rc-ana", me, "hola")
        until("ana's message") { shown(chat.recyclerViewMessages) == listOf("hola" to null) }
    }

    @Test
    fun aMessageOutsideItsScreenPostsANotificationWhoseTapOpensTheConversations() {
        val me = signIn("nt-ana")
        account("nt-bob", "Bob")
        // Nothing shown is listening here, so the message has to surface as a notification.
        get<HomeViewModel>().addPusherListener()
        // The account's own presence channel is named after its id alone.
        until("ana's channel") { pusher.publish("presence-${me.id}", "probe", "{}") > 0 }
        send("nt-bob", me, "hola")
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        until("the notification") { notifications.allNotifications.isNotEmpty() }

        // Firing the notification's PendingIntent must start the conversations list.
        notifications.allNotifications.single().contentIntent.send()
        assertEquals(MessagesActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aNewFollowerReloadsHomesCounts() {
        val me = signIn("nf-ana")
        account("nf-bob", "Bob")
        val home = get<HomeViewModel>()
        // Counts are only loaded while something observes the connections, as Home's drawer does.
        home.getConnections().observeForever {} // as Home's drawer observes them
        home.addPusherListener()
        // The second count is the one that moves to "1" once Bob follows.
        until("the first counts") { home.getConnectionCounts().value == ("0" to "0") }
        until("ana's channel") { pusher.publish("presence-${me.id}", "probe", "{}") > 0 }
        runBlocking { get<ConexionsApi>().follow("$BASE_URL/api/connections/${me.id}", "Bearer nf-bob").await() }
        // The follow arrives by realtime, so the counts change without any reload from the test.
        until("the new follower") { home.getConnectionCounts().value == ("0" to "1") }
    }

    @Test
    fun homeInTheBackgroundDisconnectsTheRealtimeClientAndBackInTheForegroundReconnects() {
        val me = signIn("bg-ana")
        // As the system does at the app's start (Robolectric doesn't): the manifest's startup provider starts ProcessLifecycleOwner.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Measures whether the client is still subscribed by publishing a probe to the account's
        // presence channel.
        fun listening() = pusher.publish("presence-${me.id}", "probe", "{}") > 0
        until("ana's channel") { listening() }
        home.pause().stop()
        // Polls once a second, since the disconnect follows the lifecycle's background event
        // rather than happening right away.
        com.elvelin.elvelin.until("the app in the background", 20_000, step = Duration.ofSeconds(1)) { !listening() }
        home.start().resume()
        until("the app back in the foreground") { listening() }
        home.pause().stop().destroy()
    }

    @Test
    fun theSendButtonShowsOnlyWhileTheFieldHasText() {
        signIn("sb-bob")
        val chat = chat(account("sb-ana", "Ana"))
        // The field starts empty, so the button starts hidden.
        assertEquals(View.GONE, chat.buttonSendMessage.visibility)
        chat.editTextMessage.setText("h")
        assertEquals(View.VISIBLE, chat.buttonSendMessage.visibility)
        chat.editTextMessage.setText("")
        assertEquals(View.GONE, chat.buttonSendMessage.visibility)
    }
}
