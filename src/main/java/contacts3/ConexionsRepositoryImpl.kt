package contacts3

import androidx.lifecycle.LiveData
import com.elvelin.model.networking.home.contacts.Conexions
import kotlinx.coroutines.Deferred
import resource.FetchAndMap
import resource.Resource

/** ConexionsRepository over ConexionsApi: by user follows, by name unfollows. */
class ConexionsRepositoryImpl(private val api: ConexionsApi) : ConexionsRepository {

    override suspend fun getConexions(refresh: Boolean, token: String?): LiveData<Resource<Conexions>> =
        fetch { api.getConexions(token!!) }

    override suspend fun getConexionsByName(refresh: Boolean, url: String?, token: String?): LiveData<Resource<Conexions>> =
        fetch { api.unfollow(url!!, token!!) }

    override suspend fun getConexionsByUser(refresh: Boolean, url: String?, token: String?): LiveData<Resource<Conexions>> =
        fetch { api.follow(url!!, token!!) }

    private suspend fun fetch(call: () -> Deferred<Conexions>): LiveData<Resource<Conexions>> =
        object : FetchAndMap<Conexions, Conexions>() {
            override fun createCall(): Deferred<Conexions> = call()
            override fun processResponse(response: Conexions): Conexions = response
        }.execute().asLiveData()
}
