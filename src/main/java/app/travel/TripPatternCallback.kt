/*
 * Resumes a coroutine awaiting a TripPatternResult with the first pattern of the received list. An
 * empty list resumes it with a plain Exception instead, so the waiting coroutine fails rather than
 * receiving nothing.
 */
package app.travel

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

import no.calvadex.reise.model.entur.TripPattern

import bike.TripPatternResult

class TripPatternCallback(
    private val continuation: CancellableContinuation<TripPatternResult>,
) : (List<TripPattern>) -> Unit {
    override fun invoke(tripPattern: List<TripPattern>) {
        val firstPattern = tripPattern.firstOrNull()
        if (firstPattern == null) {
            continuation.resumeWithException(Exception())
        } else {
            continuation.resume(TripPatternResult(firstPattern))
        }
    }
}
