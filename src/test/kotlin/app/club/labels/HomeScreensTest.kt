/*
 * Drives the home screens under Robolectric against the replacement server from BackendTest.
 * Helpers create profiles on the server through ProfileRepository and build a world of places
 * around a longitude offset. They also store a local session and the user's own profile, mount
 * TabHomeFragment and wait until its GoogleMap is delivered. Each test uses its own offset, and
 * then polls with until for markers, rows or button text to reach the expected state. Tests also
 * act through the UI itself: marker taps, filter switches, list rows and the detail activity's
 * buttons.
 */
package app.club.labels

import android.app.Activity
import android.location.Location
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.codes.MemberRole
import app.databinding.MarkerDetailBinding
import app.home.profile.ProfileViewHolder
import app.profile.ProfileAdapter
import app.resources.LayoutRes
import com.elvelin.elvelin.next
import com.elvelin.model.networking.home.ProfileMarker
import com.google.gson.Gson
import injection.KoinInjector
import util2.Providers
import java.time.Duration
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.profile4.ProfileRepository
import app.review.repository.ReviewRepository
import app.resources.TextInputDialogFragment
import app.resources.ViewIds
import com.elvelin.elvelin.BackendTest
import com.elvelin.elvelin.get
import com.elvelin.elvelin.until
import com.elvelin.home.menu.home.detail.MarkerDetailActivity
import com.elvelin.home.menu.tab.TabHomeFragment
import com.elvelin.model.networking.home.ProfileMarkerModel
import com.elvelin.model.networking.home.review.Review
import com.elvelin.model.networking.onboarding.access.SessionUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import com.elvelin.model.networking.onboarding.profile.models.LocationResponse
import android.graphics.Bitmap
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import db.dao.ProfileDaoBase
import filter.FilterView
import map.ProfileSorter
import contacts3.ConexionsApi
import db.dao.SessionDaoBase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home's screens against the replacement server: the map, the sorted list, the filter panel and a profile's detail. */
@RunWith(RobolectricTestRunner::class)
class HomeScreensTest : BackendTest() {
    /**
     * The bearer token is the user's name. A location is sent only when lat is non-zero, so the
     * defaults create a profile with no place. The returned id is required, and !! fails the test
     * if the server returns none.
     */
    private fun profile(user: String, type: Int = 4, lng: Double = 0.0, lat: Double = 0.0) = runBlocking {
        // profileData is a JSON string inside the request and carries the name, last name R, a
        // birth date and position 1.
        get<ProfileRepository>().createProfile(SendProfileUser(type = type, location = LocationResponse(lng, lat).takeIf { lat != 0.0 },
            profileData = """{"personalData":{"name":"$user","lastName":"R","dateOfBirth":"1998-05-12T00:00:00"},"mainPosition":1,"position":1}"""), "Bearer $user").await()
    }.id!!

    /** Around a place `east` degrees east of Sevilla: two players near, a staff member near, a player across the ocean. */
    private fun world(prefix: String, east: Double): Map<String, String> {
        // With east = 0 the three near places sit around longitude −6 and latitude 37.4. The far
        // one is at −58.38 and −34.60, far outside the map's range.
        val ids = mapOf(
            "near" to profile("$prefix-near", 4, east - 6.03, 37.40),
            "rated" to profile("$prefix-rated", 4, east - 6.30, 37.50),
            "staff" to profile("$prefix-staff", 3, east - 5.99, 37.38),
            "far" to profile("$prefix-far", 4, east - 58.38, -34.60))
        // The rated profile is verified, and near gives it 5 and 5, so it is the only profile with
        // a verified rating.
        server.verify("$prefix-rated")
        runBlocking { get<ReviewRepository>().rateReview(Review(profileId = ids["rated"], param1 = 5f, param2 = 5f), "Bearer $prefix-near").await() }
        runBlocking {
            // The local session's access token is prefix-me. The own profile is created on the
            // server at east − 5.98, 37.39 and stored in ProfileDaoBase.
            get<SessionDaoBase>().upsertSession(SessionUser(idToken = "id", accessToken = "$prefix-me", refreshToken = "r"))
            get<ProfileDaoBase>().upsertProfile(get<ProfileRepository>().createProfile(
                SendProfileUser(type = 4, location = LocationResponse(east - 5.98, 37.39)), "Bearer $prefix-me").await())
        }
        return ids
    }

