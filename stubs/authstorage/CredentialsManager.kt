package authstorage

import android.content.Context
import authapi.AuthApiClient
import authcallback.SessionCallback
import s2.Credentials
import signin.AccountSignIn

/**
 * Stands in for the sign-in SDK's (Auth0) credentials storage, manager and error, which aren't
 * rebuilt here: the kept credentials are those of the account signed in through AccountSignIn, and
 * loading renews them with their refresh token.
 */
class CredentialsStorage(context: Context) {
    val credentials: Credentials? get() = AccountSignIn.signedIn
}

class SessionError(message: String) : Exception(message)

class CredentialsManager(context: Context, private val api: AuthApiClient, private val storage: CredentialsStorage) {
    fun load(callback: SessionCallback<Credentials, SessionError>) {
        val refreshToken = storage.credentials?.refreshToken ?: return callback.onError(SessionError("No credentials are kept"))
        callback.onSuccess(api.renew(refreshToken))
    }
}
