/*
 * Maps raw street-mode strings to constants, with UNKNOWN__ as the fallback for any string not
 * listed.
 */
package app.model

import com.apollographql.apollo3.api.EnumType

enum class StreetMode(public val value: String) {
  foot("foot"),
  bicycle("bicycle"),
  bike_park("bike_park"),
  bike_rental("bike_rental"),
  scooter_rental("scooter_rental"),
  car("car"),
  car_park("car_park"),
  car_pickup("car_pickup"),
  flexible("flexible"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    /**
     * Omits UNKNOWN__, which is only a local fallback, not a schema value.
     */
    public val type: EnumType = EnumType("StreetMode", listOf("foot", "bicycle", "bike_park", "bike_rental",
        "scooter_rental", "car", "car_park", "car_pickup", "flexible"))

    /**
     * Exact, case-sensitive match; an unlisted string such as "walk" yields UNKNOWN__ rather than
     * throwing.
     */
    public fun fromRawValue(rawValue: String): StreetMode = values().find { it.value == rawValue}
        ?: UNKNOWN__
  }
}
