/*
 * Converts raw wheelchair-boarding strings to constants, where noInformation is a real listed
 * value and unmatched strings fall back to UNKNOWN__.
 */
package app.model

import com.apollographql.apollo3.api.EnumType

enum class WheelchairBoarding(public val value: String) {
  noInformation("noInformation"),
  possible("possible"),
  notPossible("notPossible"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("WheelchairBoarding", listOf("noInformation", "possible",
        "notPossible"))

    public fun fromRawValue(rawValue: String): WheelchairBoarding =
        values().find { it.value == rawValue} ?: UNKNOWN__
  }
}
