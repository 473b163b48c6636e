/*
 * Adds a local copy to the single-call pattern of FetchAndMap. Subclasses supply loadFromDb,
 * shouldFetch, createCall, processResponse and saveCallResult, and execute wires them into one
 * liveData block on the IO dispatcher. Exceptions go through the shared failure mapping, and
 * asLiveData hands out the LiveData built by the last execute.
 */
package resource

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers

/**
 * A request whose result is kept locally: the local copy is read first; when shouldFetch says so
 * the LiveData shows LOADING (with the local copy), the response is mapped, saved and shown as
 * SUCCESS, or ERROR with the local copy. Otherwise the local copy is the SUCCESS. The work runs
 * once the LiveData is observed.
 */
abstract class NetworkBoundFetch<ResultType, RequestType> {
    /**
     * lateinit, so asLiveData before execute throws.
     */
    private lateinit var result: LiveData<Resource<ResultType>>

    abstract suspend fun loadFromDb(): ResultType?

    abstract fun shouldFetch(data: ResultType?): Boolean

    abstract fun createCall(): Deferred<RequestType>

    abstract fun processResponse(response: RequestType): ResultType

    abstract suspend fun saveCallResult(data: ResultType)

    suspend fun execute(): NetworkBoundFetch<ResultType, RequestType> {
        result = liveData(Dispatchers.IO) {
            val local = loadFromDb()
            // A null local copy still goes to shouldFetch; if it answers false, SUCCESS carries
            // null.
            if (!shouldFetch(local)) {
                emit(Resource(Resource.Status.SUCCESS, local, null))
                return@liveData
            }
            emit(Resource(Resource.Status.LOADING, local, null))
            emit(try {
                // Saved before SUCCESS is emitted, so a failing save turns the whole fetch into
                // ERROR carrying the old local copy.
                val data = processResponse(createCall().await())
                saveCallResult(data)
                Resource(Resource.Status.SUCCESS, data, null)
            } catch (e: Exception) {
                Resource(Resource.Status.ERROR, local, failure(e))
            })
        }
        return this
    }

    fun asLiveData(): LiveData<Resource<ResultType>> = result
}
