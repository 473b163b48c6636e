package s2

/**
 * Stands in for the sign-in service's (Auth0) credentials result, which isn't rebuilt here: the
 * tokens a signed-in account gets and the scopes it was granted.
 */
class Credentials(
    val idToken: String?,
    val accessToken: String?,
    val refreshToken: String?,
    val grantedScopes: String?
)
