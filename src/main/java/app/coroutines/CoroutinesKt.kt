@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

// Runs the block in the current thread until its first suspension, then hands the result to the completion
@Suppress("UNCHECKED_CAST")
internal fun <T> (suspend () -> T).startUndispatched(completion: Continuation<T>) {
    // Debug probes get the completion first, so the block and any resume below go through the
    // probed continuation.
    val probeCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The context's thread-local elements are installed for the synchronous run only. The
        // finally restores them even when the block throws or suspends, so they never leak into
        // the caller's thread.
        val oldValue = updateThreadContext(context, null)
        try {
            (this as Function1<Continuation<T>, Any?>).invoke(probeCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // An exception thrown before the first suspension goes to the completion, not to the
        // caller.
        probeCompletion.resumeWithException(e)
        return
    }
    // a suspended block resumes the completion by itself later
    if (value === COROUTINE_SUSPENDED) return
    probeCompletion.resume(value as T)
}

/**
 * Same as startUndispatched, but the block also takes a receiver.
 */
@Suppress("UNCHECKED_CAST")
internal fun <R, T> (suspend R.() -> T).startUndispatchedWithReceiver(receiver: R, completion: Continuation<T>) {
    val probeCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, probeCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        probeCompletion.resumeWithException(e)
        return
    }
    if (value === COROUTINE_SUSPENDED) return
    probeCompletion.resume(value as T)
}

// Runs the block in the current thread and returns its result, or COROUTINE_SUSPENDED if it did not complete yet
@Suppress("UNCHECKED_CAST")
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        // A synchronous failure is wrapped so it takes the same completion path as a normal
        // result.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // The result is recorded on this coroutine once; the returned state is what must be reported.
    val state = makeCompletingOnce(result)
    // children are still running, the coroutine completes later
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        // A failure is rethrown in the caller's frame, with its stack trace recovered against
        // uCont.
        throw recoverStackTrace(state.cause, uCont)
    }
    // Unwraps the completed state to the plain value.
    return state.unboxState()
}
