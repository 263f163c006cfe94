/*
 * Resumes a suspended coroutine normally, passing the list it receives as the awaited value.
 */
package app.travel

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class SuccessCallback(
    private val continuation: CancellableContinuation<List<*>>,
) : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {
        continuation.resume(list)
    }
}
