package app.model

import y0.Optional

/**
 * Fields default to Optional.Absent, which is distinct from a present null, so leaving a field out
 * is not the same as setting it to null.
 */
data class InputWhiteListed(
  val lines: Optional<String?> = Optional.Absent,
  val authorities: Optional<String?> = Optional.Absent,
  val rentalNetworks: Optional<String?> = Optional.Absent,
)
