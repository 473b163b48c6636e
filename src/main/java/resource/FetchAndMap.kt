/*
 * Runs one network call and exposes its outcome as a LiveData of Resource. execute builds that
 * LiveData with the liveData builder on the IO dispatcher. createCall and processResponse are the
 * hooks a subclass fills in. failure turns common exceptions into HttpCallFailure or
 * NoNetworkException. fetch is the shortcut for calls whose response needs no mapping.
 */
package resource

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import java.net.ConnectException
import java.net.UnknownHostException

/**
 * One request to the server, its response mapped: the LiveData shows LOADING, then SUCCESS with
 * the mapped response or ERROR. The request runs once its LiveData is observed.
 */
abstract class FetchAndMap<ResultType, RequestType> {
    /**
     * Set only by execute; calling asLiveData before execute throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var result: LiveData<Resource<ResultType>>

    abstract fun createCall(): Deferred<RequestType>

    abstract fun processResponse(response: RequestType): ResultType

    /**
     * Only builds the LiveData and returns this, so a call can chain straight into asLiveData.
     */
    suspend fun execute(): FetchAndMap<ResultType, RequestType> {
        result = liveData(Dispatchers.IO) {
            emit(Resource(Resource.Status.LOADING, null, null))
            emit(try {
                // A throw from createCall, from await or from processResponse lands in the catch
                // below.
                Resource(Resource.Status.SUCCESS, processResponse(createCall().await()), null)
            } catch (e: Exception) {
                // ERROR carries no data here; an HttpException with code 404, for example, becomes
                // an HttpCallFailure with code 404.
                Resource(Resource.Status.ERROR, null, failure(e))
            })
        }
        return this
    }

    fun asLiveData(): LiveData<Resource<ResultType>> = result
}

/** One request whose response is the result as it comes. */
suspend fun <T> fetch(call: () -> Deferred<T>): LiveData<Resource<T>> =
    object : FetchAndMap<T, T>() {
        override fun createCall(): Deferred<T> = call()
        // Identity mapping: the response is passed through as the result.
        override fun processResponse(response: T): T = response
    }.execute().asLiveData()

/** HTTP error statuses and unreachable servers become the failures the screens tell apart. */
internal fun failure(e: Exception): Throwable = when (e) {
    is HttpException -> HttpCallFailure(e.code(), e.message())
    is ConnectException, is UnknownHostException -> NoNetworkException(e)
    else -> e
}
