/*
 * Defines a GraphQL trip search for the Apollo Kotlin runtime. The constructor values become the
 * query's variables, and the nested data classes hold the parsed reply. Apollo calls
 * serializeVariables to write the variables, sends document() under name() "trips", and reads the
 * reply with the adapter from adapter(). The reply classes follow the selection set level by
 * level, from Data to Trip to TripPattern to Leg, and each fragment spread becomes a class pairing
 * __typename with the fragment type. Changing a field in QUERY_TEXT needs matching changes in
 * these classes and in the adapters that read and write them.
 */
package no.calvadex.reise.graphql

import app.graphql.adapter.TripsQueryAdapter
import app.graphql.adapter.TripsQueryDataAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.model.InputBanned
import app.model.InputWhiteListed
import app.model.Location2
import app.model.Modes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import no.calvadex.reise.graphql.fragment.EstimatedCallWithQuayFragment
import no.calvadex.reise.graphql.fragment.ServiceJourneyFragment
import no.calvadex.reise.graphql.fragment.SituationFragment
import no.calvadex.reise.graphql.type.Mode

/**
 * from, to, dateTime and arriveBy match the non-null variables of QUERY_TEXT and must always be
 * given. The other seven are nullable there and start as Optional.Absent.
 */
data class TripsQuery(
  val from: Location2,
  val to: Location2,
  val dateTime: Any,
  val arriveBy: Boolean,
  val modes: Optional<Modes?> = Optional.Absent,
  val minimumTransferTime: Optional<Int?> = Optional.Absent,
  val banned: Optional<InputBanned?> = Optional.Absent,
  val whiteListed: Optional<InputWhiteListed?> = Optional.Absent,
  val numTripPatterns: Optional<Int?> = Optional.Absent,
  val walkSpeed: Optional<Double?> = Optional.Absent,
  val walkReluctance: Optional<Double?> = Optional.Absent,
) : Query<TripsQuery.Data> {
  // Writes the query variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes this query to the shared TripsQueryAdapter instance, which reads all eleven
    // properties; customScalarAdapters is forwarded unchanged.
    TripsQueryAdapter.INSTANCE.write(writer, customScalarAdapters, this)
  }

  // Adapter for the response data.
  override fun adapter(): Adapter<Data> = TripsQueryDataAdapter.INSTANCE.obj(
      false) as Adapter<Data>

  // Operation id.
  override fun id(): String = "ad6403d8b7529f0c99eee98a17d127c6c6a09354aab725af5a671599341b21f8"

  // Query document.
  override fun document(): String = QUERY_TEXT

  /**
   * The root field is named data with type Query, and this builder adds no arguments or
   * selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * Must equal the operation name declared at the start of QUERY_TEXT, query trips.
   */
  override fun name(): String = "trips"

  /**
   * The single trip field of the query, declared non-null, so a Data always holds a Trip.
   */
  data class Data(
    val trip: Trip,
  ) : Query.Data

  /**
   * The numTripPatterns variable is passed to the trip field that returns this list, and it
   * defaults to 8 when left out of the request.
   */
  data class Trip(
    val tripPatterns: List<TripPattern>,
  )

  /**
   * One candidate journey: its expected start and end times, a duration that may be null, and the
   * legs it is made of.
   */
  data class TripPattern(
    val expectedStartTime: Any,
    val expectedEndTime: Any,
    val duration: Any?,
    val legs: List<Leg>,
  )

  /**
   * Aimed and expected times sit side by side. serviceJourney, pointsOnLink and the two boundary
   * calls are nullable, while intermediate calls and situations are always lists.
   */
  data class Leg(
    val aimedStartTime: Any,
    val expectedStartTime: Any,
    val aimedEndTime: Any,
    val expectedEndTime: Any,
    val mode: Mode,
    val realtime: Boolean,
    val distance: Double,
    val serviceJourney: ServiceJourney?,
    val pointsOnLink: PointsOnLink?,
    val fromEstimatedCall: FromEstimatedCall?,
    val toEstimatedCall: ToEstimatedCall?,
    val intermediateEstimatedCalls: List<IntermediateEstimatedCall>,
    val situations: List<Situation>,
  )

  /**
   * Pairs the __typename requested beside the spread with the fields read into
   * ServiceJourneyFragment.
   */
  data class ServiceJourney(
    val __typename: String,
    val serviceJourneyFragment: ServiceJourneyFragment,
  )

  /**
   * points is the only field selected from pointsOnLink, and it may be null even when the object
   * is present.
   */
  data class PointsOnLink(
    val points: String?,
  )

  /**
   * FromEstimatedCall, ToEstimatedCall and IntermediateEstimatedCall share one shape. Each wraps
   * estimatedCallWithQuayFragment, which spreads estimatedCallFragment and adds the quay through
   * quayFragment.
   */
  data class FromEstimatedCall(
    val __typename: String,
    val estimatedCallWithQuayFragment: EstimatedCallWithQuayFragment,
  )

  /**
   * Same shape as FromEstimatedCall, used for the toEstimatedCall selection of the leg.
   */
  data class ToEstimatedCall(
    val __typename: String,
    val estimatedCallWithQuayFragment: EstimatedCallWithQuayFragment,
  )

  /**
   * One element for each intermediateEstimatedCalls entry, wrapping the same fragment as the
   * boundary calls.
   */
  data class IntermediateEstimatedCall(
    val __typename: String,
    val estimatedCallWithQuayFragment: EstimatedCallWithQuayFragment,
  )

  /**
   * Situations on the leg itself. situationFragment is also selected under the service journey,
   * its line and each estimated call, so one situation can appear at several levels.
   */
  data class Situation(
    val __typename: String,
    val situationFragment: SituationFragment,
  )

  /**
   * Holds the query text once; document() returns this same string.
   */
  companion object {
    /**
     * minimumTransferTime is sent as the transferSlack argument. transferPenalty 0 and
     * ignoreRealtimeUpdates true are fixed in the text and cannot be set from TripsQuery. Under
     * GraphQL rules, the defaults of 8, 1.3 and 4.0 for numTripPatterns, walkSpeed and
     * walkReluctance apply only when the variable is absent from the request. The dollar signs are
     * escaped so that Kotlin does not read them as string templates.
     */
    val QUERY_TEXT: String = "query trips(\$from: Location!, \$to: Location!, \$dateTime: DateTime!, \$arriveBy: Boolean!, \$modes: Modes, \$minimumTransferTime: Int, \$banned: InputBanned, \$whiteListed: InputWhiteListed, \$numTripPatterns: Int = 8 , \$walkSpeed: Float = 1.3 , \$walkReluctance: Float = 4.0 ) { trip(from: \$from, to: \$to, dateTime: \$dateTime, arriveBy: \$arriveBy, modes: \$modes, transferSlack: \$minimumTransferTime, banned: \$banned, whiteListed: \$whiteListed, numTripPatterns: \$numTripPatterns, walkReluctance: \$walkReluctance, walkSpeed: \$walkSpeed, transferPenalty: 0, ignoreRealtimeUpdates: true) { tripPatterns { expectedStartTime expectedEndTime duration legs { aimedStartTime expectedStartTime aimedEndTime expectedEndTime mode realtime distance serviceJourney { __typename ...serviceJourneyFragment } pointsOnLink { points } fromEstimatedCall { __typename ...estimatedCallWithQuayFragment } toEstimatedCall { __typename ...estimatedCallWithQuayFragment } intermediateEstimatedCalls { __typename ...estimatedCallWithQuayFragment } situations { __typename ...situationFragment } } } } }  fragment multilingualStringFragment on MultilingualString { value language }  fragment situationFragment on PtSituationElement { id situationNumber summary { __typename ...multilingualStringFragment } description { __typename ...multilingualStringFragment } advice { __typename ...multilingualStringFragment } lines { id publicCode transportMode } quays { id name stopPlace { id name parent { id name } } } stopPlaces { id name } validityPeriod { startTime endTime } infoLinks { uri label } }  fragment lineFragment on Line { id publicCode transportMode presentation { colour textColour } notices { id text publicCode } authority { id name } situations { __typename ...situationFragment } }  fragment serviceJourneyFragment on ServiceJourney { id privateCode line { __typename ...lineFragment } situations { __typename ...situationFragment } wheelchairAccessible notices { id text publicCode } }  fragment estimatedCallFragment on EstimatedCall { quay { id } aimedArrivalTime expectedArrivalTime actualArrivalTime aimedDepartureTime expectedDepartureTime actualDepartureTime realtime forBoarding forAlighting cancellation date destinationDisplay { frontText } situations { __typename ...situationFragment } notices { id text publicCode } }  fragment tariffZoneFragment on TariffZone { id name }  fragment quayFragment on Quay { id name latitude longitude description publicCode wheelchairAccessible stopPlace { id description transportMode tariffZones { __typename ...tariffZoneFragment } parent { id description } } }  fragment estimatedCallWithQuayFragment on EstimatedCall { __typename ...estimatedCallFragment quay { __typename ...quayFragment } }"
  }
}
