/*
 * Exposes a coroutine Job as a ListenableFuture whose state lives in a SettableFuture. The result
 * is set through complete, and when the job ends, cancellation or failure is passed into that
 * future. Every future method delegates to it.
 */
package futures

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class JobFuture<R> (private val job: Job, private val underlying: SettableFuture<R> = SettableFuture.create()) :
        ListenableFuture<R> {

    init {
        job.invokeOnCompletion {
            if(it != null) {
                // Cancellation cancels the future, and any other failure becomes its exception,
                // unwrapped to its cause when there is one.
                when(it){
                    is CancellationException -> underlying.cancel(true)
                    else -> underlying.setException(it.cause ?: it)
                }
            } else {
                // A normal finish expects complete to have been called first; otherwise require
                // throws inside the completion handler.
                require(underlying.isDone)
            }
        }
    }

    override fun addListener(runnable: Runnable?, executor: Executor?) {
        underlying.addListener(runnable, executor)
    }

    fun complete(value: R) {
        underlying.set(value)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return underlying.cancel(mayInterruptIfRunning)
    }

    override fun get(): R {
        return underlying.get()
    }

    override fun get(timeout: Long, unit: TimeUnit?): R {
        return underlying.get(timeout, unit)
    }

    override fun isCancelled(): Boolean {
        return underlying.isCancelled
    }

    override fun isDone(): Boolean {
        return underlying.isDone
    }
}