    /** Home's tabs in an activity: the map (with its map, once ready) and the list. */
    private class Home(val activity: AppCompatActivity, val tabs: TabHomeFragment) {
        /**
         * Both getters search the tab's child fragments on every call, and single() fails if there
         * are none or more than one.
         */
        val map: HomeMapFragment get() = tabs.childFragmentManager.fragments.filterIsInstance<HomeMapFragment>().single()
        val list: ProfileListFragment get() = tabs.childFragmentManager.fragments.filterIsInstance<ProfileListFragment>().single()
        var googleMap: GoogleMap? = null
    }

    /**
     * commitNow attaches the tabs synchronously. The map fragment is a child created later, so the
     * code waits for it before asking SupportMapFragment for its map. It then waits for the async
     * callback to fill googleMap.
     */
    private fun home(activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()): Home {
        val tabs = TabHomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tabs).commitNow()
        val home = Home(activity, tabs)
        until { tabs.childFragmentManager.fragments.filterIsInstance<HomeMapFragment>().isNotEmpty() }
        (home.map.childFragmentManager.findFragmentById(ViewIds.mapFragment) as SupportMapFragment).getMapAsync { home.googleMap = it }
        until { home.googleMap != null }
        return home
    }

    /**
     * Collects visible markers as (longitude, latitude) pairs in a set, so order is ignored and
     * hidden markers are left out.
     */
    private fun GoogleMap.visiblePlaces() = getMarkers().filter { it.isVisible }.map { it.position.longitude to it.position.latitude }.toSet()

    @Test
    fun theMapShowsTheProfilesInRangeAndAMarkerTapShowsItsCard() {
        world("map", 0.0)
        val home = home()
        val map = home.googleMap!!
        // Only near, rated and staff show. The far profile and the user's own profile at −5.98 are
        // not drawn.
        until { map.visiblePlaces() == setOf(-6.03 to 37.40, -6.30 to 37.50, -5.99 to 37.38) }

        val staff = map.getMarkers().single { it.isVisible && it.position.longitude == -5.99 }
        map.tapMarker(staff)
        val cards = home.map.requireView().findViewById<RecyclerView>(ViewIds.secondaryList)
        // Tapping the staff marker shows the secondary list, holding exactly one card.
        until { cards.visibility == View.VISIBLE && cards.adapter?.itemCount == 1 }
    }

    @Test
    fun markersThatArriveBeforeTheMapIsReadyAreShownOnceItIs() {
        world("early", -60.0)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The view model is taken from the same activity that home later uses, so the map finds
        // markers that were already loaded.
        val model = KoinInjector.lazyViewModel(activity, HomeViewModel::class, null, null, null, Providers.provider()).value
        // With east = −60, the user stands at −65.98, and the update yields three markers while no
        // map exists yet.
        assertEquals(3, model.profileMarkers.next { model.updateLocation(Location("test").apply { latitude = 37.39; longitude = -65.98 }) }?.size)
        val map = home(activity).googleMap!!
        // The same three places, shifted 60 degrees west, appear after the map is ready: −6.03
        // becomes −66.03.
        until { map.visiblePlaces() == setOf(-66.03 to 37.40, -66.30 to 37.50, -65.99 to 37.38) }
    }

    @Test
    fun aRecycledCardOrRowShowsOnlyItsOwnPhotoAndClub() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        val card = DataBindingUtil.inflate<MarkerDetailBinding>(LayoutInflater.from(activity), LayoutRes.profileMarker, parent, false)
        val cardHolder = ProfileViewHolder(parent, card)
        // The first bind has a status, a club and a picture. The rebind on the same holder has a
        // null status, another club and no picture.
        cardHolder.bind(ProfileMarkerModel(type = MemberRole.PLAYER, status = 1, nameClub = "Betis", profilePicture = "aGk="), { _, _ -> }, { })
        cardHolder.bind(ProfileMarkerModel(type = MemberRole.PLAYER, status = null, nameClub = "Sevilla", profilePicture = null), { _, _ -> }, { })
        // An empty team text shows that the second bind's null status leaves no club at all,
        // neither Sevilla nor the earlier Betis.
        assertEquals("", card.textViewTeam.text.toString())
        card.avatarImage.performClick()
        // With no picture after the rebind, an avatar tap starts no activity.
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        val row = ProfileAdapter { }.onCreateViewHolder(parent, 4)
        // The picture argument is spliced in just before profileData. An empty string leaves the
        // marker without a picture, and profileData stays an escaped JSON string.
        fun marker(picture: String) = Gson().fromJson("""{"profile":{"type":4,$picture"profileData":"{\"personalData\":{\"name\":\"Ana\",\"dateOfBirth\":\"1998-05-12T00:00:00\"},\"mainPosition\":1}"}}""", ProfileMarker::class.java)
        row.bind(marker(""""profilePicture":"aGk=","""))
        row.bind(marker(""))
        row.binding.ivAvatar.performClick()
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aClusterTapListsItsProfilesFromZoomTwelveAndZoomsInBelow() {
        // With east = 180, the staff member is at 174.01, 37.38. The twin at 174.009, 37.381 sits
        // beside them, so at zoom 12 the two merge into one cluster.
        world("cluster", 180.0)
        profile("cluster-twin", 4, 180.0 - 5.991, 37.381)
        val home = home()
        val map = home.googleMap!!
        // Marker animations run on the clock, so it moves on while waiting.
        fun settle(condition: () -> Boolean) = until(step = Duration.ofMillis(100), done = condition)
        // A cluster is told apart by its icon: the descriptor's wrapped object is a Bitmap. Single
        // profile markers use other icons.
        fun clusters() = map.getMarkers().filter { it.isVisible && it.icon?.let { icon -> ObjectWrapper.unwrap<Any>(icon.zza()) } is Bitmap }
        // At zoom 12 the staff member and the twin beside them are one cluster of two.
        settle { map.visiblePlaces().size == 3 && clusters().size == 1 }
        map.tapMarker(clusters().single())
        val list = home.map.requireView().findViewById<RecyclerView>(ViewIds.mainList)
        settle { list.adapter?.itemCount == 2 }
        assertEquals("2 profiles in this area", home.map.requireView().findViewById<TextView>(ViewIds.mainTitle).text.toString())
        // The cluster tap lists its two profiles in the main list and leaves the zoom at 12.
        assertEquals(12f, map.cameraPosition.zoom)

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(map.cameraPosition.target, 6f))
        // At zoom 6 every profile falls into one cluster, so a single marker is visible.
        settle { map.getMarkers().count { it.isVisible } == 1 && clusters().size == 1 }
        map.tapMarker(clusters().single())
        // Below zoom 12 the tap zooms in instead of listing the profiles: from 6 to 8.
        assertEquals(8f, map.cameraPosition.zoom)
    }

    @Test
    fun theFilterPanelNarrowsTheMap() {
        world("filter", 60.0)
        val home = home()
        val map = home.googleMap!!
        until { map.visiblePlaces().size == 3 }

        val panel = FilterView.create(home.activity)
        // The profile panel's third row is the third profile type.
        panel.findViewById<FrameLayout>(ViewIds.layoutProfile).findViewById<RelativeLayout>(ViewIds.switch_three)
            .findViewById<Switch>(ViewIds.switch_toggle).isChecked = true
        // Runs queued main-thread work from the toggle before OK is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        panel.findViewById<ImageButton>(ViewIds.buttonOk).performClick()
        // Without a distance in the panel's filters, every staff member on the server matches.
        until { map.visiblePlaces().let { (60.0 - 5.99 to 37.38) in it && (60.0 - 6.03 to 37.40) !in it && (60.0 - 6.30 to 37.50) !in it } }
        // okFilter is true once the panel's filter has been applied.
        assertEquals(true, panel.okFilter.value)
    }

    @Test
    fun theListSortsByDistanceOrRatingAndARowOpensTheDetail() {
        world("list", 120.0)
        val home = home()
        val rows = home.list.requireView().findViewById<RecyclerView>(ViewIds.lottieRecyclerView)
        fun names(): List<String> {
            // The list is measured and laid out at 1080×1920 by hand, so the RecyclerView creates
            // child views under Robolectric. The name is then the text before the first space of
            // each row.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 1920)
            return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(ViewIds.cardCountText).text.toString().substringBefore(" ") }
        }
        // The user stands at 114.02, 37.39. Staff at 114.01 is nearest, then near at 113.97, then
        // rated at 113.70.
        until { names() == listOf("list-staff", "list-near", "list-rated") }
        // The sort order is set on the activity-scoped FilterViewModel, which the list fragment
        // reads.
        ViewModelProvider(home.activity)[clubs.FilterViewModel::class.java].setSortOrder(ProfileSorter.ByRateThenDistance)
        // Rated moves to the front as the only verified rating. Staff and near keep their distance
        // order.
        until { names() == listOf("list-rated", "list-staff", "list-near") }

        rows.getChildAt(0).performClick()
        // Tapping the first row starts MarkerDetailActivity for a result.
        assertEquals(MarkerDetailActivity::class.java.name, shadowOf(home.activity).nextStartedActivityForResult.intent.component?.className)
    }

    @Test
    fun theDetailShowsAProfileFollowsUnfollowsAndReportsIt() {
        profile("detail-ana")
        val bob = profile("detail-bob")
        // Ana's session holds only an access token, which is enough for the follow and report
        // calls.
        runBlocking { get<SessionDaoBase>().upsertSession(SessionUser(accessToken = "detail-ana")) }
        val intent = MarkerDetailActivity.newIntent(RuntimeEnvironment.getApplication(), null, ProfileMarkerModel(id = bob, name = "detail-bob R", isFollow = false))
        val detail = Robolectric.buildActivity(MarkerDetailActivity::class.java, intent).setup().get()
        assertEquals("detail-bob R", detail.findViewById<TextView>(ViewIds.name_text).text.toString())
        val follow = detail.findViewById<Button>(ViewIds.follow_button)
        // Reads Ana's following list from the server, so each follow tap is checked against the
        // server and not only against the button text.
        fun following() = runBlocking { get<ConexionsApi>().getConexions("Bearer detail-ana").await() }.following.orEmpty().map { it.id }

        follow.performClick()
        until { follow.text == "Following" }
        assertEquals(listOf(bob), following())
        follow.performClick()
        until { follow.text == "Follow" }
        assertEquals(emptyList<String>(), following())

        detail.findViewById<Button>(ViewIds.report_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The report button shows a TextInputDialogFragment under the tag report once the main
        // looper is idle.
        val dialog = detail.supportFragmentManager.findFragmentByTag("report") as TextInputDialogFragment
        dialog.requireView().findViewById<EditText>(ViewIds.editextViewBlock).setText("spam")
        dialog.requireView().findViewById<Button>(ViewIds.buttonConfirm).performClick()
        // Sending the report with the text spam ends with the detail activity's result set to
        // RESULT_OK.
        until { shadowOf(detail).resultCode == Activity.RESULT_OK }
        detail.findViewById<View>(ViewIds.rating_view).performClick()
        // Tapping the rating view starts the rating activity for a result.
        assertEquals("com.elvelin.home.rate.ui.rating.RatingActivity", shadowOf(detail).nextStartedActivityForResult.intent.component?.className)
    }
}
