/*
 * Fetches one stop place by id together with its quays and their upcoming departures, and reads
 * the reply into Data. The four optional filters map to query variables that
 * StopPlaceFilterInputAdapter writes. The long query text in the companion object pulls in a chain
 * of fragments that reaches down to each call's journey, line and situations. adapter() decodes
 * the result, and the stop place fields are kept inside StopPlaceWithQuaysWithDeparturesFragment.
 */
package app.graphql.query

import app.graphql.adapter.StopPlaceDataAdapter
import app.graphql.adapter.StopPlaceFilterInputAdapter
import app.model.InputWhiteListed
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import no.calvadex.reise.graphql.fragment.StopPlaceWithQuaysWithDeparturesFragment

/**
 * Optional.Absent and Optional.Present(null) behave differently. Under GraphQL rules, a variable
 * that is left out takes the default in the query text (500, 10 and 5 for the three counts), while
 * a variable sent as null overrides that default.
 */
@Suppress("MagicNumber", "RedundantVisibilityModifier")
public data class DeparturesQuery(
  public val id: String,
  public val whiteListed: Optional<InputWhiteListed?> = Optional.Absent,
  public val numberOfDepartures: Optional<Int?> = Optional.Absent,
  public val numberOfDeparturesPerLineAndDestinationDisplay: Optional<Int?> = Optional.Absent,
  public val numberOfSubsequentEstimatedCalls: Optional<Int?> = Optional.Absent,
) : Query<DeparturesQuery.Data> {

  override fun document(): String = (queryDocument())

  override fun name(): String = "departures"

  override fun id(): String = "ed0d7104b20258a38981d0d2b5c5e01e7634c651295cf4f0aa7ab1eaf31e580c"

  override fun adapter(): Adapter<Data> =
      StopPlaceDataAdapter.INSTANCE.obj() as Adapter<Data>

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Hands this whole object to StopPlaceFilterInputAdapter, which writes id and the Optional
    // filters as the request variables.
    StopPlaceFilterInputAdapter.INSTANCE.write(writer, customScalarAdapters, this)
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * stopPlace is nullable, so callers must handle a reply that carries no stop place.
   */
  public data class Data(
    public val stopPlace: StopPlace?,
  ) : Query.Data

  /**
   * Pairs the type name sent back by the server with the fields selected by
   * stopPlaceWithQuaysWithDeparturesFragment.
   */
  public data class StopPlace(
    public val __typename: String,
    public val stopPlaceWithQuaysWithDeparturesFragment: StopPlaceWithQuaysWithDeparturesFragment,
  )

  public companion object {
    /**
     * Each quay asks for estimatedCalls twice over the same timeRange and whiteListed filter. The
     * main list follows numberOfDepartures and the per-line cap. The alias
     * subsequentEstimatedCalls fixes numberOfDepartures at 500, takes its per-line cap from
     * numberOfSubsequentEstimatedCalls, and selects only the time, realtime flag, destination and
     * line. For example, with the defaults each line and destination shows up to 10 main
     * departures and up to 5 subsequent ones. Every fragment must stay listed in this text,
     * because the operation refers to them by name.
     */
    public fun queryDocument(): String = "query departures(\$id: String!, \$whiteListed: InputWhiteListed, \$numberOfDepartures: Int = 500 , \$numberOfDeparturesPerLineAndDestinationDisplay: Int = 10 , \$numberOfSubsequentEstimatedCalls: Int = 5 ) { stopPlace(id: \$id) { __typename ...stopPlaceWithQuaysWithDeparturesFragment } }  fragment tariffZoneFragment on TariffZone { id name }  fragment stopPlaceFragment on StopPlace { id name description latitude longitude transportMode tariffZones { __typename ...tariffZoneFragment } parent { id } }  fragment quayFragment on Quay { id name latitude longitude description publicCode wheelchairAccessible stopPlace { id description transportMode tariffZones { __typename ...tariffZoneFragment } parent { id description } } }  fragment multilingualStringFragment on MultilingualString { value language }  fragment situationFragment on PtSituationElement { id situationNumber summary { __typename ...multilingualStringFragment } description { __typename ...multilingualStringFragment } advice { __typename ...multilingualStringFragment } lines { id publicCode transportMode } quays { id name stopPlace { id name parent { id name } } } stopPlaces { id name } validityPeriod { startTime endTime } infoLinks { uri label } }  fragment estimatedCallFragment on EstimatedCall { quay { id } aimedArrivalTime expectedArrivalTime actualArrivalTime aimedDepartureTime expectedDepartureTime actualDepartureTime realtime forBoarding forAlighting cancellation date destinationDisplay { frontText } situations { __typename ...situationFragment } notices { id text publicCode } }  fragment lineFragment on Line { id publicCode transportMode presentation { colour textColour } notices { id text publicCode } authority { id name } situations { __typename ...situationFragment } }  fragment serviceJourneyFragment on ServiceJourney { id privateCode line { __typename ...lineFragment } situations { __typename ...situationFragment } wheelchairAccessible notices { id text publicCode } }  fragment estimatedCallWithServiceJourneyFragment on EstimatedCall { __typename ...estimatedCallFragment serviceJourney { __typename ...serviceJourneyFragment } }  fragment quayWithDeparturesFragment on Quay { __typename ...quayFragment estimatedCalls(timeRange: 14400, whiteListed: \$whiteListed, numberOfDepartures: \$numberOfDepartures, numberOfDeparturesPerLineAndDestinationDisplay: \$numberOfDeparturesPerLineAndDestinationDisplay, arrivalDeparture: departures) { __typename ...estimatedCallWithServiceJourneyFragment } subsequentEstimatedCalls: estimatedCalls(timeRange: 14400, whiteListed: \$whiteListed, numberOfDepartures: 500, numberOfDeparturesPerLineAndDestinationDisplay: \$numberOfSubsequentEstimatedCalls, arrivalDeparture: departures) { expectedDepartureTime realtime destinationDisplay { frontText } serviceJourney { id line { id publicCode } } } situations { __typename ...situationFragment } }  fragment stopPlaceWithQuaysWithDeparturesFragment on StopPlace { __typename ...stopPlaceFragment quays { __typename ...quayWithDeparturesFragment } }"
  }
}
