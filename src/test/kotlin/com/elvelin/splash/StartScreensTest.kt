/*
 * Drives the launcher's onboarding flow through the splash, the pitch pager, skip, sign-in with or
 * without a server profile, and a start with a stored session. Each test ends at a navigation
 * destination or with Home being started. The launcher is built lazily, so a test can seed the
 * server or the local database first. Every wait goes through until, which advances the main
 * looper.
 */
package com.elvelin.splash

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import com.elvelin.elvelin.BackendTest
import com.elvelin.elvelin.R
import com.elvelin.home.menu.homeactivity.HomeActivity
import com.elvelin.elvelin.get
import com.elvelin.model.networking.onboarding.access.SessionUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import db.dao.ProfileDaoBase
import db.dao.SessionDaoBase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import app.profile4.ProfileRepository as ProfileApiRepository

/** The start screens from the launcher, against the replacement server on loopback. */
@RunWith(RobolectricTestRunner::class)
class StartScreensTest : BackendTest() {
    /**
     * Lazy, so setup in a test body, such as storing a session, runs before the activity is
     * created.
     */
    private val launcher by lazy { Robolectric.buildActivity(LauncherActivity::class.java).setup().get() }

    /**
     * A getter, so every read goes through the launcher and builds it on first use.
     */
    private val nav: NavController
        get() = (launcher.supportFragmentManager.findFragmentById(R.id.onboarding_nav_host) as NavHostFragment).navController

    /** Runs the main looper (its clock too, for the fades) until [done] or 10 s. */
    private fun until(done: () -> Boolean) = com.elvelin.elvelin.until(step = Duration.ofMillis(100), done = done)

    /**
     * False while the controller has no current destination yet.
     */
    private fun at(destination: Int) = nav.currentDestination?.id == destination

    private fun click(id: Int) = launcher.findViewById<Button>(id).performClick()

    /**
     * Peek leaves the started intent in place, so a test can still take it later with
     * nextStartedActivity.
     */
    private fun startedActivity() = shadowOf(launcher).peekNextStartedActivity()?.component?.className

    private fun createProfileOnServer(user: String) = runBlocking {
        get<ProfileApiRepository>().createProfile(SendProfileUser(type = 3, city = "Bilbao",
            profileData = """{"personalData":{"name":"Ana","dateOfBirth":"1990-01-01T00:00:00"}}"""), "Bearer $user").await()
    }

    /**
     * Each step waits for the screen that the previous action leads to, since a click on a view
     * not yet shown would find null.
     */
    private fun signInAs(account: String) {
        until { at(R.id.splashFragment).not() }
        click(R.id.btn_skip)
        until { launcher.findViewById<View>(R.id.account_name) != null }
        launcher.findViewById<EditText>(R.id.account_name).setText(account)
        click(R.id.sign_in)
    }

    @Test
    fun firstRunShowsTheSplashThenTheIntroWhoseLastNextReachesSignIn() {
        assertTrue(at(R.id.splashFragment))
        // The splash fades in; the pitch screen is awaited only after the splash is fully shown.
        until { launcher.findViewById<View>(R.id.splashContainer)?.alpha == 1f }
        until { at(R.id.pitchFragment) }
        val pager = launcher.findViewById<ViewPager>(R.id.view_pager)
        click(R.id.btn_next)
        click(R.id.btn_next)
        // Idling lets both page changes settle before the page is read; two Nexts from page 0 give
        // index 2, the last of three pages, as the dot count confirms.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)
        // Skip is hidden on the last page, and the next Next leads on to sign-in.
        assertEquals(View.GONE, launcher.findViewById<View>(R.id.btn_skip).visibility)
        assertEquals(3, launcher.findViewById<android.view.ViewGroup>(R.id.dots_layout).childCount)
        click(R.id.btn_next)
        until { at(R.id.accessFragment) }
    }

    @Test
    fun skipReachesSignIn() {
        until { at(R.id.pitchFragment) }
        click(R.id.btn_skip)
        until { at(R.id.accessFragment) }
    }

    @Test
    fun signingInWithAProfileOnTheServerStoresTheSessionAndTheProfileAndOpensHome() {
        val profile = createProfileOnServer("ana")
        signInAs("ana")
        until { startedActivity() == HomeActivity::class.java.name }
        assertEquals("ana", runBlocking { get<SessionDaoBase>().getSession().accessToken })
        assertEquals(profile.id, runBlocking { get<ProfileDaoBase>().getProfile().id })
        // Home is built from the very intent the launcher started, and must then show the stored
        // profile's first name.
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        until { home.findViewById<TextView>(R.id.user_name_nav).text.toString() == "Ana" }
    }

    @Test
    fun signingInWithoutAProfileGoesToProfileCreation() {
        signInAs("newcomer")
        until { at(R.id.profileFragment) }
        // Checks the shown fragment's class as well as the destination id.
        assertTrue(launcher.supportFragmentManager.findFragmentById(R.id.onboarding_nav_host)!!
            .childFragmentManager.primaryNavigationFragment is com.elvelin.profile.ProfileFragment)
    }

    @Test
    fun aStoredSessionSkipsTheIntroAndGoesHome() {
        val profile = createProfileOnServer("cai")
        runBlocking {
            // The session and profile are stored before the lazy launcher is first touched, so the
            // start finds them.
            get<ProfileDaoBase>().upsertProfile(profile)
            get<SessionDaoBase>().upsertSession(SessionUser(idToken = "cai", accessToken = "cai", refreshToken = "cai"))
        }
        until { startedActivity() == HomeActivity::class.java.name }
        until { launcher.isFinishing }
        // The launcher finishes while still on the splash and never passes through the intro.
        assertTrue(at(R.id.splashFragment))
    }
}
