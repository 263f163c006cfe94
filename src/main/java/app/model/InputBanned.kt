package app.model

import y0.Optional

/**
 * Each field is three-state: Optional.Absent (the default), present with null, or present with a
 * string. A present null is a different value from Absent.
 */
data class InputBanned(
  val lines: Optional<String?> = Optional.Absent,
  val authorities: Optional<String?> = Optional.Absent,
  val quays: Optional<String?> = Optional.Absent,
  val quaysHard: Optional<String?> = Optional.Absent,
  val serviceJourneys: Optional<String?> = Optional.Absent,
  val rentalNetworks: Optional<String?> = Optional.Absent,
)
