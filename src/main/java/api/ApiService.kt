/*
 * Contract for loading Messages with a token and an optional viewed flag, as LiveData of a
 * Resource.
 */
package api

import androidx.lifecycle.LiveData
import com.elvelin.model.networking.home.messages.Messages
import resource.Resource

/** The inbox: one conversation a partner. */
interface ApiService {
    suspend fun getMessages(token: String, viewed: Boolean?): LiveData<Resource<List<Messages>>>
}
