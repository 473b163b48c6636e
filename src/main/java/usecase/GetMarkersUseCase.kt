/*
 * Hands the refresh flag, filter and token to the marker repository and returns its LiveData
 * unchanged.
 */
package usecase

import com.elvelin.model.networking.home.SendFilterMarker
import user.onboarding.repository.ProfileMarkerRepository

/** The markers the map's filter asks for. */
class GetMarkersUseCase(private val source: ProfileMarkerRepository) {
    suspend fun execute(forceRefresh: Boolean, filter: SendFilterMarker, token: String) =
        source.fetchFilteredProfiles(forceRefresh, filter, token)
}
