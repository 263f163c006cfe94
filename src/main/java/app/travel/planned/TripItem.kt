/*
 * Models the rows shown for a planned trip as a sealed hierarchy, so a when over TripItem can
 * cover every kind without an else branch. Leg rows carry the trip search, stop rows carry an
 * estimated call with line colours, and the expandable row holds the intermediate stops with
 * whether they are shown. Expanding or collapsing returns a new copy instead of changing the row.
 */
package app.travel.planned

import authority.badge.LineColors
import no.calvadex.reise.model.entur.BicycleLeg
import no.calvadex.reise.model.entur.EstimatedCall
import no.calvadex.reise.model.entur.Place
import no.calvadex.reise.model.entur.ServiceJourney
import no.calvadex.reise.model.entur.TravelSearch

sealed class TripItem {
    abstract class SimpleItem : TripItem()

    data class FootLegItem(
        val leg: no.calvadex.reise.model.entur.FootLeg,
        val position: Position,
        val travelSearch: TravelSearch,
        val legPosition: Int
    ) : TripItem() {

        sealed class Position {
            class FromPlace(val fromPlace: Place) : Position()
            class ToPlace(val toPlace: Place) : Position()
            /**
             * The constructor takes toPlace before fromPlace, the reverse of the other position
             * names.
             */
            class FromAndToPlaces(val toPlace: Place, val fromPlace: Place) : Position()
            object NoPlace : Position()
        }
    }

    data class BikeLegItem(
        val leg: BicycleLeg,
        val travelSearch: TravelSearch
    ) : TripItem()

    data class FromItem(
        val call: EstimatedCall,
        val serviceJourney: ServiceJourney,
        val situations: List<*>,
        val lineColors: LineColors,
        val notices: List<*>
    ) : TripItem()

    data class ToItem(
        val call: EstimatedCall,
        val lineColors: LineColors
    ) : TripItem()

    data class ExpandableItem(
        val intermediates: List<*>,
        val lineColors: LineColors,
        val state: ExpandState
    ) : TripItem() {

        /**
         * A collapsed row yields an empty list and an expanded one the full intermediates, so
         * callers can render whatever this returns.
         */
        fun visibleIntermediates(): List<*> {
            return when (state) {
                ExpandState.COLLAPSED -> listOf<Any>()
                ExpandState.EXPANDED -> intermediates
            }
        }

        /**
         * Returns a copy with only state changed; the original row keeps its state.
         */
        fun collapse() = copy(state = ExpandState.COLLAPSED)

        fun expand() = copy(state = ExpandState.EXPANDED)

        enum class ExpandState {
            COLLAPSED,
            EXPANDED
        }
    }

    data class IntermediateItem(
        val call: EstimatedCall,
        val lineColors: LineColors
    ) : TripItem()

    data class ShowInMapItem(
        val travelSearch: TravelSearch
    ) : TripItem()
}
