/*
 * signOut reports success at once on the calling thread, with no browser step such as a hosted
 * login's logout takes.
 */
package signin

import authcallback.SessionCallback
import s2.Credentials

/**
 * Stands in for the sign-in service (Auth0's hosted login), which isn't rebuilt here: the account
 * name typed on the sign-in screen is the signed-in user. Its tokens are the account name, which
 * the replacement backend (stubs/server) reads from the Bearer token as the user.
 */
object AccountSignIn {
    /** The credentials of the account last signed in on this device (null: nobody is). */
    var signedIn: Credentials? = null

    fun signIn(account: String): Credentials =
        Credentials(idToken = account, accessToken = account, refreshToken = account, grantedScopes = "openid profile offline_access")
            .also { signedIn = it }

    /** Ends the hosted login's session: nobody is signed in on this device any more. */
    fun signOut(callback: SessionCallback<Void, Exception>) {
        signedIn = null
        callback.onSuccess(null)
    }
}
