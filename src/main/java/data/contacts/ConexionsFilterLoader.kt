package data.contacts

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.elvelin.model.networking.home.contacts.Conexions
import contacts3.ConexionsRepository
import resource.Resource

class ConexionsFilterLoader(private val repository: ConexionsRepository) {
    suspend fun getFilteredConexions(forceRefresh: Boolean, bearerToken: String?, userName: String?): LiveData<Resource<Conexions>> {
        // This uses the by-user lookup rather than the by-name one. The result only updates while
        // observed and forwards each repository value unchanged.
        return repository.getConexionsByUser(forceRefresh, bearerToken, userName).map(ConexionsFilterMapper::apply)
    }

    // Passes each resource through unchanged
    private object ConexionsFilterMapper : Function<Resource<Conexions>, Resource<Conexions>> {
        override fun apply(input: Resource<Conexions>): Resource<Conexions> = input
    }
}
