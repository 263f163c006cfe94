/*
 * Describes one GraphQL operation that fetches stop places by id together with their quays and
 * upcoming departures, for an Apollo client to run. The client sends document() or id(), calls
 * serializeVariables() to write the constructor values as JSON variables, and parses the reply
 * with adapter() into Data, a list of StopPlace2 that each wrap a
 * StopPlaceWithQuaysWithDeparturesFragment. The query and every response class compare and hash by
 * value, so two instances built from the same values are equal.
 */
package app.graphql.query

import app.graphql.adapter.StopPlacesFilterInputAdapter
import app.graphql.adapter.StopPlacesQueryAdapter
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
 * stops are sent as the $stops id list; the three Optional counts start as Absent, and the query
 * text declares defaults of 20, 1 and 10 for its three Int variables, which GraphQL applies
 * whenever a variable is left out of the request.
 */
class FavoriteDeparturesQuery(
	val stops: List<String>,
	val whiteList: app.model.InputWhiteListed,
	val numberOfDepartures: Optional<Int?> = Optional.Absent,
	val departuresPerLineAndDestination: Optional<Int?> = Optional.Absent,
	val subsequentCallCount: Optional<Int?> = Optional.Absent
) : Query<FavoriteDeparturesQuery.Data> {

    /**
     * Apollo uses this id to identify the operation, for example with persisted queries, so it has
     * to be regenerated whenever queryText changes or the server may match the wrong document.
     */
    override fun id(): String = "cb2ad0295bb9dece5d9d9bcbc91e0accbdd3cd8013b4e96557787700d6638da1"

    override fun document(): String = queryText

    override fun name(): String = "favoriteDepartures"

    /**
     * obj() wraps the adapter so it reads a JSON object; the cast is unchecked, so
     * StopPlacesQueryAdapter must produce this class's Data, otherwise a ClassCastException
     * appears only where the result is used.
     */
    override fun adapter(): Adapter<Data> = StopPlacesQueryAdapter.INSTANCE.obj() as Adapter<Data>

    /**
     * The whole query object is handed to the adapter, which writes the variables; the names in
     * the query text ($whiteListed, $numberOfDeparturesPerLineAndDestinationDisplay,
     * $numberOfSubsequentEstimatedCalls) differ from the property names, so what gets written must
     * follow the text, not the Kotlin names.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = StopPlacesFilterInputAdapter.INSTANCE.write(writer, customScalarAdapters, this)

    /**
     * Describes the root as a field named "data" of object type Query, with no arguments or
     * sub-selections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

	/**
	 * Compares all five constructor values; any property added to the class must be added here and
	 * in hashCode together, or equal queries could hash differently.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
        if (other !is FavoriteDeparturesQuery) return false
        if (stops != other.stops) return false
        if (whiteList != other.whiteList) return false
        if (numberOfDepartures != other.numberOfDepartures) return false
        if (departuresPerLineAndDestination != other.departuresPerLineAndDestination) return false
        if (subsequentCallCount != other.subsequentCallCount) return false

        return true
	}

	/**
	 * Folds the five hashes with the usual factor 31, so the order of fields matters;
	 * Optional.Absent is a single object, so queries that leave all counts absent differ only
	 * through stops and whiteList.
	 */
	override fun hashCode(): Int {
		var result = stops.hashCode()
        result = 31 * result + whiteList.hashCode()
        result = 31 * result + numberOfDepartures.hashCode()
        result = 31 * result + departuresPerLineAndDestination.hashCode()
        result = 31 * result + subsequentCallCount.hashCode()
        return result
	}

    override fun toString(): String = "FavoriteDeparturesQuery(stops=${stops}, whiteList=${whiteList}, numberOfDepartures=${numberOfDepartures}, departuresPerLineAndDestination=${departuresPerLineAndDestination}, subsequentCallCount=${subsequentCallCount})"
	
	/**
	 * One entry of the stopPlaces list: the GraphQL __typename plus the parsed fragment, and both
	 * take part in equality.
	 */
	class StopPlace2(
		val __typename: String,
		val fragment: StopPlaceWithQuaysWithDeparturesFragment
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
	        if (other !is StopPlace2) return false
	        if (__typename != other.__typename) return false
	        if (fragment != other.fragment) return false

	        return true
		}
		
		override fun hashCode(): Int {
			var result = __typename.hashCode()
	        result = 31 * result + fragment.hashCode()
	        return result
		}

        override fun toString(): String = "StopPlace(__typename=${__typename}, fragment=${fragment})"
	}

  /**
   * Top of the parsed response; stopPlaces is non-null, so an absent list must be handled by the
   * adapter before this is built.
   */
  class Data(
		val stopPlaces: List<StopPlace2>
  ) : Query.Data {
		override fun equals(other: Any?): Boolean {
			 if (this === other) return true
	        if (other !is Data) return false
	        if (stopPlaces != other.stopPlaces) return false
	
	        return true
		}
		
		override fun hashCode(): Int = stopPlaces.hashCode()

    override fun toString(): String = "Data(stopPlaces=${stopPlaces})"
	}
	
	companion object {
        /**
         * stopPlaces(ids: $stops) spreads a chain of fragments down to each quay, which asks for
         * estimatedCalls twice: once limited by $numberOfDepartures and the
         * per-line-and-destination count, and once under the alias subsequentEstimatedCalls with a
         * fixed 500 departures and the per-line count from $numberOfSubsequentEstimatedCalls. The
         * alias is required because the same field with different arguments cannot appear twice
         * under one name. Both use $whiteListed, the same timeRange and departures only, and every
         * spread fragment must stay defined in this string or the server rejects the document.
         */
        val queryText: String
            get() = "query favoriteDepartures(\$stops: [String]!, \$whiteListed: InputWhiteListed!, \$numberOfDepartures: Int = 20 , \$numberOfDeparturesPerLineAndDestinationDisplay: Int = 1 , \$numberOfSubsequentEstimatedCalls: Int = 10 ) { stopPlaces(ids: \$stops) { __typename ...stopPlaceWithQuaysWithDeparturesFragment } }  fragment tariffZoneFragment on TariffZone { id name }  fragment stopPlaceFragment on StopPlace { id name description latitude longitude transportMode tariffZones { __typename ...tariffZoneFragment } parent { id } }  fragment quayFragment on Quay { id name latitude longitude description publicCode wheelchairAccessible stopPlace { id description transportMode tariffZones { __typename ...tariffZoneFragment } parent { id description } } }  fragment multilingualStringFragment on MultilingualString { value language }  fragment situationFragment on PtSituationElement { id situationNumber summary { __typename ...multilingualStringFragment } description { __typename ...multilingualStringFragment } advice { __typename ...multilingualStringFragment } lines { id publicCode transportMode } quays { id name stopPlace { id name parent { id name } } } stopPlaces { id name } validityPeriod { startTime endTime } infoLinks { uri label } }  fragment estimatedCallFragment on EstimatedCall { quay { id } aimedArrivalTime expectedArrivalTime actualArrivalTime aimedDepartureTime expectedDepartureTime actualDepartureTime realtime forBoarding forAlighting cancellation date destinationDisplay { frontText } situations { __typename ...situationFragment } notices { id text publicCode } }  fragment lineFragment on Line { id publicCode transportMode presentation { colour textColour } notices { id text publicCode } authority { id name } situations { __typename ...situationFragment } }  fragment serviceJourneyFragment on ServiceJourney { id privateCode line { __typename ...lineFragment } situations { __typename ...situationFragment } wheelchairAccessible notices { id text publicCode } }  fragment estimatedCallWithServiceJourneyFragment on EstimatedCall { __typename ...estimatedCallFragment serviceJourney { __typename ...serviceJourneyFragment } }  fragment quayWithDeparturesFragment on Quay { __typename ...quayFragment estimatedCalls(timeRange: 14400, whiteListed: \$whiteListed, numberOfDepartures: \$numberOfDepartures, numberOfDeparturesPerLineAndDestinationDisplay: \$numberOfDeparturesPerLineAndDestinationDisplay, arrivalDeparture: departures) { __typename ...estimatedCallWithServiceJourneyFragment } subsequentEstimatedCalls: estimatedCalls(timeRange: 14400, whiteListed: \$whiteListed, numberOfDepartures: 500, numberOfDeparturesPerLineAndDestinationDisplay: \$numberOfSubsequentEstimatedCalls, arrivalDeparture: departures) { expectedDepartureTime realtime destinationDisplay { frontText } serviceJourney { id line { id publicCode } } } situations { __typename ...situationFragment } }  fragment stopPlaceWithQuaysWithDeparturesFragment on StopPlace { __typename ...stopPlaceFragment quays { __typename ...quayWithDeparturesFragment } }"
        
    }
}
