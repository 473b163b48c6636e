/*
 * Thin pass-through over ProfileRemoteApi that returns its Deferred results unawaited, with the
 * token passed along unchanged.
 */
package profileremote

import com.elvelin.model.networking.home.SendFilterMarker

class ProfileRemoteDataSource(private val api: ProfileRemoteApi) {
    fun getProfile(profileId: String, token: String) = api.getProfile(profileId, token)

    fun getFilteredProfiles(filter: SendFilterMarker, token: String) = api.getFilteredProfiles(filter, token)
}
