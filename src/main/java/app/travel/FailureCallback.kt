/*
 * Resumes a coroutine waiting for a TripPatternResult by rethrowing the received error at its
 * suspension point, ending that wait.
 */
package app.travel

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

import bike.TripPatternResult

class FailureCallback(
    private val continuation: CancellableContinuation<TripPatternResult>,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        continuation.resumeWithException(e)
    }
}
