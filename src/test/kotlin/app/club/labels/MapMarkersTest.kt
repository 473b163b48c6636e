/*
 * Builds HomeViewModel by hand against the replacement server. It gets injected repositories, its
 * own GetMarkersUseCase, an IO and Main dispatcher pair, and a ProfileMarkerMapper. Tests create
 * profiles around a longitude offset and store a local session, usually with an own profile. Then
 * they drive updateLocation, setFilters or setSortOrder and read the next value of profileMarkers,
 * sortedMarkers or profileUpdateStatus. The session tests store a token with no profile behind it.
 * They expect AccountSignIn to supply a fresh one, or the session to be cleared when no sign-in is
 * available.
 */
package app.club.labels

import android.location.Location
import android.view.View
import android.widget.FrameLayout
import app.profile.ProfileAdapter
import app.mapper.ProfileMarkerMapper
import app.profile4.ProfileRepository
import app.review.repository.ReviewRepository
import app.sync.session.AuthRepository
import com.elvelin.elvelin.BackendTest
import com.elvelin.elvelin.next
import com.elvelin.elvelin.get
import com.elvelin.model.networking.home.review.Review
import com.elvelin.model.networking.onboarding.access.SessionUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import com.elvelin.model.networking.onboarding.profile.models.LocationResponse
import coroutines.DispatcherProvider
import db.dao.ProfileDaoBase
import db.dao.SessionDaoBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import map.ProfileSorter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import signin.AccountSignIn
import usecase.GetMarkersUseCase
import user.onboarding.repository.ProfileRepositoryImpl as ConfigSourceImpl

/** The map's view model against the replacement server: markers in range, filters, sort, session. */
@RunWith(RobolectricTestRunner::class)
class MapMarkersTest : BackendTest() {
    /**
     * Returns the created profile rather than its id, so that login can store it locally as the
     * user's own profile.
     */
    private fun profile(user: String, type: Int, lng: Double, lat: Double) = runBlocking {
        get<ProfileRepository>().createProfile(SendProfileUser(type = type, location = LocationResponse(lng, lat)), "Bearer $user").await()
    }

    /**
     * Around Sevilla, or as far east as `east` degrees so the tests' places stay apart: two players
     * and a coach near, a player across the ocean (out of range).
     */
    private fun world(prefix: String, east: Double = 0.0): Map<String, String> {
        // Near, rated and coach lie within a few tenths of a degree of the user's place. Far is at
        // −34.60 latitude and never appears in range.
        val ids = mapOf(
            "near" to profile("$prefix-near", 1, east - 6.03, 37.40).id!!,
            "rated" to profile("$prefix-rated", 1, east - 6.30, 37.50).id!!,
            "coach" to profile("$prefix-coach", 3, east - 5.99, 37.38).id!!,
            "far" to profile("$prefix-far", 1, east - 58.38, -34.60).id!!)
        // The rated profile is verified and rated 5 and 5 by near, which makes it first under
        // ByRateThenDistance.
        server.verify("$prefix-rated")
        runBlocking { get<ReviewRepository>().rateReview(Review(profileId = ids["rated"], param1 = 5f, param2 = 5f), "Bearer $prefix-near").await() }
        return ids
    }

    private fun login(user: String, own: Boolean = true, east: Double = 0.0) = runBlocking {
        get<SessionDaoBase>().upsertSession(SessionUser(idToken = "id", accessToken = user, refreshToken = "r"))
        // With own = false, only the session is replaced, and no own profile is created or stored.
        if (own) get<ProfileDaoBase>().upsertProfile(profile(user, 1, east - 5.98, 37.39))
    }

    private fun viewModel() = HomeViewModel(
        get(), get(), get(), GetMarkersUseCase(ConfigSourceImpl(get())),
        DispatcherProvider(Dispatchers.IO, Dispatchers.Main), get<AuthRepository>(), ProfileMarkerMapper(get(), get()))

    /**
     * Puts the device at the same place as the own profile: 37.39 and east − 5.98.
     */
    private fun sevilla(east: Double = 0.0) = Location("test").apply { latitude = 37.39; longitude = east - 5.98 }

    @Test
    fun theMapShowsTheProfilesInRangeAndAFilterNarrowsThem() {
        val ids = world("map")
        login("map-me")
        val model = viewModel()
        val all = model.profileMarkers.next { model.updateLocation(sevilla()) }!!
        // Near, rated and coach arrive. Far is out of range and the user's own profile is absent.
        assertEquals(setOf(ids["near"], ids["rated"], ids["coach"]), all.map { it.profile?.id }.toSet())

        // The filters are set as JSON, here only type 3 within 100000 m. They take effect on the
        // next location update, which fetches again.
        model.setFilters("{\"profileTypes\":[3],\"distanceInMeters\":100000}")
        val coaches = model.profileMarkers.next { model.updateLocation(sevilla()) }!!
        assertEquals(listOf(ids["coach"]), coaches.map { it.profile?.id })
    }

