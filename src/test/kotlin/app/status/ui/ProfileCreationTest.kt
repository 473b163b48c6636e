/*
 * Tests profile creation under Robolectric, both end to end and page by page, against
 * BackendTest's server on loopback. walk signs an account in from LauncherActivity, turns the
 * wizard's six RecyclerView pages with each page's own Next button, lets the caller fill pages 2
 * to 5, picks a location through MapsActivity and waits for Home. The end-to-end tests then read
 * the stored profile back from the server and from the local DAO. Other tests bind single page
 * holders to a UserOnboardingProfile in a bare activity to see which fields show and when Next
 * enables, and the rest cover recreation, a refused submit and a Gson round trip.
 */
package app.status.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.codes.MemberRole
import app.profile.ui.PhotoViewHolder
import app.profile.ui.RoleViewHolder
import app.profile.ui.SurveyFormHolder
import app.profile.ui.NameFormHolder
import app.profile.ui.SurveyViewHolder
import com.elvelin.common.MapsActivity
import com.elvelin.elvelin.BackendTest
import com.elvelin.elvelin.R
import com.elvelin.elvelin.get
import com.elvelin.model.networking.onboarding.access.SessionUser
import com.elvelin.splash.LauncherActivity
import com.google.gson.JsonParser
import db.dao.ProfileDaoBase
import db.dao.SessionDaoBase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import resource.Resource
import user.onboarding.model.UserOnboardingProfile
import java.io.File
import java.net.URL
import java.time.Duration
import app.profile4.ProfileRepository as ProfileApiRepository

/** Profile creation: the six pages from sign-in, their rules, and the view model's submit, against the replacement server on loopback. */
@RunWith(RobolectricTestRunner::class)
class ProfileCreationTest : BackendTest() {
    /**
     * Polls done every 100 ms through the package-level until. The qualified name is needed
     * because an unqualified call would resolve to this member itself.
     */
    private fun until(done: () -> Boolean) = com.elvelin.elvelin.until(step = Duration.ofMillis(100), done = done)

    /**
     * Asks the server for the profile it holds for account, using the account name as the bearer
     * token, and blocks the test thread until the call's await returns.
     */
    private fun heldProfile(account: String) = runBlocking { get<ProfileApiRepository>().getProfile("Bearer $account").await() }

