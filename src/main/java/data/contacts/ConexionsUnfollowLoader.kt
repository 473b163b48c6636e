/*
 * Sits between callers and ConexionsRepository for unfollowing, forwarding the refresh flag, the
 * profile's connections URL and the token without checking them.
 */
package data.contacts

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.elvelin.model.networking.home.contacts.Conexions
import contacts3.ConexionsRepository
import resource.Resource

/**
 * Keeps nothing between calls; each unfollow reaches the repository again.
 */
class ConexionsUnfollowLoader(private val repository: ConexionsRepository) {
    suspend fun unfollow(forceRefresh: Boolean, url: String?, token: String?): LiveData<Resource<Conexions>> {
        // The token is passed on as given, null included. The result only updates while observed
        // and forwards each repository value unchanged.
        return repository.unfollow(forceRefresh, url, token).map(ConexionsMapper::apply)
    }

    // Passes each resource through unchanged
    private object ConexionsMapper : Function<Resource<Conexions>, Resource<Conexions>> {
        /**
         * Returns its input, so map only adds a LiveData layer that follows the repository's and
         * changes no value.
         */
        override fun apply(input: Resource<Conexions>): Resource<Conexions> = input
    }
}
