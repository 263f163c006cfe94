package app.model

import y0.Optional

/**
 * Absent, a present null and a present empty list are three distinct values for transportSubModes.
 */
data class TransportModes(
  val transportMode: Optional<TransportMode?> = Optional.Absent,
  val transportSubModes: Optional<List<TransportSubmode>?> = Optional.Absent,
)
