/*
 * Drives HomeActivity with real server data. Accounts are created on the replacement backend, one
 * is signed in by storing its session and profile locally, and the activity is built with its tab
 * page replaced by a bare Fragment. The tests wait with until for the drawer header to fill, click
 * menu items and views, and then read the intents recorded by the shadow activity, the dialogs
 * Robolectric tracks, and the list view model shared through the activity.
 */
package com.elvelin.home.menu.homeactivity

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import app.club.labels.HomeViewModel as ListViewModel
import app.profile4.ProfileRepository
import app.rating.RatingItemModel
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.review.repository.ReviewRepository
import com.elvelin.elvelin.BackendTest
import com.elvelin.elvelin.R
import com.elvelin.elvelin.get
import com.elvelin.elvelin.until
import com.elvelin.home.notverified.NotVerifiedProfileActivity
import com.elvelin.model.networking.home.chat.SendChatMessageUser
import com.elvelin.model.networking.home.review.Review
import com.elvelin.model.networking.onboarding.access.SessionUser
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import com.elvelin.model.networking.onboarding.profile.models.LocationResponse
import com.google.android.material.navigation.NavigationView
import com.pusher.pushnotifications.PushNotifications
import contacts3.ConexionsApi
import db.dao.ProfileDaoBase
import db.dao.SessionDaoBase
import di.BASE_URL
import injection.KoinInjector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import repository.ChatMessageSender
import resource.Resource.Status
import util2.Providers
import java.util.Base64

/** Home's shell against the replacement server: the drawer's header and items, the filter panel, the sort. */
@RunWith(RobolectricTestRunner::class)
class HomeShellTest : BackendTest() {
    /**
     * Creates a type 4 profile for the bearer token built from user. The profileData JSON supplies
     * the name and alias the drawer header shows, and the location feeds the distance sort.
     */
    private fun account(user: String, name: String = user, lng: Double = 0.0, lat: Double = 0.0): ProfileUser = runBlocking {
        get<ProfileRepository>().createProfile(SendProfileUser(type = 4, location = LocationResponse(lng, lat),
            profileData = """{"personalData":{"name":"$name","alias":"$name's alias","dateOfBirth":"1998-05-12T00:00:00"}}"""), "Bearer $user").await()
    }

    /**
     * Stores the session and profile that HomeActivity loads as the signed-in account. This must
     * run before home(), and again after a change on the server so the local copy matches.
     */
    private fun signIn(user: String, profile: ProfileUser) = runBlocking {
        get<SessionDaoBase>().upsertSession(SessionUser(accessToken = user))
        get<ProfileDaoBase>().upsertProfile(profile)
    }

