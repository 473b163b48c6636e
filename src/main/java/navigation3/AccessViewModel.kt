/*
 * Turns freshly issued credentials into a stored session and then a loaded profile. loadProfile
 * first writes a SessionUser through the DAO on the io dispatcher. It then asks the profile loader
 * for a LiveData of the profile and feeds that LiveData into profileData, which screens read as
 * profile. A SUCCESS emission publishes the profile and navigates to the start destination. An
 * ERROR is mapped to an ErrorKind and passed to handleError, which shows a snackbar or navigates
 * home, and counts each handled error in retryCount.
 */
package navigation3

import app.ui.helpers.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.navigation.NavViewModel
import com.elvelin.model.networking.onboarding.access.SessionUser
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import data.profile.ProfileUserLoader
import db.dao.SessionDaoBase
import ge.ErrorKind
import resource.HttpCallFailure
import ge.IgnoredException
import resource.NoNetworkException
import resource.Resource
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import s2.Credentials
import coroutines.DispatcherProvider
import java.util.Date

class AccessViewModel(
    private val dao: SessionDaoBase,
    private val profileLoader: ProfileUserLoader,
    private val dispatchers: DispatcherProvider
) : NavViewModel() {

    private val maxRetries = 3
    /**
     * Never reset, so the cap counts errors over the whole life of this view model, not per
     * loadProfile call.
     */
    private var retryCount = 0

    /**
     * Replaced on each loadProfile call; it starts as an empty LiveData so the property always
     * holds a value.
     */
    private var profileSource: LiveData<Resource<ProfileUser>> = MutableLiveData()
    /**
     * Only successful profiles reach it, because errors never set a value, so observers of profile
     * keep the last good one.
     */
    private val profileData = MediatorLiveData<ProfileUser>()

    /**
     * Exposed as plain LiveData so only this class can set a profile.
     */
    val profile: LiveData<ProfileUser>
        get() = profileData

    /**
     * retryCount only increases here, so after three handled errors every further one shows the
     * server-unreachable message instead.
     */
    private fun handleError(error: ErrorKind) {
        // With maxRetries 3, the first error sees 0 and leaves 1, and the third sees 2 and leaves
        // 3. The fourth sees 3 and goes to the else branch.
        if (retryCount < maxRetries) {
            retryCount++
            when (error) {
                ErrorKind.NoNetworkException ->
                    snackbarMutable.value = Event(ErrorMessages.noNetwork)

                ErrorKind.ServerUnreachableException ->
                    snackbarMutable.value = Event(ErrorMessages.serverUnreachable)

                // An HTTP failure sends the user home rather than showing a message.
                ErrorKind.HttpCallFailureException ->
                    navigate(NavGraphs.homeAction())

                else -> Unit
            }
        } else {
            snackbarMutable.value = Event(ErrorMessages.serverUnreachable)
        }
    }

    fun loadProfile(credentials: Credentials) {
        // Tied to viewModelScope, so clearing the view model cancels the upsert or the fetch
        // partway through.
        viewModelScope.launch(dispatchers.main()) {
            withContext(dispatchers.io()) {
                // idToken, accessToken and refreshToken must be non-null, or this throws before
                // anything is stored.
                credentials.run {
                    // lastRefreshed is stamped with the device clock at the moment the session is
                    // built.
                    val newSessionUser = SessionUser(
                        idToken = idToken!!,
                        accessToken = accessToken!!,
                        scope = grantedScopes,
                        refreshToken = refreshToken!!,
                        lastRefreshed = Date()
                    )
                    // Store the session in the database so it can be used across the app.
                    dao.upsertSession(newSessionUser)
                }
            }

            // Runs after the upsert, so the session is stored even if the profile fetch fails.
            withContext(dispatchers.io()) {
                // The Authorization value is formed here; an access token abc becomes "Bearer
                // abc". The first argument, true, is passed to the loader as is.
                profileSource = profileLoader.getProfile(
                    true,
                    bearerToken = "Bearer ${credentials.accessToken!!}"
                )
            }

            // addSource must run on the main thread, which the launch dispatcher provides once the
            // io block returns.
            profileData.addSource(profileSource, object : Observer<Resource<ProfileUser>> {
                // run gives the body a label, so return@run can leave the callback early without
                // touching retryCount.
                override fun onChanged(resource: Resource<ProfileUser>) = run {
                    // LOADING emissions fall to the outer else and change nothing.
                    when (resource.status) {
                        Resource.Status.SUCCESS -> {
                            // Set before navigate, so anything reading profile during navigation
                            // already sees the new value.
                            profileData.value = resource.data
                            navigate(NavGraphs.startDestination())
                        }

                        Resource.Status.ERROR -> {
                            // Only the failure's type is used below; its message and any data on
                            // the resource are dropped.
                            var failure = resource.error
                            // IgnoredException and unlisted failures neither count toward retries
                            // nor show anything.
                            when (failure) {

                                is NoNetworkException -> handleError(ErrorKind.NoNetworkException)
                                is IgnoredException -> return@run
                                is HttpCallFailure -> handleError(ErrorKind.HttpCallFailureException)
                                else -> Unit
                            }
                        }
                        else -> Unit
                    }
                }
            })
        }
    }
}
