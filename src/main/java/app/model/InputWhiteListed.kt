/*
 * Three optional string-list filters; Optional.Absent keeps "unset" distinct from an explicit null
 * value.
 */
package app.model

import com.apollographql.apollo3.api.Optional

data class InputWhiteListed(
  val lines: Optional<List<String?>?> = Optional.Absent,
  val authorities: Optional<List<String?>?> = Optional.Absent,
  val rentalNetworks: Optional<List<String?>?> = Optional.Absent,
)
