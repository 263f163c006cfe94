/*
 * Maps a transport-mode string to a numeric type, and that type to a drawable resource for a stop
 * icon. Callers chain convertToReisMode into getIconByType. An unknown mode yields 0 at both
 * steps, so it ends as 0 rather than an icon.
 */
package no.calvadex.reise.model

import no.calvadex.ostfoldkollektivtrafikk.R

class StopIcons {

    companion object {

        /**
         * Matching is exact and case-sensitive, so "Bus" gives 0.
         */
        fun convertToReisMode(mode: String): Int {
            return when (mode) {
                "bus" -> TYPE_BUS
                "rail" -> TYPE_RAIL
                "tram" -> TYPE_TRAM
                "metro" -> TYPE_METRO
                "water" -> TYPE_BOAT
                else -> 0
            }
        }

        fun getIconByType(reiseTransportMode: Int): Int {
            return when (reiseTransportMode) {
                TYPE_BUS -> R.drawable.ic_place_bus
                TYPE_RAIL -> R.drawable.ic_place_train
                TYPE_TRAM -> R.drawable.ic_place_tram
                TYPE_METRO -> R.drawable.ic_place_metro
                TYPE_BOAT -> R.drawable.ic_place_boat
                else -> 0
            }
        }

        private const val TYPE_BOAT = 5
        private const val TYPE_BUS = 2
        private const val TYPE_RAIL = 6
        private const val TYPE_TRAM = 7
        private const val TYPE_METRO = 8
    }
}
