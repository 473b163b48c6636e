/*
 * Tests the connections view model against the server. One test builds the model by hand over real
 * follow and unfollow loaders, then follows and unfollows another profile, checking the list each
 * action emits and a stored flag. The other test takes the model from dependency injection and
 * files a report. Profiles are created with per-user bearer tokens, and the stored session picks
 * the acting user.
 */
package connections

import app.profile4.ProfileRepository
import com.elvelin.elvelin.BackendTest
import com.elvelin.elvelin.next
import com.elvelin.elvelin.get
import com.elvelin.elvelin.until
import com.elvelin.model.networking.home.contacts.Conexions
import com.elvelin.model.networking.onboarding.access.SessionUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import contacts3.ConexionsRepositoryImpl
import coroutines.DispatcherProvider
import data.contacts.ConexionsFollowLoader
import data.contacts.ConexionsUnfollowLoader
import db.dao.SessionDaoBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import report.ReportRepositoryImpl
import report2.ReportSender
import usecase.GetProfileMarkerUseCase
import user.onboarding.repository.ProfileRepositoryImpl as ConfigSourceImpl

/** The profile detail's view model against the replacement server: follow, then unfollow. */
@RunWith(RobolectricTestRunner::class)
class ConnectionsViewModelTest : BackendTest() {
    private fun profile(user: String) = runBlocking {
        get<ProfileRepository>().createProfile(SendProfileUser(type = 1), "Bearer $user").await().id!!
    }

    @Test
    fun theDetailFollowsAndUnfollowsItsProfile() {
        // Ana gets a profile too, since she is the acting user.
        profile("ana")
        val bob = profile("bob")
        runBlocking { get<SessionDaoBase>().upsertSession(SessionUser(accessToken = "ana")) }
        val connections = ConexionsRepositoryImpl(get())
        // Both loaders share the one repository instance.
        val model = ConnectionsViewModel(get(), get(), get(), ConexionsFollowLoader(connections), ConexionsUnfollowLoader(connections),
            GetProfileMarkerUseCase(ConfigSourceImpl(get())), ReportSender(ReportRepositoryImpl(get())), DispatcherProvider(Dispatchers.IO, Dispatchers.Main))

        // Each read takes the connections emitted after its action, so the lists show the state
        // after the follow and then after the unfollow.
        val followed: Conexions? = model.getConnections().next { model.post(bob) }
        assertEquals(listOf(bob), followed?.following?.map { it.id })
        val unfollowed: Conexions? = model.getConnections().next { model.delete(bob) }
        assertEquals(emptyList<String>(), unfollowed?.following?.map { it.id })
        // The key is read exactly as it is spelled; the test expects the follow changes to have
        // set it in shared preferences.
        assertEquals(true, get<android.content.SharedPreferences>().getBoolean("UDAPTE_CONNECTION_KEY", false))
    }

    @Test
    fun aTakenReportFlagsTheProfilesForAnUpdate() {
        profile("report-ana")
        val bob = profile("report-bob")
        runBlocking { get<SessionDaoBase>().upsertSession(SessionUser(accessToken = "report-ana")) }
        val model = get<ConnectionsViewModel>()
        // Observing keeps the reports LiveData active while the report is submitted.
        model.getReports().observeForever { }
        model.submit(bob, "spam")
        until("profiles flagged") { get<android.content.SharedPreferences>().getBoolean("UDAPTE_PROFILE_KEY", false) }
    }
}
