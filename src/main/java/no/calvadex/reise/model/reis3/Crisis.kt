/*
 * Copies the shared fields of an existing Situation into a new Crisis, so a situation can be
 * treated as a crisis without rebuilding it by hand.
 */
package no.calvadex.reise.model.reis3

open class Crisis : Situation() {
    companion object {
        /**
         * Only the nine listed properties are carried over, so a property added to Situation later
         * stays at its default here.
         */
        fun fromSituation(situation: Situation): Crisis {
            return Crisis().apply{
                situationRef = situation.situationRef
                summary = situation.summary
                lead = situation.lead
                body = situation.body
                lastUpdated = situation.lastUpdated
                lines = situation.lines
                stops = situation.stops
                transportTypes = situation.transportTypes
                infoLinks = situation.infoLinks
            }
        }
    }
}
