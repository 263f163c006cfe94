/*
 * Enumerates transport modes, each paired with the raw string it maps from.
 */
package no.calvadex.reise.graphql.type

enum class TransportMode(val value: String) {
    air("air"),
    bus("bus"),
    cableway("cableway"),
    water("water"),
    funicular("funicular"),
    lift("lift"),
    rail("rail"),
    metro("metro"),
    tram("tram"),
    trolleybus("trolleybus"),
    monorail("monorail"),
    coach("coach"),
    unknown("unknown"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        /**
         * "unknown" maps to the unknown constant. Any other unmatched or differently cased string
         * falls back to UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): TransportMode = values().find { it.value == rawValue } ?: UNKNOWN__
    }
}
