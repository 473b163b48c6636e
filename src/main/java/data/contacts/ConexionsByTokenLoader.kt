/*
 * Exposes the repository's contact connections for a token as LiveData, mapping each emitted
 * Resource through an identity mapper so callers see exactly what the repository emits.
 */
package data.contacts

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.elvelin.model.networking.home.contacts.Conexions
import contacts3.ConexionsRepository
import resource.Resource

class ConexionsByTokenLoader(private val repository: ConexionsRepository) {
    suspend fun getConexionsByToken(token: String?): LiveData<Resource<Conexions>> {
        // A null token is forwarded to the repository as is.
        return repository.getConexions(token = token).map(ConexionsByTokenMapper::apply)
    }

    // Passes each resource through unchanged
    private object ConexionsByTokenMapper : Function<Resource<Conexions>, Resource<Conexions>> {
        override fun apply(input: Resource<Conexions>): Resource<Conexions> = input
    }
}
