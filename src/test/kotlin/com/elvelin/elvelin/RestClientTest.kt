/*
 * Runs the app's repositories, loaders and use cases against the replacement backend, mostly
 * wiring them by hand from objects resolved out of the container. Each call returns a LiveData of
 * Resource; statesUntilDone records every state until one is not LOADING, and the tests check the
 * last state's status, data or error. fetchCity wraps a plain Deferred call in FetchAndMap so that
 * helper is tested on its own. One server serves the whole class, so each test creates its
 * accounts under bearer tokens of its own.
 */
package com.elvelin.elvelin

import androidx.lifecycle.LiveData
import api.ApiClientImpl
import api.ApiServiceImpl
import app.chat.ChatRepositoryImpl
import app.profile4.ProfileRepository
import com.elvelin.model.networking.home.SendFilterMarker
import com.elvelin.model.networking.home.chat.SendChatMessageUser
import com.elvelin.model.networking.home.report.SendReport
import com.elvelin.model.networking.home.review.Review
import com.elvelin.model.networking.onboarding.access.SessionUser
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import com.elvelin.model.networking.onboarding.profile.models.LocationResponse
import contacts3.ConexionsRepositoryImpl
import data.contacts.ConexionsByTokenLoader
import data.contacts.ConexionsFollowLoader
import data.contacts.ConexionsUnfollowLoader
import data.profile.ProfileUserLoader
import db.dao.ProfileDaoBase
import db.dao.SessionDaoBase
import di.BASE_URL
import java.io.File
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.repo.ProfileRepositoryImpl
import report.ReportRepositoryImpl
import review.repo.ReviewRepositoryImpl
import report2.ReportSender
import repository.ChatInfoLoader
import repository.ChatMessageSender
import repository.MessagesLoader
import resource.FetchAndMap
import resource.HttpCallFailure
import resource.NoNetworkException
import resource.Resource
import resource.Resource.Status
import usecase.GetProfileMarkerUseCase
import usecase.GetMarkersUseCase
import usecase.GetUserVieweds
import user.onboarding.repository.ProfileRepositoryImpl as ConfigSourceImpl

/** The REST client as App's container builds it, against the replacement server on loopback. */
@RunWith(RobolectricTestRunner::class)
class RestClientTest : BackendTest() {
    /**
     * runBlocking holds the test thread until the Deferred completes, then returns its value or
     * rethrows its failure.
     */
    private fun <T> await(call: Deferred<T>) = runBlocking { call.await() }

    /** What the LiveData shows, until it leaves LOADING. */
    private fun <T> LiveData<Resource<T>>.statesUntilDone(): List<Resource<T>> {
        val seen = ArrayList<Resource<T>>()
        // Every state is recorded in order, so a test can check the whole sequence, such as
        // LOADING and then SUCCESS.
        observeForever { seen.add(it) }
        // This stops at the first state other than LOADING, or after 10 s. On a timeout the list
        // may end in LOADING or be empty, and a caller's last() or data!! then fails.
        idleUntil { seen.isNotEmpty() && seen.last().status != Status.LOADING }
        return seen
    }

    private fun fetchCity(call: () -> Deferred<ProfileUser>) = runBlocking {
        object : FetchAndMap<String, ProfileUser>() {
            override fun createCall() = call()
            /**
             * The profile is mapped to its city, or to an empty string when the city is null, so
             * the Resource carries a String.
             */
            override fun processResponse(response: ProfileUser) = response.city.orEmpty()
        }.execute().asLiveData()
    }.statesUntilDone()

    @Test
    fun aProfileRoundTripsCreateReadUpdateAndStaysInTheDatabase() {
        val dao = get<ProfileDaoBase>()
        val session = get<SessionDaoBase>()
        // A session for the same user the token names is stored first, since the repository is
        // built with the session DAO.
        runBlocking { session.upsertSession(SessionUser(accessToken = "ana")) }
        val profiles = ProfileRepositoryImpl(get(), dao, session)
        val token = "Bearer ana"
        val sent = SendProfileUser(type = 2, city = "Sevilla", profileData = "{\"teamType\":1}", location = LocationResponse(-5.98, 37.39))
        val created = runBlocking { profiles.createProfile(true, sent, token) }.statesUntilDone().last().data!!
        assertEquals("ana", created.userId)
        assertEquals(LocationResponse(-5.98, 37.39), created.location)

        val updated = runBlocking { profiles.updateProfile(true, SendProfileUser(city = "Madrid"), token) }.statesUntilDone().last().data!!
        // The update sends only the city, yet the id and the type 2 from creation are kept.
        assertEquals(listOf(created.id, "Madrid", 2), listOf(updated.id, updated.city, updated.type))
        // The update is also written to the local profile table, and the stored row equals what
        // the call returned.
        assertEquals(updated, runBlocking { dao.getProfile() })

        val read = runBlocking { ProfileUserLoader(profiles).getProfile(true, token) }.statesUntilDone().last()
        assertEquals("Madrid", read.data?.city)
        val video = File.createTempFile("intro", ".mp4").apply { writeText("video") }
        val uploaded = runBlocking { profiles.uploadVideo(video, "aGk=", 3.5) }.statesUntilDone().last().data!!
        // The returned profile records the 3.5 duration that was passed in.
        assertEquals(3.5, uploaded.introVideoDuration)
        val deleted = runBlocking { profiles.deleteIntroVideo() }.statesUntilDone().last()
        assertEquals(listOf(Status.SUCCESS, null), listOf(deleted.status, deleted.data?.introVideo))
    }

