package app.status.ui

import android.os.Looper
import app.codes.MemberRole
import com.elvelin.elvelin.get
import com.elvelin.elvelin.resetKoin
import com.elvelin.elvelin.startBackend
import com.elvelin.elvelin.stopBackend
import com.elvelin.model.networking.onboarding.access.SessionUser
import com.google.gson.JsonParser
import db.dao.ProfileDaoBase
import db.dao.SessionDaoBase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resource.Resource
import server.BackendServer
import java.time.Duration
import app.profile4.ProfileRepository as ProfileApiRepository

/** Profile creation's submit: the wizard's view model from DI against the replacement server on loopback. */
@RunWith(RobolectricTestRunner::class)
class ProfileCreationTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun startServer() { server = startBackend() }

        @AfterClass @JvmStatic
        fun stopServer() = server.stopBackend()
    }

    @After
    fun tearDown() = resetKoin()

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    /** Signs [account] in as the sign-in stores it and answers the pages of a player. */
    private fun playerOf(account: String): ProfileViewModel {
        runBlocking { get<SessionDaoBase>().upsertSession(SessionUser(idToken = account, accessToken = account, refreshToken = account)) }
        return get<ProfileViewModel>().apply {
            setProfileType(MemberRole.PLAYER.ordinal)
            getProfileState().apply {
                name = "Ane"; surname = "Etxeberria"; nickName = "Ane"; date = "2001-04-02"
                clubName = "Bilbao Athletic"; category = 2; division = 1
                position = 3; jobSituation = 1
            }
            setRegion("aW1hZ2U=")
            setLocation(43.26, -2.93)
            profile.observeForever { }
        }
    }

    @Test
    fun aPlayersAnswersBecomeTheProfileTheServerAndTheDatabaseHold() {
        val vm = playerOf("newplayer")
        vm.loadProfile()
        until { vm.status.value == Resource.Status.SUCCESS }

        val held = runBlocking { get<ProfileApiRepository>().getProfile("Bearer newplayer").await() }
        assertEquals(MemberRole.toCode(MemberRole.PLAYER.ordinal), held.type)
        assertEquals(-2.93, held.location!!.x, 0.0)
        val data = JsonParser.parseString(held.profileData).asJsonObject
        assertEquals("Etxeberria", data["personalData"].asJsonObject["lastName"].asString)
        assertEquals(4, data["mainPosition"].asInt)
        val team = data["teamData"].asJsonObject
        assertEquals("Bilbao Athletic", team["teamName"].asString)
        assertEquals(3, team["category"].asInt)
        assertEquals(held.id, runBlocking { get<ProfileDaoBase>().getProfile() }?.id)
    }

    @Test
    fun aRefusedSubmitShowsTheSaveError() {
        val vm = playerOf("twice")
        vm.loadProfile()
        until { vm.status.value == Resource.Status.SUCCESS }
        vm.loadProfile()
        until { vm.status.value == Resource.Status.ERROR }
        assertEquals(ProfileStrings.saveError, vm.snackbar.value?.getContentIfNotHandled())
    }
}
