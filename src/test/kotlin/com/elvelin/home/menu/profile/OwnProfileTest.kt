/*
 * Drives the own-profile view models and screens in Robolectric against the BackendTest server,
 * with Koin supplying the DAOs, the profile repository and the shared preferences. Most tests
 * first create a profile on the server and store the matching session and profile rows locally, so
 * code that reads the local database starts from the profile the server holds. Each test then acts
 * through a view model or a built activity, and waits with idleUntil for the asynchronous work to
 * settle. It then reads the result back from the server through the same repository. The map and
 * not-verified tests need no signed-in user and check only callbacks and intents.
 */
package com.elvelin.home.menu.profile

import android.content.SharedPreferences
import app.profile3.ProfileViewModel
import app.resources.ViewIds
import app.resources.StringResourceIds
import com.elvelin.home.notverified.NotVerifiedProfileActivity
import onboarding.profile.OnboardingProfileViewModel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import java.io.File
import com.elvelin.common.MapsActivity
import com.google.android.gms.maps.model.LatLng
import com.elvelin.home.menu.profile.personaldata.PersonalDataActivity
import com.google.gson.Gson
import model.local.LocalPersonalSportData
import com.elvelin.elvelin.BackendTest
import com.elvelin.elvelin.idleUntil
import com.elvelin.model.networking.onboarding.access.SessionUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import com.elvelin.model.networking.onboarding.profile.models.LocationResponse
import coroutines.DispatcherProvider
import db.dao.ProfileDaoBase
import db.dao.SessionDaoBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.inject
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.repo.ProfileRepositoryImpl
import resource.Resource.Status
import usecase.UpdateProfileUseCase

/** The own profile against the replacement server on loopback. */
@RunWith(RobolectricTestRunner::class)
class OwnProfileTest : BackendTest() {
    /**
     * The application Robolectric created; the fields below resolve lazily from its Koin graph on
     * first use.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val sessions: SessionDaoBase by app.inject()
    private val profiles: ProfileDaoBase by app.inject()
    /**
     * Used both to seed the server profile and to read back what a save wrote, outside the code
     * under test.
     */
    private val api: app.profile4.ProfileRepository by app.inject()
    private val preferences: SharedPreferences by app.inject()

    /** Signs [user] in with a profile on the server and in the local database. */
    private fun signedIn(user: String, type: Int) = runBlocking {
        // The profile the server returns from createProfile becomes the local row, so the local
        // copy is the server's own; the Bearer header carries the user name as its token.
        val own = api.createProfile(SendProfileUser(type = type, city = "Sevilla", profileData = "{\"teamType\":1,\"personalData\":{\"name\":\"P\"}}"), "Bearer $user").await()
        // The session's access token equals the name used in the header above, so requests built
        // from the stored session act as the same server user.
        sessions.upsertSession(SessionUser(idToken = "id", accessToken = user, type = "Bearer", scope = "openid", refreshToken = "r"))
        profiles.upsertProfile(own)
    }

    /**
     * Builds the hub view model by hand, handing the repository the API and both DAOs, with IO for
     * background work and Main for results.
     */
    private fun hubViewModel() = ProfileViewModel(sessions, profiles, UpdateProfileUseCase(ProfileRepositoryImpl(api, profiles, sessions)),
        preferences, DispatcherProvider(Dispatchers.IO, Dispatchers.Main))

    @Test
    fun aPickedLocationIsSavedWithLongitudeAsXAndLatitudeAsY() {
        signedIn("lola", 4)
        val viewModel = hubViewModel()
        // An observer makes the LiveData active; idleUntil then waits until it holds the loaded
        // profile.
        viewModel.getProfile().observeForever {}
        idleUntil { viewModel.getProfile().value != null }

        // Longitude comes first: -5.98 then 37.39 must be stored as LocationResponse(-5.98,
        // 37.39), i.e. x is longitude and y latitude.
        viewModel.setLocation(-5.98, 37.39)
        // Waits past both null and LOADING, so the assertion sees the final status, whether
        // success or error.
        idleUntil { viewModel.getSaveStatusLiveData().value.let { it != null && it != Status.LOADING } }

        assertEquals(Status.SUCCESS, viewModel.getSaveStatusLiveData().value)
        assertEquals(LocationResponse(-5.98, 37.39), runBlocking { api.getProfile("Bearer lola").await() }.location)
        // A successful save also leaves the UDAPTE_PROFILE_KEY flag set in the shared preferences.
        assertTrue(preferences.getBoolean("UDAPTE_PROFILE_KEY", false))
    }

    @Test
    fun savesStartedTogetherAllReportWithoutThrowing() {
        signedIn("nuria", 4)
        val hub = hubViewModel()
        val wizard: OnboardingProfileViewModel by app.inject()
        hub.getProfile().observeForever {}
        wizard.profileLiveData.observeForever {}
        idleUntil { hub.getProfile().value != null && wizard.profileLiveData.value != null }
        val thrown = ArrayList<Throwable>()
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        // Exceptions thrown on the main thread while the saves run are collected in thrown;
        // finally restores the previous handler whatever happens.
        main.setUncaughtExceptionHandler { _, e -> thrown.add(e) }
        try {
            // Two hub saves and two wizard saves are all started before the main looper runs, so
            // they overlap.
            hub.setImageBase64("aGk=")
            hub.setLocation(-5.98, 37.39)
            wizard.saveProfile()
            wizard.saveProfile()
            // Both pairs reach their io work, and finish it, before either save is back on main.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // The sleep lets the IO work finish while main stays blocked, so every result queues
            // up to return to main at once.
            Thread.sleep(1000)
            idleUntil { listOf(hub.getSaveStatusLiveData().value, wizard.getSaveStatus().value).all { it != null && it != Status.LOADING } }
        } finally {
            main.uncaughtExceptionHandler = handler
        }
        // An empty list means none of the overlapping saves threw.
        assertEquals(listOf<Throwable>(), thrown)
        // Comparing pairs checks both final statuses in one assertion; each must be SUCCESS.
        assertEquals(Status.SUCCESS to Status.SUCCESS, hub.getSaveStatusLiveData().value to wizard.getSaveStatus().value)
    }

