/*
 * Tests a future bound to a coroutine Job: a value given with complete is returned once the job
 * ends, a job failure surfaces from get as an ExecutionException wrapping the cause, and
 * cancelling the job cancels the future.
 */
package futures

import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.ExecutionException

class JobFutureTest {
    @Test
    fun futureCompletesFailsAndCancelsWithItsJob() {
        val done = Job()
        val completed = JobFuture<Int>(done)
        completed.complete(3)
        done.complete()
        assertEquals(3, completed.get())

        val failing = Job()
        val failed = JobFuture<Int>(failing)
        failing.completeExceptionally(IllegalStateException("no server"))
        val error = runCatching { failed.get() }.exceptionOrNull()
        assertTrue(error is ExecutionException && error.cause is IllegalStateException)

        val cancelling = Job()
        val cancelled = JobFuture<Int>(cancelling)
        cancelling.cancel()
        assertTrue(cancelled.isCancelled)
    }
}
