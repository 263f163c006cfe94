/*
 * Defines the fixed set of travel modes the app shows. Each constant carries a stable integer
 * code, drawable and string resource ids, a display color and name strings. fromInt turns an
 * integer code back into a constant, and toEnturTransportMode converts a constant to the GraphQL
 * TransportMode used in queries. WALKING and OTHER are non-transport placeholders with stop icons
 * and zero resource ids, while the rail-like entries set isRailOrMetro.
 */
package no.calvadex.reise.model.entur

import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.graphql.type.TransportMode

/**
 * value is the integer code that fromInt reads back; the codes are not contiguous, since
 * AIRPORT_TRAIN uses 8.
 */
enum class TransportationType(val value: Int) {
    WALKING(0) {
        override val isTransportMode: Boolean = false
        // Zero means there is no string or color resource, so callers must check isTransportMode
        // before resolving transportName or transportColor.
        override val transportName: Int = 0
        override val gaTransportName: String = ""
        override val whiteIconResource: Int = R.drawable.ic_place_stop_white
        override val apiName: String = ""
        override val transportColor: Int = 0
        override val iconResource: Int = R.drawable.ic_place_stop
    },
    BUS(1) {
        override val iconResource: Int = R.drawable.ic_place_bus
        override val whiteIconResource: Int = R.drawable.ic_place_bus_white
        override val transportName: Int = R.string.bus
        override val gaTransportName: String = "Buss"
        override val apiName: String = "bus"
        override val transportColor: Int = R.color.bus
    },
    BOAT(2) {
        override val iconResource: Int = R.drawable.ic_place_boat
        override val whiteIconResource: Int = R.drawable.ic_place_boat_white
        override val transportName: Int = R.string.boat
        override val gaTransportName: String = "Båt"
        override val apiName: String = "boat"
        override val transportColor: Int = R.color.boat
    },
    TRAIN(3) {
        override val iconResource: Int = R.drawable.ic_place_train
        override val whiteIconResource: Int = R.drawable.ic_place_train_white
        override val transportName: Int = R.string.train
        override val gaTransportName: String = "Tog"
        override val apiName: String = "train"
        override val transportColor: Int = R.color.train
        override val isRailOrMetro = true
    },
    TRAM(4) {
        override val iconResource: Int = R.drawable.ic_place_tram
        override val whiteIconResource: Int = R.drawable.ic_place_tram_white
        override val transportName: Int = R.string.tram
        override val gaTransportName: String = "Trikk"
        override val apiName: String = "tram"
        override val transportColor: Int = R.color.tram
    },
    METRO(5) {
        override val iconResource: Int = R.drawable.ic_place_metro
        override val whiteIconResource: Int = R.drawable.ic_place_metro_white
        override val transportName: Int = R.string.metro
        override val gaTransportName: String = "T-bane"
        override val apiName: String = "metro"
        override val transportColor: Int = R.color.metro
        override val isRailOrMetro = true
    },
    OTHER(6) {
        override val isTransportMode: Boolean = false
        override val transportName: Int = 0
        override val gaTransportName: String = ""
        override val whiteIconResource: Int = R.drawable.ic_place_stop_white
        override val apiName: String = ""
        override val transportColor: Int = 0
        override val iconResource: Int = R.drawable.ic_place_stop
    },
    /**
     * Reuses the train icons but has its own name, color, API name and code.
     */
    AIRPORT_TRAIN(8) {
        override val iconResource: Int = R.drawable.ic_place_train
        override val whiteIconResource: Int = R.drawable.ic_place_train_white
        override val transportName: Int = R.string.airport_train
        override val gaTransportName: String = "Flytog"
        override val apiName: String = "airporttrain"
        override val transportColor: Int = R.color.airport_train
        override val isRailOrMetro = true
    };

    /**
     * Only TRAIN, METRO and AIRPORT_TRAIN override isRailOrMetro to true, and only WALKING and
     * OTHER override isTransportMode to false.
     */
    open val isRailOrMetro: Boolean = false
    open val isTransportMode: Boolean = true

    abstract val iconResource: Int
    abstract val whiteIconResource: Int
    abstract val transportName: Int
    abstract val gaTransportName: String
    abstract val apiName: String
    abstract val transportColor: Int

    /**
     * AIRPORT_TRAIN falls to the else branch together with WALKING and OTHER, so it maps to
     * unknown rather than rail.
     */
    fun toEnturTransportMode(): TransportMode = when (this) {
        BUS -> TransportMode.bus
        BOAT -> TransportMode.water
        TRAIN -> TransportMode.rail
        TRAM -> TransportMode.tram
        METRO -> TransportMode.metro
        else -> TransportMode.unknown
    }

    companion object {
        /**
         * Rebuilds a value-to-constant map on every call. withDefault makes getValue return OTHER
         * for any code that is not listed, so fromInt(7) gives OTHER instead of throwing.
         */
        fun fromInt(value: Int) = values().associateBy(TransportationType::value).withDefault { OTHER }.getValue(value)
    }
}
