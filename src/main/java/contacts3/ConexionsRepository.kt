/*
 * Declares the contract that the follow and unfollow loaders call, each operation answering with
 * LiveData of a Resource that wraps the connections.
 */
package contacts3

import androidx.lifecycle.LiveData

import com.elvelin.model.networking.home.contacts.Conexions

import resource.Resource

/**
 * The own connections; following and unfollowing take the profile's
 * connections URL and the "Bearer" token.
 */
interface ConexionsRepository {

    /**
     * The default of true applies to every caller through this interface, since overrides cannot
     * declare their own.
     */
    suspend fun getConexions(refresh: Boolean = true, token: String?): LiveData<Resource<Conexions>>

    suspend fun unfollow(refresh: Boolean, url: String?, token: String?): LiveData<Resource<Conexions>>

    suspend fun follow(refresh: Boolean, url: String?, token: String?): LiveData<Resource<Conexions>>

}