    private fun home(): HomeActivity {
        val controller = Robolectric.buildActivity(HomeActivity::class.java)
        // The shell only: a bare Fragment stands in for the tab page (map and list, tested in HomeScreensTest).
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == "com.elvelin.home.menu.tab.TabHomeFragment") Fragment() else super.instantiate(classLoader, className)
        }
        // The factory is set before setup(), which creates the activity and its fragments; setting
        // it later would leave the real tab page already in place.
        return controller.setup().get()
    }

    private fun HomeActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Each call takes the next intent the activity started and removes it from the shadow's queue,
     * so the calls must follow the order of the clicks.
     */
    private fun HomeActivity.started() = shadowOf(this).nextStartedActivity

    @Test
    fun theDrawerHeaderShowsTheOwnProfileItsCountsAndTheUnreadBadge() {
        val ana = account("head-ana", "Ana")
        account("head-bob")
        // The second account follows the first directly through the API, which gives the first
        // account its one follower.
        runBlocking { get<ConexionsApi>().follow("$BASE_URL/api/connections/${ana.id}", "Bearer head-bob").await() }
        fun send(from: String, to: ProfileUser) {
            val sent = runBlocking { get<ChatMessageSender>().sendChatMessage(SendChatMessageUser(to.id, "hola"), "Bearer $from") }
            sent.observeForever { }
            until { sent.value?.status == Status.SUCCESS }
        }
        // One unread conversation (from bob) and one read (ana's own message to cyd).
        send("head-bob", ana)
        // The signed-in account's own message to a third account starts a conversation with
        // nothing unread for it, so the badge counts only the received message.
        send("head-ana", account("head-cyd"))
        signIn("head-ana", ana)

        val home = home()
        // The header fills asynchronously, so both the name and the follower count are awaited
        // before the synchronous asserts that follow.
        until { home.text(R.id.user_name_nav) == "Ana" && home.text(R.id.user_followers_count_nav) == "1" }
        assertEquals("Ana's alias", home.text(R.id.user_alias_nav))
        assertEquals("0", home.text(R.id.user_fav_count_nav))
        // The shield stays hidden while the profile is not verified.
        assertEquals(View.GONE, home.findViewById<View>(R.id.image_shield).visibility)
        val badge = home.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.fragment_messages).actionView as TextView
        until { badge.text.toString() == "1" }
        // Home registered the device with Beams: the stand-in holds the token the backend gave Ana.
        until { PushNotifications.token?.let { String(Base64.getUrlDecoder().decode(it.split('.')[1])) }?.contains(ana.id!!) == true }

        // Clicking the rating of an unverified profile starts the not-verified notice rather than
        // the rating screen.
        home.findViewById<View>(R.id.user_rate).performClick()
        val started = home.started()
        assertEquals("com.elvelin.home.notverified.NotVerifiedProfileActivity", started.component?.className)
        // The notice opens from that intent, with the address in its message as a link.
        val notice = Robolectric.buildActivity(NotVerifiedProfileActivity::class.java, started).setup().get()
        assertEquals(home.getString(R.string.not_verified_about_title), notice.findViewById<TextView>(ViewIds.dialog_title).text.toString())
        assertEquals(home.getString(R.string.not_verified_about_short_description), notice.findViewById<TextView>(ViewIds.dialog_subtitle).text.toString())
        val message = notice.findViewById<TextView>(ViewIds.dialog_footer).text as Spanned
        val link = message.getSpans(0, message.length, ClickableSpan::class.java).single()
        // The text under the footer's single clickable span must equal the string resource for the
        // address.
        assertEquals(home.getString(StringResourceIds.TEXT_RESTRICTED_RATING_EMAIL), message.subSequence(message.getSpanStart(link), message.getSpanEnd(link)).toString())
    }

    @Test
    fun theDrawerItemsOpenTheirScreensAndAChangedProfileReloads() {
        val me = account("items-me", "Eva")
        signIn("items-me", me)
        val home = home()
        val menu = home.findViewById<NavigationView>(R.id.nav_view).menu
        until { home.text(R.id.user_name_nav) == "Eva" }

        menu.performIdentifierAction(R.id.fragment_messages, 0)
        assertEquals("com.elvelin.home.menu.messages.MessagesActivity", home.started().component?.className)
        menu.performIdentifierAction(R.id.nav_more, 0)
        // The more item starts a mailto intent with a fixed address.
        assertEquals("mailto:support@company.example", home.started().dataString)
        menu.performIdentifierAction(R.id.nav_share, 0)
        // Share starts a chooser, with the ACTION_SEND intent carried inside it as EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, (home.started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT))?.action)
        menu.performIdentifierAction(R.id.nav_about, 0)
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // After the about item, the nav host's current destination is the home one.
        assertEquals(R.id.navigation_home, nav.currentDestination?.id)

        menu.performIdentifierAction(R.id.nav_profile, 0)
        val profile = home.started()
        assertEquals("com.elvelin.home.menu.profile.ProfileActivity", profile.component?.className)
        // The profile screen verified the profile and says so: Home reloads it, and the rating opens its screen.
        server.verify("items-me")
        signIn("items-me", runBlocking { get<ProfileRepository>().getProfile("Bearer items-me").await() })
        // Delivers the profile screen's result as RESULT_OK with hasDataChanged set, after which
        // Home must show the shield of the now verified profile.
        shadowOf(home).receiveResult(profile, Activity.RESULT_OK, Intent().putExtra("hasDataChanged", true))
        until { home.findViewById<View>(R.id.image_shield).visibility == View.VISIBLE }
        home.findViewById<View>(R.id.user_rate).performClick()
        val rating = home.started()
        assertEquals("com.elvelin.home.rate.ui.rating.RatingActivity", rating.component?.className)
        val model = rating.getSerializableExtra("ratingModel") as RatingItemModel
        // The rating screen receives the own profile's id, the type 4 set in account(), and itsMe
        // set to true.
        assertEquals(Triple(me.id, 4, true), Triple(model.id, model.type, model.itsMe))
    }

    @Test
    fun theFilterButtonShowsThePanelAndBackHidesItThenAsksToLeave() {
        signIn("filter-me", account("filter-me"))
        val home = home()
        val panel = home.findViewById<View>(R.id.frameFilters)
        home.findViewById<View>(R.id.filter_button).performClick()
        assertEquals(View.VISIBLE, panel.visibility)
        // The first back press only closes the open filter panel.
        home.onBackPressed()
        assertEquals(View.GONE, panel.visibility)
        // With the panel closed, the second back press shows the exit confirmation.
        home.onBackPressed()
        val exit = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(home.getString(R.string.exit_app), shadowOf(exit).message)
        exit.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // Work that the click posts to the main looper runs only once the looper is idled, so this
        // comes before the finishing check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.isFinishing)
    }

    @Test
    fun theSortChoiceReachesTheList() {
        val near = account("sort-near", lng = -5.99, lat = 37.39)
        val rated = account("sort-rated", lng = -6.30, lat = 37.50)
        server.verify("sort-rated")
        // The nearby account rates the farther, verified one with 5 and 5, so sorting by rating
        // reverses the distance order.
        runBlocking { get<ReviewRepository>().rateReview(Review(profileId = rated.id, param1 = 5f, param2 = 5f), "Bearer sort-near").await() }
        signIn("sort-me", account("sort-me", lng = -5.98, lat = 37.39))
        val home = home()
        // The list's view model, shared through the activity as the list fragment gets it.
        val list = KoinInjector.lazyViewModel(home, ListViewModel::class, null, null, null, Providers.provider()).value
        list.sortedMarkers.observeForever { }
        // This location equals the signed-in account's. The near account is about 0.01 degrees
        // away and the rated one about 0.3, so the distance order puts the near account first.
        list.updateLocation(Location("test").apply { latitude = 37.39; longitude = -5.98 })
        until { list.sortedMarkers.value?.map { it.profile?.id } == listOf(near.id, rated.id) }

        val sort = home.findViewById<ImageView>(R.id.icon)
        // The second tab is selected through the tab view model, not a tab click, and the sort
        // icon must then be visible.
        KoinInjector.lazyViewModel(home, tabs.HomeTabViewModel::class, null, null, null, Providers.provider()).value.setSecondTabSelected(true)
        assertEquals(View.VISIBLE, sort.visibility)
        sort.performClick()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Picks the second entry of the sort dialog, after which the list must put the rated
        // account first.
        dialog.listView.performItemClick(null, 1, 1)
        until { list.sortedMarkers.value?.map { it.profile?.id } == listOf(rated.id, near.id) }
    }
}
