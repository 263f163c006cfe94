/*
 * Pairs an optional mode with an optional submode list, both Optional.Absent by default.
 */
package app.model

import com.apollographql.apollo3.api.Optional
import no.calvadex.reise.graphql.type.TransportMode

data class TransportModes(
  val transportMode: Optional<TransportMode?> = Optional.Absent,
  val transportSubModes: Optional<List<TransportSubmode>?> = Optional.Absent,
)
