/*
 * Delegates to ViewedRepository.fetchViewed wrapped in fetch, which produces the returned
 * LiveData.
 */
package api

import data.networking.viewed.ViewedRepository
import resource.fetch

class ApiClientImpl(private val vieweds: ViewedRepository) : ApiClient {
    override suspend fun fetchViewed(token: String) = fetch { vieweds.fetchViewed(token) }
}