    @Test
    fun theListSortsByDistanceOrByRatingThenDistance() {
        val ids = world("list", 60.0)
        login("list-me", east = 60.0)
        val model = viewModel()
        val byDistance = model.sortedMarkers.next { model.updateLocation(sevilla(60.0)) }!!
        // The user is at 54.02 with the 60 offset. Coach at 54.01 is nearest, then near at 53.97,
        // then rated at 53.70.
        assertEquals(listOf(ids["coach"], ids["near"], ids["rated"]), byDistance.map { it.profile?.id })
        val byRating = model.sortedMarkers.next { model.setSortOrder(ProfileSorter.ByRateThenDistance) }!!
        // Changing the sort order alone yields a new sorted list, with no new location needed.
        assertEquals(listOf(ids["rated"], ids["coach"], ids["near"]), byRating.map { it.profile?.id })
    }

    @Test
    fun aRejectedSessionIsRenewedFromTheSignIn() {
        world("renew", 120.0)
        // renew-me's profile sits at 114.02, which is 120 − 5.98, the same place the update
        // reports.
        profile("renew-me", 1, 114.02, 37.39)
        AccountSignIn.signIn("renew-me")
        login("renew-gone", own = false)
        val model = viewModel()
        assertEquals(3, model.profileMarkers.next { model.updateLocation(sevilla(120.0)) }!!.size)
        // After the stored renew-gone token, markers still arrive, and the stored token has become
        // the signed-in account's renew-me.
        assertEquals("renew-me", runBlocking { get<SessionDaoBase>().getSession() }.accessToken)
    }

    @Test
    fun markersWithoutProfileDataMapToTheirCardsAndListRows() {
        // These profiles have no profileData. Club sits at −65.99 and player at −65.97, near the
        // user at −65.98.
        val club = profile("bare-club", 1, -65.99, 37.40).id
        val player = profile("bare-player", 4, -65.97, 37.40).id
        login("bare-me", east = -60.0)
        val model = viewModel()
        val markers = model.sortedMarkers.next { model.updateLocation(sevilla(-60.0)) }!!
        assertEquals(setOf(club, player), markers.map { it.profile?.id }.toSet())
        // Each sorted marker also maps to a model by index, so the card path and the list path
        // cover the same profiles.
        assertEquals(setOf(club, player), markers.indices.map { model.getSortedMarkerModelAt(it)?.id }.toSet())
        val adapter = ProfileAdapter { }.apply { setItems(markers) }
        val rows = markers.indices.map { i -> adapter.onCreateViewHolder(FrameLayout(get()), adapter.getItemViewType(i)).also { adapter.onBindViewHolder(it, i) } }
        // Each row is bound through its own view type, and with no profile data both footers stay
        // hidden.
        assertEquals(listOf(View.GONE, View.GONE), rows.map { it.binding.tvFooter.visibility })
    }

    @Test
    fun eachRenewalRetriesEvenAfterTenEarlierOnes() {
        profile("again-near", 1, -125.99, 37.40)
        profile("again-me", 1, -125.98, 37.39)
        AccountSignIn.signIn("again-me")
        val model = viewModel()
        // Each round stores the invalid token again, and every update must still yield the single
        // near profile. Eleven rounds go past ten earlier renewals.
        repeat(11) {
            login("again-gone", own = false)
            assertEquals("renewal ${it + 1}", 1, model.profileMarkers.next { model.updateLocation(sevilla(-120.0)) }?.size)
        }
    }

    @Test
    fun aSessionThatCantBeRenewedSignsOut() {
        login("out-me", east = 180.0)
        login("out-gone", own = false)
        // With no signed-in account, the renewal has nothing to fall back on.
        AccountSignIn.signedIn = null
        val model = viewModel()
        // Observing forever keeps profileMarkers active, so that the location update runs its
        // fetch.
        model.profileMarkers.observeForever { }
        assertEquals(true, model.profileUpdateStatus.next { model.updateLocation(sevilla(180.0)) })
        // The failed renewal reports true on profileUpdateStatus and clears the stored session to
        // null.
        assertEquals(null, runBlocking { get<SessionDaoBase>().getSession() })
    }
}
