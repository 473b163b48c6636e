/*
 * The contract the marker use cases call. Each method takes a refresh flag and a token and answers
 * with a LiveData of Resource, holding one marker or a list.
 */
package user.onboarding.repository

import androidx.lifecycle.LiveData
import com.elvelin.model.networking.home.ProfileMarker
import com.elvelin.model.networking.home.SendFilterMarker
import resource.Resource

/** The map's profile markers: one by its profile id, and a search by filter. */
interface ProfileMarkerRepository {
    suspend fun fetchProfile(forceRefresh: Boolean, profileId: String, token: String): LiveData<Resource<ProfileMarker>>

    suspend fun fetchFilteredProfiles(forceRefresh: Boolean, filter: SendFilterMarker, token: String): LiveData<Resource<List<ProfileMarker>>>
}
