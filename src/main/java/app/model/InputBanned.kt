/*
 * Six optional string-list filters, each defaulting to Optional.Absent, so a field left unset is
 * omitted rather than sent as an explicit null.
 */
package app.model

import com.apollographql.apollo3.api.Optional

data class InputBanned(
  val lines: Optional<List<String?>?> = Optional.Absent,
  val authorities: Optional<List<String?>?> = Optional.Absent,
  val quays: Optional<List<String?>?> = Optional.Absent,
  val quaysHard: Optional<List<String?>?> = Optional.Absent,
  val serviceJourneys: Optional<List<String?>?> = Optional.Absent,
  val rentalNetworks: Optional<List<String?>?> = Optional.Absent,
)
