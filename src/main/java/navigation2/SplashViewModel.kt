/*
 * Decides where the splash leads. It reads the stored profile and goes to the alt action when
 * there is none. Otherwise it fetches the profile with the stored session token, publishes it, and
 * goes to the start action once the fetch reports success or error. loadProfile starts the flow in
 * GlobalScope, so clearing the view model does not cancel it. loggedIn and profileUser are exposed
 * to the screen only as read-only LiveData.
 */
package navigation2

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import db.dao.ProfileDaoBase
import db.dao.SessionDaoBase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource
import coroutines.DispatcherProvider
import data.profile.ProfileUserLoader
import app.navigation.NavViewModel

class SplashViewModel(
        private val dao: ProfileDaoBase,
        private val session: SessionDaoBase,
        private val profileLoader: ProfileUserLoader,
        private val dispatchers: DispatcherProvider)
    : NavViewModel() {

    /**
     * Becomes true in onLoadFinished; on the alt path it stays false.
     */
    private val loggedIn = MutableLiveData<Boolean>()

    /**
     * Replaced by the loader's LiveData on each loadProfile run.
     */
    private var profileResource: LiveData<Resource<ProfileUser>> = MutableLiveData()

    /**
     * Fed only through addSource, so it receives values only while the screen has an active
     * observer on it.
     */
    private val profileUser = MediatorLiveData<ProfileUser>()

    init {
        // loggedIn starts false until onLoadFinished runs.
        loggedIn.value = false
    }

    fun getLoggedIn(): LiveData<Boolean> {
        return loggedIn
    }

    fun getProfileUser(): LiveData<ProfileUser> {
        return profileUser
    }

    /**
     * Runs after both success and error, so it navigates to the start action whatever the outcome.
     */
    private fun onLoadFinished(){
        navigate(NavActions.getStartAction())
        // postValue, so observers see true on a later pass of the main thread, after the
        // navigation request.
        loggedIn.postValue(true)
    }

    fun loadProfile(view: View) {
        // Runs on the main dispatcher so navigation and LiveData updates stay on the main thread;
        // only the DAO and use case move to io.
        GlobalScope.launch(dispatchers.main()) {
            val profile: ProfileUser? = withContext(dispatchers.io()) { dao.getProfile() }

            // With no stored profile, it goes to the alt action and skips the network fetch.
            if (profile == null) {
                navigate(NavActions.getAltAction())
                return@launch
            }

            // The session token is read on io and sent as a Bearer authorization value.
            profileResource = withContext(dispatchers.io()) {
                // true asks for a fresh fetch; the session is read inside the same io block that
                // builds the token.
                profileLoader.getProfile(
                        true,
                        "Bearer ${session.getSession().accessToken}")
            }

            profileUser.addSource(profileResource, object : Observer<Resource<ProfileUser>> {
                override fun onChanged(value: Resource<ProfileUser>) {
                    // A success publishes the profile; both success and error then run onLoadFinished.
                    when {
                        // Setting value directly works because onChanged runs on the main thread.
                        value.status == Resource.Status.SUCCESS -> profileUser.value = value.data
                        // Any other status returns early, so onLoadFinished runs only on success or
                        // error.
                        value.status != Resource.Status.ERROR -> return
                    }
                    // The observer stays attached, so a later success or error from the same
                    // source runs onLoadFinished again.
                    onLoadFinished()
                }

            })

        }

    }

}
