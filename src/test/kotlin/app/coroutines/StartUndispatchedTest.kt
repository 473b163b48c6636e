/*
 * Checks startUndispatched on a suspend block. The block runs at once on the calling thread up to
 * its first suspension, and then the call returns. A later resume finishes the block into the
 * completion, and an exception thrown by the block reaches the completion as a failed Result
 * instead of escaping to the caller.
 */
package app.coroutines

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class StartUndispatchedTest {
    @Test
    fun blockRunsBeforeItsFirstSuspensionAndItsErrorGoesToTheCompletion() {
        val steps = mutableListOf<String>()
        var result: Result<Int>? = null
        lateinit var suspended: Continuation<Unit>
        val block: suspend () -> Int = {
            steps += "ran"
            suspendCoroutine<Unit> { suspended = it }
            steps += "resumed"
            7
        }
        block.startUndispatched(Continuation(EmptyCoroutineContext) { result = it })
        steps += "returned"
        // This order shows the block ran before startUndispatched returned. The null result shows
        // the completion still waits for the resume that follows.
        assertEquals(listOf("ran", "returned"), steps)
        assertNull(result)
        suspended.resume(Unit)
        assertEquals(7, result!!.getOrThrow())

        val failing: suspend () -> Int = { throw IllegalStateException("refused") }
        failing.startUndispatched(Continuation(EmptyCoroutineContext) { result = it })
        assertTrue(result!!.exceptionOrNull() is IllegalStateException)
    }
}
