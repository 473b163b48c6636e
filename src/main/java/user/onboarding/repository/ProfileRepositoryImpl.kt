/*
 * Fetches profile markers from the remote data source with a token and exposes each request as
 * LiveData of Resource. A single profile passes through FetchAndMap unchanged. Filtered lists go
 * through NetworkBoundFetch, which treats the last filtered response held in memory as its local
 * copy.
 */
package user.onboarding.repository

import androidx.lifecycle.LiveData
import com.elvelin.model.networking.home.ProfileMarker
import com.elvelin.model.networking.home.SendFilterMarker
import resource.FetchAndMap
import resource.NetworkBoundFetch
import resource.Resource
import profileremote.ProfileRemoteDataSource
import kotlinx.coroutines.Deferred

class ProfileRepositoryImpl(private val datasource: ProfileRemoteDataSource) : ProfileMarkerRepository {

    /**
     * Last list returned by the filtered network call; it starts empty and is never null.
     */
    private var profiles: List<ProfileMarker> = emptyList()

    override suspend fun fetchProfile(
        forceRefresh: Boolean,
        profileId: String,
        token: String
    ): LiveData<Resource<ProfileMarker>> {
        return object : FetchAndMap<ProfileMarker, ProfileMarker>() {
            override fun createCall(): Deferred<ProfileMarker> {
                return datasource.getProfile(profileId, token)
            }

            /**
             * Response and result share a type, so the mapping returns its input.
             */
            override fun processResponse(response: ProfileMarker): ProfileMarker {
                return response
            }
        }.execute()
            .asLiveData()
    }

    override suspend fun fetchFilteredProfiles(
        forceRefresh: Boolean,
        filter: SendFilterMarker, token: String
    ): LiveData<Resource<List<ProfileMarker>>> {
        return object : NetworkBoundFetch<List<ProfileMarker>, List<ProfileMarker>>() {

            /**
             * Returns the list cached by the previous filtered request, even if that request used
             * a different filter.
             */
            override suspend fun loadFromDb(): List<ProfileMarker> {
                return profiles
            }

            override fun createCall(): Deferred<List<ProfileMarker>> {
                return datasource.getFilteredProfiles(filter, token)
            }

            override fun processResponse(response: List<ProfileMarker>): List<ProfileMarker> {
                // Overwrites the cache so the next loadFromDb sees this response.
                profiles = response
                return response
            }

            override suspend fun saveCallResult(listCountries: List<ProfileMarker>) {
                // Nothing to persist; results are kept in memory.
            }

            /**
             * Because the cache is never null, when data comes from loadFromDb the answer rests
             * only on forceRefresh.
             */
            override fun shouldFetch(data: List<ProfileMarker>?): Boolean {
                return data == null || forceRefresh
            }
        }.execute()
            .asLiveData()
    }

}
