package no.calvadex.reise.model.reis3

import org.joda.time.DateTime

/**
 * Informasjonselement som inneholder informasjon om hendelser som kan være viktig for å planlegge
 * en reise.
 */
open class Situation {
  lateinit var situationRef: String
  lateinit var summary: String
  var lastUpdated: DateTime? = null
  var lead: String? = null
  var body: String? = null
  var transportTypes: Set<Int> = setOf()

  var lines: List<String>? = null

  var stops: List<String>? = null

  /**
   * Om lenker til mere informasjon
   */
  var infoLinks: List<InfoLink>? = emptyList()

  constructor()

  constructor(situationRef: String, summary: String) : this() {
    this.situationRef = situationRef
    this.summary = summary
  }

  /**
   * Identity is situationRef alone, so situations with the same ref are equal in sets and maps
   * even if other fields differ.
   */
  override fun equals(other: Any?): Boolean =
    other is Situation && other.situationRef == situationRef

  /**
   * Throws if situationRef was never set, as after the no-arg constructor.
   */
  override fun hashCode(): Int = situationRef.hashCode()
}
