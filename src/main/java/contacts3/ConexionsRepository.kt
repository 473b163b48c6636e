package contacts3

import androidx.lifecycle.LiveData
import com.elvelin.model.networking.home.contacts.Conexions
import resource.Resource

/** The own connections, and following or unfollowing; getConexions refreshes by default. */
interface ConexionsRepository {

    suspend fun getConexions(refresh: Boolean = true, token: String?): LiveData<Resource<Conexions>>

    suspend fun getConexionsByName(refresh: Boolean, searchText: String?, lastConexionsPagination: String?): LiveData<Resource<Conexions>>

    suspend fun getConexionsByUser(refresh: Boolean, userId: String?, lastConexionsPagination: String?): LiveData<Resource<Conexions>>
}
