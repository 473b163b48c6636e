package authapi

import authaccount.AuthAccount
import s2.Credentials
import signin.AccountSignIn

/**
 * Stands in for the sign-in SDK's (Auth0) API client, which isn't rebuilt here: the refresh token
 * names the account (see AccountSignIn), so renewing signs that account in again; without
 * remember-me the device doesn't keep it signed in afterwards.
 */
class AuthApiClient(private val account: AuthAccount) {
    fun renew(refreshToken: String): Credentials =
        AccountSignIn.signIn(refreshToken).also { if (!account.remembered) AccountSignIn.signedIn = null }
}
