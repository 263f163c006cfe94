/*
 * Resumes a suspended list-awaiting coroutine by throwing the given error at its suspension point.
 */
package app.travel

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

class ErrorCallback(
    private val continuation: CancellableContinuation<List<*>>,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        continuation.resumeWithException(e)
    }
}
