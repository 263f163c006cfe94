/*
 * Orders departures by ascending preferredDepartureTime via compareValues, where a null time, if
 * possible, sorts before any non-null one.
 */
package no.calvadex.reise.departurepathway

import no.calvadex.reise.model.PathwayDeparture

/**
 * Compares two [PathwayDeparture] by their preferredDepartureTime property
 */
class PreferredTimeComparator : Comparator<PathwayDeparture> {
    override fun compare(o: PathwayDeparture, o2: PathwayDeparture): Int {
        return compareValues(o.preferredDepartureTime, o2.preferredDepartureTime)
    }
}
