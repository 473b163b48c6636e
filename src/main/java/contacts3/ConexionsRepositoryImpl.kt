package contacts3

import com.elvelin.model.networking.home.contacts.Conexions
import kotlinx.coroutines.Deferred
import resource.FetchAndMap

/**
 * The own connections by token; as the contact screens call them, getConexionsByUser follows and
 * getConexionsByName unfollows the profile at the URL passed first, with the token passed second.
 */
class ConexionsRepositoryImpl(private val api: ConexionsApi) : ConexionsRepository {

    override suspend fun getConexions(refresh: Boolean, token: String?) = fetch { api.getConexions(token!!) }

    override suspend fun getConexionsByName(refresh: Boolean, searchText: String?, lastConexionsPagination: String?) =
        fetch { api.unfollow(searchText!!, lastConexionsPagination!!) }

    override suspend fun getConexionsByUser(refresh: Boolean, userId: String?, lastConexionsPagination: String?) =
        fetch { api.follow(userId!!, lastConexionsPagination!!) }

    private suspend fun fetch(call: () -> Deferred<Conexions>) = object : FetchAndMap<Conexions, Conexions>() {
        override fun createCall() = call()
        override fun processResponse(response: Conexions) = response
    }.execute().asLiveData()
}
