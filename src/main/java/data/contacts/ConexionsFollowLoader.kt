/*
 * Sits between callers and ConexionsRepository for following, passing the force-refresh flag, the
 * profile URL and the token straight through.
 */
package data.contacts

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.elvelin.model.networking.home.contacts.Conexions
import contacts3.ConexionsRepository
import resource.Resource

/**
 * Holds no state of its own; every call goes to the repository again.
 */
class ConexionsFollowLoader(private val repository: ConexionsRepository) {
    suspend fun follow(forceRefresh: Boolean, url: String?, token: String?): LiveData<Resource<Conexions>> {
        // This sends the follow request. The result only updates while
        // observed and forwards each repository value unchanged.
        return repository.follow(forceRefresh, url, token).map(ConexionsFollowMapper::apply)
    }

    // Passes each resource through unchanged
    private object ConexionsFollowMapper : Function<Resource<Conexions>, Resource<Conexions>> {
        /**
         * An identity function. map still returns a new LiveData, separate from the repository's,
         * that mirrors it.
         */
        override fun apply(input: Resource<Conexions>): Resource<Conexions> = input
    }
}