    /** Every view under this one with [id], in layout order (a page repeats its button and switch rows). */
    private fun View.all(id: Int): List<View> =
        (if (this.id == id) listOf(this) else listOf()) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(id) } } ?: listOf())

    /** As a tap in the drop-down does (Robolectric's setSelection(int) reports no selected view). */
    private fun Spinner.pick(position: Int) {
        // Passing false skips the animation. The 100 ms idle lets the posted selection callback
        // run on the main looper before the test reads what the page made of the selection.
        setSelection(position, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** The six pages shown in [launcher], turned by their own buttons. */
    private inner class Walk(val launcher: Activity) {
        /**
         * Pages are items of this RecyclerView, so a page exists only while its holder is bound.
         */
        val pages: RecyclerView = launcher.findViewById(R.id.recycler_view)

        fun page(n: Int): View {
            // A page counts as shown once its holder exists and its item view's left edge is at 0,
            // that is, once the scroll to it has settled.
            until { pages.findViewHolderForAdapterPosition(n)?.itemView?.let { it.left == 0 } == true }
            return pages.findViewHolderForAdapterPosition(n)!!.itemView
        }

        fun next(n: Int) {
            page(n).findViewById<View>(R.id.fab).performClick()
            // Waits for the one-based position label to reach the next page, so n = 0 expects
            // "2/6". A click that the page refused therefore leaves this wait unmet.
            until { launcher.findViewById<android.widget.TextView>(R.id.text_view_page_position).text == "${n + 2}/6" }
        }
    }

    /** Signs [account] in, picks [role] on page 1, fills pages 2 to 5 with [fill], picks the location on page 6, sends, and goes Home from the finish. */
    private fun walk(account: String, role: MemberRole, fill: Walk.() -> Unit) {
        // Both location permissions are granted before any screen starts, so the location step
        // runs with them already held.
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Screens appear asynchronously, so each step first polls for a view that only the
        // expected screen contains.
        until { launcher.findViewById<View>(R.id.btn_skip) != null }
        launcher.findViewById<View>(R.id.btn_skip).performClick()
        until { launcher.findViewById<View>(R.id.account_name) != null }
        launcher.findViewById<EditText>(R.id.account_name).setText(account)
        launcher.findViewById<View>(R.id.sign_in).performClick()
        until { launcher.findViewById<View>(R.id.recycler_view) != null }
        Walk(launcher).apply {
            // 1: the role.
            assertFalse(page(0).findViewById<View>(R.id.fab).isEnabled)
            // Next on page 1 starts disabled. The role buttons appear in MemberRole order, so the
            // ordinal picks the index, and focusing that button is what selects the role.
            page(0).all(R.id.button)[role.ordinal].requestFocus()
            next(0)
            fill()
            // 6: the location, picked on the map; then the profile is sent.
            val send = page(5).findViewById<View>(R.id.fab)
            assertFalse(send.isEnabled)
            page(5).findViewById<View>(R.id.submitButton).performClick()
            // The map request that page 6 started is taken from the launcher's started activities
            // and given coordinates as extras.
            val map = shadowOf(launcher).nextStartedActivity.putExtra("latitude", 43.26).putExtra("longitude", -2.93)
            // The map screen is built from that intent. Clicking the second child of its root
            // content view sends the pick back to page 6.
            val maps = Robolectric.buildActivity(MapsActivity::class.java, map).setup().get()
            (maps.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
            // Send enables only after the map's answer, as the disabled check above shows.
            assertTrue(send.isEnabled)
            send.performClick()
        }
        // The finish screen shows only after the submit's round trip. Home is then checked by the
        // class name of the next started activity, without starting it.
        until { launcher.findViewById<View>(R.id.finish_screen).visibility == View.VISIBLE }
        launcher.findViewById<View>(R.id.button_go_home).performClick()
        until { shadowOf(launcher).peekNextStartedActivity()?.component?.className == "com.elvelin.home.menu.homeactivity.HomeActivity" }
    }

    @Test
    fun aNewAccountWalksTheSixPagesAndItsProfileReachesTheServerThenHome() {
        walk("newplayer", MemberRole.PLAYER) {
            // 2: name, surname and the birth date from the picker.
            page(1).findViewById<EditText>(R.id.editTextName).setText("Ane")
            page(1).findViewById<EditText>(R.id.editextSurname).setText("Etxeberria")
            page(1).findViewById<View>(R.id.calendarButton).performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
                updateDate(2001, 3, 2)
                // The date reaches the page only when the dialog's positive button is clicked.
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            next(1)
            // 3: the team, its category (senior) and division.
            page(2).findViewById<EditText>(R.id.inputField).setText("Bilbao Athletic")
            // Each drop-down is an included layout with an inner spinner of the same id, so the
            // outer id selects which spinner is used.
            page(2).findViewById<View>(R.id.spinnerDropDownOne).findViewById<Spinner>(R.id.spinner).pick(2)
            page(2).findViewById<View>(R.id.spinnerDropDownTwo).findViewById<Spinner>(R.id.spinner).pick(1)
            next(2)
            // 4: the position and the availability.
            page(3).findViewById<Spinner>(R.id.spinner).pick(3)
            page(3).findViewById<Switch>(R.id.switch1).isChecked = true
            next(3)
            // 5: a gallery picture, cropped.
            page(4).findViewById<View>(R.id.buttonActionPhoto).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonActionGallery).performClick()
            // A real PNG of 400 by 400 pixels is written so that the crop view gets decodable
            // pixels to show.
            val picture = File(launcher.cacheDir, "picked.png").apply {
                outputStream().use { Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            // The intent the gallery button started for a result is answered with RESULT_OK and
            // the file's Uri, as a picker would answer.
            shadowOf(launcher).receiveResult(shadowOf(launcher).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
            // The crop view counts as ready once it is visible and has been laid out with a
            // non-zero width, and only then is the save clicked.
            until { launcher.findViewById<View>(R.id.imageUser).run { visibility == View.VISIBLE && width > 0 } }
            launcher.findViewById<View>(R.id.button_save_image).performClick()
            assertEquals(View.VISIBLE, page(4).findViewById<View>(R.id.imageRounderViewUser).visibility)
            next(4)
        }
        val held = heldProfile("newplayer")
        // The server keeps the role as MemberRole's code for the ordinal, and it keeps the map's
        // latitude as the location's y. The club test checks the longitude as x.
        assertEquals(MemberRole.toCode(MemberRole.PLAYER.ordinal), held.type)
        assertEquals(43.26, held.location!!.y, 0.0)
        // profileData is a JSON string inside the profile, so it is parsed again to reach its
        // nested objects.
        val data = JsonParser.parseString(held.profileData).asJsonObject
        assertEquals("Etxeberria", data["personalData"].asJsonObject["lastName"].asString)
        assertEquals("Bilbao Athletic", data["teamData"].asJsonObject["teamName"].asString)
        // The submit also stores the profile locally, and the DAO's profile carries the id the
        // server assigned.
        assertEquals(held.id, runBlocking { get<ProfileDaoBase>().getProfile() }?.id)
        // The picture was uploaded: the file name the server kept, under its media path, serves
        // non-empty bytes.
        assertTrue(URL("${server.url}/media/profiles/${held.profilePicture}").readBytes().isNotEmpty())
    }

    @Test
    fun aNewClubWalksTheSixPagesAndItsProfileReachesTheServerThenHome() {
        walk("newclub", MemberRole.CLUB) {
            // 2: the club's name only; 3: its category (senior) and division; 4: an economic condition (salary); 5: no picture.
            page(1).findViewById<EditText>(R.id.editTextName).setText("CD Basconia")
            next(1)
            page(2).findViewById<View>(R.id.spinnerDropDownOne).findViewById<Spinner>(R.id.spinner).pick(2)
            page(2).findViewById<View>(R.id.spinnerDropDownTwo).findViewById<Spinner>(R.id.spinner).pick(1)
            next(2)
            (page(3).all(R.id.switch1)[4] as Switch).isChecked = true
            // In layout order, switch index 4 on page 4 is the one the payload below reports as
            // salary. Page 5's Next passes with no picture.
            next(3)
            next(4)
        }
        val held = heldProfile("newclub")
        assertEquals(MemberRole.toCode(MemberRole.CLUB.ordinal), held.type)
        assertEquals(-2.93, held.location!!.x, 0.0)
        val data = JsonParser.parseString(held.profileData).asJsonObject
        // A club's payload has no personalData object at all, only teamData with the name and
        // category.
        assertFalse(data.has("personalData"))
        assertEquals("CD Basconia", data["teamData"].asJsonObject["teamName"].asString)
        assertEquals(3, data["teamData"].asJsonObject["category"].asInt)
        val economy = data["economicConditions"].asJsonObject
        assertTrue(economy["salary"].asBoolean)
        assertFalse(economy["fuel"].asBoolean)
    }

    /** A page's holder in a laid-out activity, bound to [profile]. */
    private fun <T : RecyclerView.ViewHolder> shown(create: (ViewGroup) -> T, profile: UserOnboardingProfile, bind: T.() -> Unit): T {
        // A fresh themed AppCompatActivity supplies a real window, so a holder inflates styled
        // views that get attached and measured.
        val parent = FrameLayout(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply { setTheme(R.style.AppTheme) })
        (parent.context as AppCompatActivity).setContentView(parent)
        // The item view is attached before bind runs, and the 100 ms idle lets posted layout and
        // listener work finish before the assertions.
        return create(parent).apply { parent.addView(itemView); bind(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    @Test
    fun pageTwoAsksAClubOnlyForItsNameAndAPersonAlsoForSurnameAndBirthDate() {
        val club = UserOnboardingProfile(userType = MemberRole.CLUB.ordinal)
        // The three-argument callback ignores Next here; only field visibility, the enabled state
        // and the profile fields are observed.
        val clubPage = shown({ NameFormHolder(it) }, club) { bind(club) { _, _, _ -> } }.itemView
        assertEquals(View.GONE, clubPage.findViewById<View>(R.id.editextSurname).visibility)
        assertEquals(View.GONE, clubPage.findViewById<View>(R.id.calendarDialog).visibility)
        clubPage.findViewById<EditText>(R.id.editTextName).setText("CD Basconia")
        // For a club the name alone enables Next, and the typed text is written straight into
        // clubName.
        assertTrue(clubPage.findViewById<View>(R.id.fab).isEnabled)
        assertEquals("CD Basconia", club.clubName)

        val player = UserOnboardingProfile(userType = MemberRole.PLAYER.ordinal)
        val playerPage = shown({ NameFormHolder(it) }, player) { bind(player) { _, _, _ -> } }.itemView
        assertEquals(View.VISIBLE, playerPage.findViewById<View>(R.id.editextSurname).visibility)
        playerPage.findViewById<EditText>(R.id.editTextName).setText("Ane")
        playerPage.findViewById<EditText>(R.id.editextSurname).setText("Etxeberria")
        // A person still lacks the birth date, so Next stays disabled even with both names typed,
        // while the name has already been copied into the profile.
        assertFalse(playerPage.findViewById<View>(R.id.fab).isEnabled)
        assertEquals("Ane", player.name)
    }

    @Test
    fun pageThreeWantsAStaffRoleAndPageFourAPositionAndAnAvailabilityFromAPlayerAndAnEconomicConditionFromAClub() {
        val staff = UserOnboardingProfile(userType = MemberRole.STAFF.ordinal)
        val staffPage = shown({ SurveyFormHolder(it) }, staff) { bind(staff) { _, _, _ -> } }.itemView
        val roles = staffPage.findViewById<View>(R.id.spinnerDropDownOne).findViewById<Spinner>(R.id.spinner)
        staffPage.findViewById<EditText>(R.id.inputField).setText("Bilbao Athletic")
        assertEquals(14, roles.selectedItemPosition) // the hint, after the 14 positions
        assertFalse(staffPage.findViewById<View>(R.id.fab).isEnabled)
        // After the team name, picking any real role instead of the hint enables Next.
        roles.pick(2)
        assertTrue(staffPage.findViewById<View>(R.id.fab).isEnabled)

        val player = UserOnboardingProfile(userType = MemberRole.PLAYER.ordinal)
        val playerPage = shown({ SurveyViewHolder(it) }, player) { bind(player) { _, _, _ -> } }.itemView
        // Availability alone does not enable Next for a player. Next waits for a position, whose
        // spinner index is stored unchanged in position.
        playerPage.findViewById<Switch>(R.id.switch1).isChecked = true
        assertFalse(playerPage.findViewById<View>(R.id.fab).isEnabled)
        playerPage.findViewById<Spinner>(R.id.spinner).pick(3)
        assertTrue(playerPage.findViewById<View>(R.id.fab).isEnabled)
        assertEquals(3, player.position)

        val club = UserOnboardingProfile(userType = MemberRole.CLUB.ordinal)
        val clubPage = shown({ SurveyViewHolder(it) }, club) { bind(club) { _, _, _ -> } }.itemView
        // For a club the position spinner's row is hidden, and the five condition rows show
        // instead.
        assertEquals(View.GONE, (clubPage.findViewById<View>(R.id.spinner).parent as View).visibility)
        val switches = clubPage.all(R.id.switch1)
        assertEquals(5, switches.count { (it.parent as View).visibility == View.VISIBLE })
        (switches[4] as Switch).isChecked = true
        assertTrue(clubPage.findViewById<View>(R.id.fab).isEnabled)
        // Each switch fills one slot of economyConditions in layout order, with 1 for on.
        assertEquals(listOf(0, 0, 0, 0, 1), club.economyConditions.toList())
    }

    @Test
    fun pagesFollowTheirProfileAndThePhotoSheetIsDismissed() {
        // Page 1 bound to a profile with its role: Next sends that role.
        val player = UserOnboardingProfile(userType = MemberRole.PLAYER.ordinal)
        var sent: Any? = null
        // The third callback argument is what Next sends, here the bound profile's userType
        // ordinal.
        shown({ RoleViewHolder(it) }, player) { bind(player) { _, _, role -> sent = role } }.itemView.findViewById<View>(R.id.fab).performClick()
        assertEquals(MemberRole.PLAYER.ordinal, sent)

        // Page 4: a club's economic condition turned on and off again leaves Next disabled.
        val club = UserOnboardingProfile(userType = MemberRole.CLUB.ordinal)
        val conditions = shown({ SurveyViewHolder(it) }, club) { bind(club) { _, _, _ -> } }.itemView
        (conditions.all(R.id.switch1)[4] as Switch).apply { isChecked = true; isChecked = false }
        // With no condition left on after the switch is turned back off, Next is disabled again.
        assertFalse(conditions.findViewById<View>(R.id.fab).isEnabled)

        // Page 5: picking the gallery dismisses the photo sheet.
        shown({ PhotoViewHolder(it) }, player) { bind(player) { _, _, _ -> } }.itemView.findViewById<View>(R.id.buttonActionPhoto).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.buttonActionGallery).performClick()
        assertTrue(shadowOf(sheet).hasBeenDismissed())
    }

    @Test
    fun theCameraAnswerReachesTheWizardRecreatedWhileItAsked() {
        // The controller is kept instead of its activity, so after recreate, get() returns the new
        // activity.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup()
        until { launcher.get().findViewById<View>(R.id.btn_skip) != null }
        launcher.get().findViewById<View>(R.id.btn_skip).performClick()
        until { launcher.get().findViewById<View>(R.id.account_name) != null }
        launcher.get().findViewById<EditText>(R.id.account_name).setText("turning")
        launcher.get().findViewById<View>(R.id.sign_in).performClick()
        until { launcher.get().findViewById<View>(R.id.recycler_view) != null }
        // The device turns while the camera permission is asked; the answer reaches the new wizard.
        launcher.recreate()
        // After recreation, the wizard is the nav host's primary navigation fragment, and the
        // permission answer is handed straight to it.
        val wizard = launcher.get().supportFragmentManager.findFragmentById(R.id.onboarding_nav_host)!!.childFragmentManager.primaryNavigationFragment!!
        // A denied camera result must raise the request_camera_permission toast, which shows that
        // the recreated fragment still handles the request.
        wizard.onRequestPermissionsResult(101, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(launcher.get().getString(R.string.request_camera_permission), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRefusedSubmitShowsTheSaveError() {
        // The session is stored before the view model sends. With it, the first send succeeds and
        // the same send repeated ends in ERROR.
        runBlocking { get<SessionDaoBase>().upsertSession(SessionUser(idToken = "twice", accessToken = "twice", refreshToken = "twice")) }
        val vm = get<ProfileViewModel>().apply {
            setProfileType(MemberRole.AGENT.ordinal)
            // observeForever keeps profile active for the sends that follow, with an observer that
            // does nothing.
            profile.observeForever { }
        }
        vm.sendProfile()
        until { vm.status.value == Resource.Status.SUCCESS }
        vm.sendProfile()
        until { vm.status.value == Resource.Status.ERROR }
        // The refusal surfaces as a one-shot Event carrying ProfileStrings.saveError.
        assertEquals(ProfileStrings.saveError, vm.snackbar.value?.getContentIfNotHandled())
    }

    @Test
    fun aProfileSurvivesAGsonRoundTripEqualToItself() {
        // The profile holds an IntArray, so equality after the round trip needs
        // UserOnboardingProfile to compare array contents and not references.
        val profile = UserOnboardingProfile(userType = 1, name = "Ana", surname = "Ruiz", economyConditions = intArrayOf(1, 0, 2, 0, 0), latitude = 43.26)
        val gson = com.google.gson.Gson()
        assertEquals(profile, gson.fromJson(gson.toJson(profile), UserOnboardingProfile::class.java))
    }
}
