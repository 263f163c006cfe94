package situations

import app.ui.list.ItemListingHost
import no.calvadex.reise.graphql.type.TransportMode
import no.calvadex.reise.model.entur.Situation

/**
 * The situations of a quay, shown under the quay's header in the departures list.
 */
data class SituationItem(val situations: List<Situation>, val transportMode: TransportMode) : ItemListingHost
