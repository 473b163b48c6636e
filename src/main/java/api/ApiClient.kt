/*
 * Contract for fetching, with a token, the Vieweds list as LiveData of a Resource.
 */
package api

import androidx.lifecycle.LiveData
import com.elvelin.model.networking.home.viewed.Vieweds
import resource.Resource

/** Who viewed the own profile. */
interface ApiClient {
    suspend fun fetchViewed(token: String): LiveData<Resource<List<Vieweds>>>
}
