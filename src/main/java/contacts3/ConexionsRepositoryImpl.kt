/*
 * Hands each call to the matching ConexionsApi method inside fetch and returns the LiveData that
 * fetch gives back.
 */
package contacts3

import androidx.lifecycle.LiveData
import com.elvelin.model.networking.home.contacts.Conexions
import resource.Resource
import resource.fetch

/** ConexionsRepository over ConexionsApi. */
class ConexionsRepositoryImpl(private val api: ConexionsApi) : ConexionsRepository {

    /**
     * refresh has no effect on the call. token must not be null: the !! throws as soon as the
     * fetch block runs.
     */
    override suspend fun getConexions(refresh: Boolean, token: String?): LiveData<Resource<Conexions>> =
        fetch { api.getConexions(token!!) }

    /**
     * Both url and token must be non-null when the block runs.
     */
    override suspend fun unfollow(refresh: Boolean, url: String?, token: String?): LiveData<Resource<Conexions>> =
        fetch { api.unfollow(url!!, token!!) }

    override suspend fun follow(refresh: Boolean, url: String?, token: String?): LiveData<Resource<Conexions>> =
        fetch { api.follow(url!!, token!!) }
}