    @Test
    fun personalDataRoundTripsThroughTheServerAndReloadsIntoTheForm() {
        signedIn("pepe", 4)
        // setup() takes the activity through create, start and resume; the form fills
        // asynchronously from the stored profile, hence the wait for text.
        val first = Robolectric.buildActivity(PersonalDataActivity::class.java).setup().get()
        val form = first.findViewById<android.widget.EditText>(ViewIds.firstInput)
        idleUntil { form.text.isNotEmpty() }
        // "P" is the name in the profileData that signedIn sent to the server.
        assertEquals("P", form.text.toString())
        form.setText("Pepe")
        // Per the assertions below, the fifth input is saved as personalData.height and the eighth
        // as the profile's additionalInformation.
        first.findViewById<android.widget.EditText>(ViewIds.fifthInput).setText("1.8")
        first.findViewById<android.widget.EditText>(ViewIds.eighthInput).setText("600 100 200")
        first.findViewById<android.view.View>(ViewIds.primaryButton).performClick()
        // The activity sets a result with hasDataChanged true once it is done; the server is read
        // only after that.
        idleUntil { shadowOf(first).resultIntent?.getBooleanExtra("hasDataChanged", false) == true }

        val saved = runBlocking { api.getProfile("Bearer pepe").await() }
        // profileData is a JSON string on the server; Gson parses it into the local model to reach
        // the personal data.
        val personal = Gson().fromJson(saved.profileData, LocalPersonalSportData::class.java).personalData!!
        assertEquals("Pepe" to 1.8, personal.name to personal.height)
        assertEquals("600 100 200", saved.additionalInformation)

        // A second, fresh activity shows that the form reloads what the first one saved, not
        // values it kept in memory.
        val again = Robolectric.buildActivity(PersonalDataActivity::class.java).setup().get()
        val name = again.findViewById<android.widget.EditText>(ViewIds.firstInput)
        idleUntil { name.text.isNotEmpty() }
        assertEquals("Pepe", name.text.toString())
        assertEquals("600 100 200", again.findViewById<android.widget.EditText>(ViewIds.eighthInput).text.toString())
    }

    @Test
    fun theMapHandsBackItsPointAndCloses() {
        var picked: LatLng? = null
        // createIntent takes latitude, then longitude, then a callback that receives the point
        // handed back.
        val maps = Robolectric.buildActivity(MapsActivity::class.java, MapsActivity.createIntent(app, 37.39, -5.98) { picked = it }).setup().get()
        val screen = maps.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        // Clicking the second child of the content root must hand back the initial point unchanged
        // and finish the screen.
        screen.getChildAt(1).performClick()
        assertEquals(LatLng(37.39, -5.98), picked)
        assertTrue(maps.isFinishing)
    }

    @Test
    fun anIntroVideoUploadsAndIsDeleted() {
        signedIn("rosa", 4)
        val viewModel: OnboardingProfileViewModel by app.inject()
        viewModel.profileLiveData.observeForever {}
        idleUntil { viewModel.profileLiveData.value != null }
        val states = ArrayList<Status>()
        // Every status is recorded, so a SUCCESS that a later value overwrites is still seen.
        viewModel.getSaveStatus().observeForever { states.add(it) }

        // Writes 256 bytes, each equal to its own index, into the cache dir as the file to upload.
        val video = File(app.cacheDir, "intro.mp4").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        // 12.5 is the duration passed along with the thumbnail string.
        viewModel.uploadIntroVideo(video, "dGh1bWI=", 12.5)
        idleUntil { Status.SUCCESS in states }
        assertNotNull(runBlocking { api.getProfile("Bearer rosa").await() }.introVideo)

        // Clearing the list makes the next wait see only the delete's SUCCESS, not the upload's.
        states.clear()
        viewModel.deleteIntroVideo()
        idleUntil { Status.SUCCESS in states }
        val after = runBlocking { api.getProfile("Bearer rosa").await() }
        assertNull(after.introVideo)
        assertNull(after.introVideoDuration)
    }

    @Test
    fun theNotVerifiedScreenOffersTheMailLink() {
        val email = app.getString(StringResourceIds.TEXT_RESTRICTED_RATING_EMAIL)
        val intent = android.content.Intent(app, NotVerifiedProfileActivity::class.java)
            .putExtra("titleKey", "title").putExtra("bodyKey", "Write to $email please")
        val screen = Robolectric.buildActivity(NotVerifiedProfileActivity::class.java, intent).setup().get()
        val message = screen.findViewById<android.widget.TextView>(ViewIds.dialog_footer)
        val link = (message.text as android.text.Spanned).getSpans(0, message.text.length, android.text.style.ClickableSpan::class.java).single()
        link.onClick(message)
        val mail = shadowOf(screen).nextStartedActivity
        // Clicking the span must start a SENDTO intent whose data is a mailto URI for that same
        // address.
        assertEquals(android.content.Intent.ACTION_SENDTO to "mailto:$email", mail.action to mail.dataString)
    }
}
