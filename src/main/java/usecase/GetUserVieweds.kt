/*
 * Invoked like a function, it forwards the token to the API client.
 */
package usecase

import api.ApiClient

/** Who viewed the own profile, for the Bearer token given. */
class GetUserVieweds(private val client: ApiClient) {
    suspend operator fun invoke(token: String) = client.fetchViewed(token)
}
