/*
 * Wraps one EstimatedCall in a data class with value equality.
 */
package no.calvadex.reise.model.entur

data class SubsequentEstimatedCall(
        val estimatedCall: EstimatedCall,
)