    @Test
    fun theFetchHelperShowsLoadingThenTheMappedResponse() {
        val profiles = get<ProfileRepository>()
        await(profiles.createProfile(SendProfileUser(type = 1, city = "Bilbao"), "Bearer bea"))
        val states = fetchCity { profiles.getProfile("Bearer bea") }
        // There are exactly two states: LOADING, then SUCCESS carrying the mapped city.
        assertEquals(listOf(Status.LOADING, Status.SUCCESS), states.map { it.status })
        assertEquals("Bilbao", states.last().data)
    }

    @Test
    fun anHttpErrorReachesTheCallerAsAnErrorResource() {
        val profiles = get<ProfileRepository>()
        val states = fetchCity { profiles.getProfile("Bearer nobody") }
        assertEquals(listOf(Status.LOADING, Status.ERROR), states.map { it.status })
        // No profile exists for this token, and the server's 404 status is kept in the
        // HttpCallFailure.
        assertEquals(404, (states.last().error as HttpCallFailure).code)
    }

    @Test
    fun anUnreachableServerIsANoNetworkError() {
        val profiles = get<ProfileRepository>()
        // With the server stopped, the call cannot connect. The finally block restarts it through
        // the companion's startServer, which sets the base URL property again for the remaining
        // tests of the class.
        server.stop()
        try {
            val states = fetchCity { profiles.getProfile("Bearer ana") }
            assertTrue(states.last().error is NoNetworkException)
        } finally {
            startServer()
        }
    }

    @Test
    fun markersComeBackFilteredByTypeAndDistance() {
        val profiles = get<ProfileRepository>()
        fun profile(user: String, type: Int, lng: Double, lat: Double) =
            await(profiles.createProfile(SendProfileUser(type = type, location = LocationResponse(lng, lat)), "Bearer $user")).id
        profile("me", 1, -5.98, 37.39)                      // Sevilla
        val near = profile("near", 1, -6.03, 37.40)          // about 5 km away
        profile("far", 1, -3.70, 40.42)                      // Madrid, about 390 km
        profile("coach", 3, -5.99, 37.38)                    // near, another type

        // The search is centred on the first profile, with a 50 km radius and type 1. The profile
        // about 5 km away passes, the one about 390 km away is outside, the nearby type 3 profile
        // fails the type filter, and the requester's own profile is not listed.
        val filter = SendFilterMarker(location = LocationResponse(-5.98, 37.39), distanceInMeters = 50_000, profileTypes = listOf(1))
        val markers = runBlocking { GetMarkersUseCase(ConfigSourceImpl(get())).execute(true, filter, "Bearer me") }
            .statesUntilDone().last().data!!
        assertEquals(listOf(near), markers.map { it.profile?.id })
        // distance is in meters, so a point about 5 km away must fall between 4 and 6 km.
        assertTrue(markers[0].distance!! in 4_000.0..6_000.0)
    }

    /**
     * Creates a type 1 profile for a new bearer token and returns its id, failing if the server
     * gives none.
     */
    private fun newProfile(user: String) = await(get<ProfileRepository>().createProfile(SendProfileUser(type = 1), "Bearer $user")).id!!

