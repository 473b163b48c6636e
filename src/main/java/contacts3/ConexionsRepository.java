package contacts3;

import androidx.lifecycle.LiveData;

import com.elvelin.model.networking.home.contacts.Conexions;

import resource.Resource;

import kotlin.coroutines.Continuation;

/**
 * Each method takes a Continuation and returns Object: either the LiveData result or a marker that
 * the call suspended.
 */
public interface ConexionsRepository {

    Object getConexions(boolean refresh, String authToken, Continuation<? super LiveData<Resource<Conexions>>> continuation);

    Object getConexionsByName(boolean refresh, String searchText, String lastConexionsPagination, Continuation<? super LiveData<Resource<Conexions>>> continuation);

    Object getConexionsByUser(boolean refresh, String userId, String lastConexionsPagination, Continuation<? super LiveData<Resource<Conexions>>> continuation);

    final class DefaultImpls {
        // Applies the default value (true) of the first argument when bit 0 of the mask is set.
        public static Object getConexions$default(ConexionsRepository repository, boolean refresh, String authToken, Continuation continuation, int mask, Object handler) {
            // A non-null handler means a super call, which this default-argument bridge cannot
            // serve.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getConexions");
            }
            // Mask 1 forces refresh to true; mask 0 passes the caller's value.
            return repository.getConexions((mask & 1) != 0 ? true : refresh, authToken, continuation);
        }
    }

}
