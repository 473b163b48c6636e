package authaccount

import android.content.Context

/**
 * Stands in for the sign-in SDK's (Auth0) account settings, which aren't rebuilt here: with
 * remember-me on, renewing credentials keeps the account signed in on this device.
 */
class AuthAccount(context: Context?) {
    var remembered = false

    fun setRememberMe(remember: Boolean) {
        remembered = remember
    }
}