    @Test
    fun aMessageSentInTheChatReachesTheInboxUntilRead() {
        val ana = newProfile("chat-ana")
        val bob = newProfile("chat-bob")
        val chats = ChatRepositoryImpl(get())
        // The message carries the recipient's profile id and the sender's token: the second
        // account writes to the first.
        val sent = runBlocking { ChatMessageSender(chats).sendChatMessage(SendChatMessageUser(ana, "hola"), "Bearer chat-bob") }
        assertEquals(listOf("hola"), sent.statesUntilDone().last().data?.chatMessages?.map { it.content })

        val inbox = MessagesLoader(ApiServiceImpl(get()))
        val unread = runBlocking { inbox.loadMessages("Bearer chat-ana", false) }.statesUntilDone().last().data
        // The recipient's unread inbox holds one conversation, keyed by the sender's profile id
        // and showing the last message.
        assertEquals(listOf(bob to "hola"), unread?.map { it.profileId to it.lastChatMessage?.content })
        // Opening the chat with the sender marks it as read, and the empty unread inbox checked
        // below depends on this.
        val chat = runBlocking { ChatInfoLoader(chats).loadChatInfo("$BASE_URL/api/messages/$bob", "Bearer chat-ana") }
        assertEquals(listOf(bob), chat.statesUntilDone().last().data?.chatMessages?.map { it.sentBy })
        assertEquals(emptyList<Any>(), runBlocking { inbox.loadMessages("Bearer chat-ana", false) }.statesUntilDone().last().data)
    }

    @Test
    fun followingShowsOnBothSidesUntilUnfollowed() {
        val ana = newProfile("net-ana")
        val bob = newProfile("net-bob")
        val connections = ConexionsRepositoryImpl(get())
        // The same URL, which names the followed profile, serves both follow and unfollow.
        val url = "$BASE_URL/api/connections/$bob"
        val followed = runBlocking { ConexionsFollowLoader(connections).follow(true, url, "Bearer net-ana") }
        assertEquals(listOf(bob), followed.statesUntilDone().last().data?.following?.map { it.id })
        val bobs = runBlocking { ConexionsByTokenLoader(connections).getConexionsByToken("Bearer net-bob") }
        // The follow shows on the other side too: the followed account lists the follower.
        assertEquals(listOf(ana), bobs.statesUntilDone().last().data?.followers?.map { it.id })
        val unfollowed = runBlocking { ConexionsUnfollowLoader(connections).unfollow(true, url, "Bearer net-ana") }
        assertEquals(emptyList<Any>(), unfollowed.statesUntilDone().last().data?.following)
    }

    @Test
    fun aRatingIsListedAndCountsOnTheProfile() {
        val ana = newProfile("rate-ana")
        newProfile("rate-bob")
        // createReview takes no token argument, so a session for the reviewing account is stored
        // first.
        runBlocking { get<SessionDaoBase>().upsertSession(SessionUser(accessToken = "rate-bob")) }
        val reviews = ReviewRepositoryImpl(get(), get())
        val rated = runBlocking { reviews.createReview(Review(profileId = ana, param1 = 4f, param2 = 2f, comment = "bien")) }
        assertEquals(Status.SUCCESS, rated.statesUntilDone().last().status)
        val listed = runBlocking { reviews.getReviews(ana) }.statesUntilDone().last().data
        // param1 4 and param2 2 come back as a single 1.2 rating, and the profile then shows the
        // same rate with a count of 1.
        assertEquals(listOf(1.2f), listed?.map { it.rating })
        val profile = await(get<ProfileRepository>().getProfile("Bearer rate-ana"))
        assertEquals(1, profile.ratedCount)
        assertEquals(1.2f, profile.rate)
    }

    @Test
    fun aProfileSeenOnTheMapListsItsViewer() {
        val ana = newProfile("seen-ana")
        val bob = newProfile("seen-bob")
        // Loading another profile's marker with the viewer's token records the view. The states
        // are collected only so the call can finish.
        runBlocking { GetProfileMarkerUseCase(ConfigSourceImpl(get())).load(true, ana, "Bearer seen-bob") }.statesUntilDone()
        val seen = runBlocking { GetUserVieweds(ApiClientImpl(get()))("Bearer seen-ana") }.statesUntilDone().last()
        assertEquals(listOf(bob), seen.data?.map { it.profile?.id })
    }

    @Test
    fun aReportIsTakenAndABlockedProfileLeavesTheMap() {
        newProfile("block-ana")
        val bob = newProfile("block-bob")
        val reports = ReportSender(ReportRepositoryImpl(get()))
        fun send(block: Boolean) = runBlocking { reports.sendReport(block, SendReport(bob, "spam"), "Bearer block-ana") }.statesUntilDone().last()
        // An empty filter lists every marker the server returns to the reporting account.
        fun seen() = runBlocking { GetMarkersUseCase(ConfigSourceImpl(get())).execute(true, SendFilterMarker(), "Bearer block-ana") }
            .statesUntilDone().last().data!!.map { it.profile?.id }

        // A report without blocking is echoed back and leaves the profile on the map; with
        // blocking, the profile disappears from the reporter's markers.
        assertEquals(SendReport(bob, "spam"), send(false).data)
        assertTrue(bob in seen())
        assertEquals(Status.SUCCESS, send(true).status)
        assertTrue(bob !in seen())
    }
}
