/*
 * Forwards a single-marker request by profile id to the repository and returns its result as is.
 */
package usecase

import user.onboarding.repository.ProfileMarkerRepository

/** One profile's marker, by its id; the server counts it as a view of that profile. */
class GetProfileMarkerUseCase(private val source: ProfileMarkerRepository) {
    suspend fun load(forceRefresh: Boolean, id: String, token: String) = source.fetchProfile(forceRefresh, id, token)
}
