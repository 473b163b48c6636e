/*
 * Loads credentials through a credentials manager and saves them as a session row via the given
 * DAO, reporting success to a completion callback. syncSession builds a remember-me account, an
 * API client and storage from the held context, then passes a SessionFetchCallback to load. The
 * callback writes on the io dispatcher from a coroutine started on main, so completion(true)
 * follows the write.
 */
package app.sync.session

import android.content.Context
import authaccount.AuthAccount
import authapi.AuthApiClient
import authcallback.SessionCallback
import s2.Credentials
import authstorage.SessionError
import authstorage.CredentialsManager
import authstorage.CredentialsStorage
import com.elvelin.model.networking.onboarding.access.SessionUser
import db.dao.SessionDaoBase
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import coroutines.DispatcherProvider

class SessionSyncerImpl(context: Context) : AuthRepository {

    private var context: Context? = context

    override fun syncSession(dao: SessionDaoBase, dispatchers: DispatcherProvider,
                             completion: (Boolean) -> Unit) {

        val account = AuthAccount(context)
        account.setRememberMe(true)

        val apiClient = AuthApiClient(account)

        // Throws if the held context is null.
        val storage = CredentialsStorage(context!!)

        CredentialsManager(context!!, apiClient, storage)
                .load(SessionFetchCallback(dispatchers, dao, completion))

    }

    class SessionFetchCallback(private val dispatchers: DispatcherProvider,
                               private val dao: SessionDaoBase,
                               private val completion: (Boolean) -> Unit)

        : SessionCallback<Credentials, SessionError> {

        override fun onError(error: SessionError) {
            completion(false)
        }

        /**
         * A null result reports false without writing anything.
         */
        override fun onSuccess(result: Credentials?) {
            result?.let { credentials ->
                // Stores the session on the io dispatcher, then reports success.
                GlobalScope.launch(dispatchers.main()) {
                    // A null id, access or refresh token throws here, so completion(true) is not
                    // reached; lastRefreshed is stamped with the current time.
                    withContext(dispatchers.io()) { dao.upsertSession(SessionUser(idToken = credentials.idToken!!,
                            accessToken = credentials.accessToken!!,
                            refreshToken = credentials.refreshToken!!,
                            scope = credentials.grantedScopes,
                            lastRefreshed = Date())) }
                    // Runs on main once the io write has returned.
                    completion(true)
                }
            } ?: completion(false)
        }
    }

}
