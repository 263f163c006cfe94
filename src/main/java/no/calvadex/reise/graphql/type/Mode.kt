/*
 * Enumerates travel modes, each holding its raw string value.
 */
package no.calvadex.reise.graphql.type

enum class Mode(val value: String) {
    air("air"),
    bicycle("bicycle"),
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
    foot("foot"),
    car("car"),
    scooter("scooter"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        /**
         * The match is exact and case-sensitive, and any unmatched string becomes UNKNOWN__
         * instead of throwing.
         */
        fun fromRawValue(rawValue: String): Mode = values().find { it.value == rawValue } ?: UNKNOWN__
    }
}
