/*
 * Exercises the profile hub activity, the gallery and camera photo flows, the sport data forms of
 * each role, and sign-out against the BackendTest server, with Koin-injected DAOs and repository.
 * signedIn replaces the local profile with one created on the server for a given role and profile
 * JSON, and stores a session for it. playerSportData builds on signedIn to open a player's sport
 * data screen once its team name has loaded. Private helpers read an activity's private binding
 * field by reflection, and drive spinners through a layout pass so a selection reaches its
 * listener. Saves are confirmed by polling the server profile with idleUntil until the new values
 * appear.
 */
package com.elvelin.home.menu.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.Spinner
import android.widget.Switch
import app.club.labels.CodeLists
import app.codes.MemberRole
import app.codes.Side
import app.databinding.DetailBinding
import app.databinding.ClubSportDataBinding
import app.databinding.KeypadBinding
import app.resources.ViewIds
import com.elvelin.elvelin.BackendTest
import com.elvelin.elvelin.idleUntil
import com.elvelin.home.menu.profile.sportdata.ClubSportDataActivity
import com.elvelin.home.menu.profile.sportdata.SportDataActivity
import com.elvelin.model.networking.onboarding.access.SessionUser
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import com.elvelin.model.networking.onboarding.profile.models.ClubData
import com.elvelin.splash.LauncherActivity
import com.google.gson.Gson
import db.dao.ProfileDaoBase
import db.dao.SessionDaoBase
import kotlinx.coroutines.runBlocking
import model.local.LocalPersonalSportData
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.inject
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The own profile's hub, photo, sport data and sign-out against the replacement server on loopback. */
@RunWith(RobolectricTestRunner::class)
class ProfileHubTest : BackendTest() {
    /**
     * The property is set once before any test of this class and cleared after all of them, so
     * other test classes keep Robolectric's default spinner behaviour.
     */
    companion object {
        // A spinner tells its listener of a selection on its next layout, as on a device.
        @BeforeClass @JvmStatic
        fun useRealSpinnerSelection() { System.setProperty("robolectric.useRealSpinnerSelection", "true") }

        @AfterClass @JvmStatic
        fun clearSpinnerSelection() { System.clearProperty("robolectric.useRealSpinnerSelection") }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val sessions: SessionDaoBase by app.inject()
    private val profiles: ProfileDaoBase by app.inject()
    private val api: app.profile4.ProfileRepository by app.inject()
    private val preferences: SharedPreferences by app.inject()

    /** Signs [user] in with a [role] profile on the server and alone in the local database. */
    private fun signedIn(user: String, role: MemberRole, profileData: String = "{}") = runBlocking {
        // runCatching absorbs the failure when no profile is stored yet; deleting first leaves
        // exactly one local profile, the one upserted below.
        runCatching { profiles.delete(profiles.getProfile()) }
        // MemberRole.toCode turns the role's value into the numeric type sent to the server.
        val own = api.createProfile(SendProfileUser(type = MemberRole.toCode(role.value), city = "Sevilla", country = "ES", profileData = profileData), "Bearer $user").await()
        // All tokens equal the user name, so the stored session's access token matches the Bearer
        // value used above.
        sessions.upsertSession(SessionUser(idToken = user, accessToken = user, type = "Bearer", scope = "openid", refreshToken = user))
        profiles.upsertProfile(own)
    }

    /** [user]'s sport data screen as a player of team "T", once the team has loaded; [stored] changes the stored profile first. */
    private fun playerSportData(user: String, stored: (ProfileUser) -> ProfileUser = { it }): SportDataActivity {
        signedIn(user, MemberRole.PLAYER, """{"teamData":{"teamName":"T","category":0,"division":0}}""")
        // The stored profile goes through stored and is written back before the activity opens, so
        // the screen loads the altered row, such as extra videos or the verified flag.
        runBlocking { profiles.upsertProfile(stored(profiles.getProfile())) }
        return Robolectric.buildActivity(SportDataActivity::class.java).setup().get()
            .also { screen -> idleUntil { screen.binding<DetailBinding>().editTeamName.text.isNotEmpty() } }
    }

    /**
     * Reads the server's current profile for the user, blocking until it arrives.
     */
    private fun saved(user: String) = runBlocking { api.getProfile("Bearer $user").await() }

    @Suppress("UNCHECKED_CAST")
    private fun <T> Activity.binding(): T = javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(this) as T

    private fun View.spinner() = findViewById<Spinner>(ViewIds.spinner)

    private fun View.switch() = findViewById<Switch>(ViewIds.switch1)

    /** Picks [index] as a user does: the spinner reports the selection on its next layout. */
    private fun Spinner.pick(index: Int) {
        // With real spinner selection on, setSelection alone does not notify the listener;
        // measuring, laying out and then running the main looper delivers it as a device layout
        // pass would.
        setSelection(index)
        measure(0, 0)
        layout(0, 0, 200, 50)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * An EXACTLY measure spec of size pixels, used to lay the decor view out at a fixed size.
     */
    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    @Test
    fun theHubShowsTheOptionsOfTheOwnRoleAndPassesOnAChange() {
        // Expected visibility of option 1 and option 2 per role: a player sees both, a coach only
        // the first, a club only the second.
        for ((role, options) in listOf(MemberRole.PLAYER to (View.VISIBLE to View.VISIBLE),
            MemberRole.COACH to (View.VISIBLE to View.GONE), MemberRole.CLUB to (View.GONE to View.VISIBLE))) {
            // Each role signs in under its own user, and signedIn replaces the local profile, so
            // after the loop the club is the one signed in.
            signedIn("hub$role", role)
            val hub = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
            idleUntil { hub.userType != null }
            val binding = hub.binding<KeypadBinding>()
            assertEquals(role.name, options, binding.buttonOption1.visibility to binding.buttonOption2.visibility)
        }
        // This hub belongs to the club from the last pass, the only role in the list besides the
        // player whose option 2 is visible.
        val hub = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        idleUntil { hub.userType != null }
        hub.binding<KeypadBinding>().buttonOption2.performClick()
        val sportData = shadowOf(hub).nextStartedActivityForResult
        assertEquals(ClubSportDataActivity::class.java.name, sportData.intent.component?.className)
        // When the club sport data screen returns hasDataChanged, the hub must carry that flag
        // into its own result.
        shadowOf(hub).receiveResult(sportData.intent, Activity.RESULT_OK, Intent().putExtra("hasDataChanged", true))
        assertTrue(shadowOf(hub).resultIntent.getBooleanExtra("hasDataChanged", false))
    }

    @Test
    fun aPictureFromTheGalleryIsCroppedAndSaved() {
        signedIn("foto", MemberRole.PLAYER)
        val hub = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        idleUntil { hub.userType != null }
        val binding = hub.binding<KeypadBinding>()
        // keyTwo opens the photo source dialog; its smsOption button leads to the gallery, which
        // starts a chooser.
        binding.keyTwo.performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(ViewIds.smsOption).performClick()
        val gallery = shadowOf(hub).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.action)

        val picture = File(app.cacheDir, "picked.png")
        // A 600x400 PNG in the cache dir is handed back as the picked image's URI.
        picture.outputStream().use { Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(hub).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        assertEquals(View.VISIBLE, binding.imageUser.visibility)
        // The decor view is measured and laid out at 480x800 before the click, so the photo view
        // has a size when its save button is pressed.
        hub.window.decorView.apply { measure(exactly(480), exactly(800)); layout(0, 0, 480, 800) }
        binding.imageUser.findViewById<Button>(ViewIds.savePhotoButton).performClick()

        // The preference flag is what the test waits on; once it is set the server profile must
        // hold a picture.
        idleUntil { preferences.getBoolean("UDAPTE_PROFILE_KEY", false) }
        assertNotNull(saved("foto").profilePicture)
        assertTrue(preferences.getBoolean("UDAPTE_PROFILE_KEY", false))
        assertTrue(shadowOf(hub).resultIntent.getBooleanExtra("hasDataChanged", false))
    }

    @Test
    fun aCameraPictureTakenOnceThePermissionIsGrantedOpensTheEditor() {
        signedIn("camara", MemberRole.PLAYER)
        val hub = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val binding = hub.binding<KeypadBinding>()
        binding.keyTwo.performClick()
        // defaultOption in the dialog leads to the camera, which first requests the CAMERA
        // permission.
        ShadowDialog.getLatestDialog().findViewById<Button>(ViewIds.defaultOption).performClick()
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(hub).lastRequestedPermission.requestedPermissions.toList())
        // The permission is granted on the application before the result callback, so a permission
        // check inside the callback sees it as granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        hub.onRequestPermissionsResult(101, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))

        // Started activities are drained until the image-capture intent appears; when none is left
        // the sequence ends and first throws.
        val camera = generateSequence { shadowOf(hub).nextStartedActivityForResult }.first { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE }
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.elvelin.home.menu.profile.ProfileActivity.provider", output.authority)
        // The camera app writes its picture where the provider's URI points: the app's own file.
        File(app.filesDir, "profile_pic/profile_picture.png").outputStream().use { Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // A null data intent is what the camera returns after writing to EXTRA_OUTPUT, so the
        // activity must read the picture from that file itself.
        shadowOf(hub).receiveResult(camera.intent, Activity.RESULT_OK, null)

        assertEquals(View.VISIBLE, binding.imageUser.visibility)
        assertTrue(shadowOf(hub).resultIntent.getBooleanExtra("hasDataChanged", false))
    }

    @Test
    fun theSportDataOfAPlayerCoachAndStaffIsSavedFromTheForm() {
        // Each role picks its second entry in the spinner its role saves: position, training or job.
        for ((role, saved) in listOf(
            MemberRole.PLAYER to ({ d: LocalPersonalSportData -> d.mainPosition to CodeLists.getMainPositionIds()[1] } to { b: DetailBinding -> b.spinnerDropDown3 }),
            MemberRole.COACH to ({ d: LocalPersonalSportData -> d.training to CodeLists.getEducationLevelIds()[1] } to { b: DetailBinding -> b.spinnerDropDown6 }),
            MemberRole.STAFF to ({ d: LocalPersonalSportData -> d.positionStaff to CodeLists.getTechnicalTeamIds()[1] } to { b: DetailBinding -> b.spinnerDropDown3 }))) {
            // Each list entry holds a getter that yields the saved value with its expected id, and
            // a getter for the role's spinner row; STAFF uses spinnerDropDown3, as the player
            // does.
            val user = "sport$role"
            signedIn(user, role, """{"teamData":{"teamName":"Old","category":0,"division":0}}""")
            val screen = Robolectric.buildActivity(SportDataActivity::class.java).setup().get()
            val binding = screen.binding<DetailBinding>()
            idleUntil { binding.editTeamName.text.toString() == "Old" }
            binding.editTeamName.setText("Betis")
            // Category index 2 is picked for every role and must be saved as
            // getTeamCategoryIds()[2].
            binding.spinnerDropDownOne.spinner().pick(2)
            saved.second(binding).spinner().pick(1)
            // Checking switchTwo must save laterality as Side.R.
            binding.switchTwo.switch().isChecked = true
            binding.buttonAction.performClick()

            // "Betis" appearing in the server's profileData means the save arrived.
            idleUntil { saved(user).profileData!!.contains("Betis") }
            val data = Gson().fromJson(saved(user).profileData, LocalPersonalSportData::class.java)
            assertEquals(role.name, "Betis" to CodeLists.getTeamCategoryIds()[2], data.teamData.teamName to data.teamData.category)
            // saved.first(data) yields the stored value and its expected id; the expected id is
            // compared with the stored value.
            assertEquals(role.name, saved.first(data).second, saved.first(data).first)
            assertEquals(role.name, Side.R.value, data.personalData.laterality)
        }
    }

    @Test
    fun theSportDataOfAClubIsSavedFromTheForm() {
        signedIn("club", MemberRole.CLUB, """{"teamData":{"teamName":"CD Old","category":0,"division":0},"economicConditions":{},"federationClubNumber":"1"}""")
        val screen = Robolectric.buildActivity(ClubSportDataActivity::class.java).setup().get()
        val binding = screen.binding<ClubSportDataBinding>()
        idleUntil { binding.editTextName.text.toString() == "CD Old" }
        binding.editTextName.setText("CD Nuevo")
        // The second field is saved as federationClubNumber inside profileData, the third as the
        // profile's own city field.
        binding.editTextName2.setText("4711")
        binding.editTextName3.setText("Cádiz")
        // Category index 1 must be saved as getTeamCategoryIds()[1].
        binding.spinnerDropDownOne.spinner().pick(1)
        // switchThree must set economicConditions.accomodation.
        binding.switchThree.switch().isChecked = true
        binding.buttonAction.performClick()

        idleUntil { saved("club").profileData!!.contains("CD Nuevo") }
        val profile = saved("club")
        val data = Gson().fromJson(profile.profileData, ClubData::class.java)
        assertEquals(listOf("CD Nuevo", "4711", "Cádiz"), listOf(data.teamData.teamName, data.federationClubNumber, profile.city))
        assertEquals(CodeLists.getTeamCategoryIds()[1], data.teamData.category)
        assertTrue(data.economicConditions.accomodation)
    }

    @Test
    fun signingOutClearsTheSessionAndRestartsAtTheLauncher() {
        signedIn("adios", MemberRole.PLAYER)
        val hub = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // keyOne signs out.
        hub.binding<KeypadBinding>().keyOne.performClick()

        // Once the row is gone, getSession either returns null or throws; runCatching turns both
        // into null.
        idleUntil { runCatching { runBlocking { sessions.getSession() } }.getOrNull() == null }
        assertNull(runCatching { runBlocking { sessions.getSession() } }.getOrNull())
        assertNull(runCatching { runBlocking { profiles.getProfile() } }.getOrNull())
        val restart = shadowOf(hub).nextStartedActivity
        assertEquals(LauncherActivity::class.java.name, restart.component?.className)
        // NEW_TASK together with CLEAR_TASK starts the launcher on a fresh task and drops the old
        // back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
        assertTrue(hub.isFinishing)
    }

    @Test
    fun eachCategoryPairsWithItsIdAndDivisionsAndThePlaceholderKeepsTheChoice() {
        val binding = playerSportData("reglas").binding<DetailBinding>()
        val category = binding.spinnerDropDownOne.spinner()
        val divisions = binding.spinnerDropDown2.spinner()
        // Base, juvenile and senior categories offer their division lists (the placeholder hidden);
        // the one without divisions leaves the spinner empty and disabled.
        for ((index, count) in listOf(0 to 5, 1 to 5, 2 to 9, 3 to 0)) {
            category.pick(index)
            assertEquals("category $index", count, divisions.adapter.count)
            assertEquals("category $index", index != 3, divisions.isEnabled)
        }
        // Trace: category 1, division 1, then the last category (at size - 1), which keeps
        // category 1 and its division, so the save holds getTeamCategoryIds()[1] and division 23.
        category.pick(1)
        divisions.pick(1)
        category.pick(CodeLists.getCategoryNames(app).size - 1)
        binding.buttonAction.performClick()
        // Waiting for that exact division text keeps the check from reading a profile saved before
        // this change.
        idleUntil { saved("reglas").profileData!!.contains("\"division\":23") }
        val team = Gson().fromJson(saved("reglas").profileData, LocalPersonalSportData::class.java).teamData
        assertEquals(CodeLists.getTeamCategoryIds()[1] to 23, team.category to team.division)
    }

    @Test
    fun threeLoadedVideoLinksAreThreeLinesAndAnEditOfThemIsSaved() {
        // The three stored links load into one EditText, one link per line.
        val binding = playerSportData("enlaces") { it.copy(videos = listOf("a1", "b2", "c3")) }.binding<DetailBinding>()
        val links = binding.relativeDescription2.findViewById<android.widget.EditText>(ViewIds.editText)
        assertEquals(3, links.lineCount)
        // Replaces only the two characters of "c3", leaving the first two lines as they were.
        links.text.replace(links.text.indexOf("c3"), links.text.indexOf("c3") + 2, "c4")
        // A new team name gives the wait below a value to detect on the server.
        binding.editTeamName.setText("Enlaces")
        binding.buttonAction.performClick()

        idleUntil { saved("enlaces").profileData!!.contains("Enlaces") }
        assertEquals(listOf("a1", "b2", "c4"), saved("enlaces").videos)
    }

    @Test
    fun aCategoryWithoutTheSavedDivisionSavesNone() {
        val binding = playerSportData("sindivision").binding<DetailBinding>()
        binding.spinnerDropDownOne.spinner().pick(1)
        binding.spinnerDropDown2.spinner().pick(1)
        // The category without divisions: the juvenile division picked before goes.
        binding.spinnerDropDownOne.spinner().pick(3)
        binding.editTeamName.setText("Sin")
        binding.buttonAction.performClick()
        idleUntil { saved("sindivision").profileData!!.contains("Sin") }
        val team = Gson().fromJson(saved("sindivision").profileData, LocalPersonalSportData::class.java).teamData
        // Category 3 has no divisions, so the division is saved as 0 even though one was picked
        // under category 1.
        assertEquals(CodeLists.getTeamCategoryIds()[3] to 0, team.category to team.division)
    }

    @Test
    fun aVideoThePlayerCannotOpenShowsTheUploadError() {
        // The stored profile is marked verified before the screen opens; the thumbnail click then
        // starts a picker for a result.
        val screen = playerSportData("video") { it.copy(verified = true) }
        screen.getThumbnailView().performClick()
        idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(screen).nextStartedActivityForResult
        // 256 counting bytes do not form a playable video, so handling this file must end in the
        // errorUploadingVideo dialog.
        val video = File(app.cacheDir, "broken.mp4").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
        idleUntil { screen.supportFragmentManager.findFragmentByTag("errorUploadingVideo") != null }
        assertNotNull(screen.supportFragmentManager.findFragmentByTag("errorUploadingVideo"))
    }
}
