/*
 * Builds the GraphQL query that loads one service journey by id, together with its estimated calls
 * for one date, and tells the Apollo runtime how to send and parse it. The two constructor values
 * become the query variables through JourneyIdDateAdapter. The operation text and fixed id
 * identify the request. The response is read into Data by ServiceJourneyAdapter.
 */
package app.graphql.query

import app.graphql.adapter.JourneyIdDateAdapter
import app.graphql.adapter.ServiceJourneyAdapter
import app.graphql.adapter2.ServiceJourneyWithEstimatedCalls
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj

/**
 * id fills $id in serviceJourney(id:). date fills $date, which the document uses only in
 * estimatedCalls(date:), so it picks which day's calls come back, not which journey. date is typed
 * Any, so nothing here checks that it matches the Date scalar.
 */
data class ServiceJourneyQuery(val id: String, val date: Any) :
    Query<ServiceJourneyQuery.Data> {
    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "serviceJourney"

    /**
     * Operation id Apollo can send instead of the full document, as with persisted queries. It is
     * a fixed literal, so editing OPERATION_DOCUMENT does not change it.
     */
    override fun id(): String =
        "27d4b206106f7516aa251ff5151fbfbdc7555d76736503420f8151962c21b0de"

    /**
     * obj(false) wraps the adapter as an unbuffered object adapter. The cast assumes
     * ServiceJourneyAdapter.INSTANCE reads exactly this query's Data.
     */
    override fun adapter(): Adapter<Data> =
        ServiceJourneyAdapter.INSTANCE.obj(false) as Adapter<Data>

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Passes the whole query so the adapter can read both id and date from it.
        JourneyIdDateAdapter.INSTANCE.writeJourneyIdDate(writer, customScalarAdapters, this)
    }

    /**
     * Root field named data on type Query, the entry point Apollo's normalized cache walks when
     * storing the response.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /**
     * serviceJourney is nullable, so a null in the response parses to Data(null) instead of
     * failing.
     */
    data class Data(val serviceJourney: ServiceJourney?) : Query.Data
    /**
     * Mirrors the selection: __typename is requested next to the fragment spread, and the
     * fragment's fields are held in one nested object.
     */
    data class ServiceJourney(
        val __typename: String,
        val serviceJourneyWithEstimatedCallsFragment: ServiceJourneyWithEstimatedCalls,
    )

    companion object {
        /**
         * The getter builds the string on each access. ${'$'} produces a literal dollar sign,
         * because a bare $id would be a Kotlin string template. Every fragment the spreads reach
         * must be defined in this text, or the document will not validate.
         */
        val OPERATION_DOCUMENT: String
            get() = "query serviceJourney(${'$'}id: String!, ${'$'}date: Date!) { serviceJourney(id: ${'$'}id) { __typename ...serviceJourneyWithEstimatedCallsFragment } }  fragment multilingualStringFragment on MultilingualString { value language }  fragment situationFragment on PtSituationElement { id situationNumber summary { __typename ...multilingualStringFragment } description { __typename ...multilingualStringFragment } advice { __typename ...multilingualStringFragment } lines { id publicCode transportMode } quays { id name stopPlace { id name parent { id name } } } stopPlaces { id name } validityPeriod { startTime endTime } infoLinks { uri label } }  fragment lineFragment on Line { id publicCode transportMode presentation { colour textColour } notices { id text publicCode } authority { id name } situations { __typename ...situationFragment } }  fragment serviceJourneyFragment on ServiceJourney { id privateCode line { __typename ...lineFragment } situations { __typename ...situationFragment } wheelchairAccessible notices { id text publicCode } }  fragment estimatedCallFragment on EstimatedCall { quay { id } aimedArrivalTime expectedArrivalTime actualArrivalTime aimedDepartureTime expectedDepartureTime actualDepartureTime realtime forBoarding forAlighting cancellation date destinationDisplay { frontText } situations { __typename ...situationFragment } notices { id text publicCode } }  fragment tariffZoneFragment on TariffZone { id name }  fragment quayFragment on Quay { id name latitude longitude description publicCode wheelchairAccessible stopPlace { id description transportMode tariffZones { __typename ...tariffZoneFragment } parent { id description } } }  fragment estimatedCallWithQuayFragment on EstimatedCall { __typename ...estimatedCallFragment quay { __typename ...quayFragment } }  fragment serviceJourneyWithEstimatedCallsFragment on ServiceJourney { __typename ...serviceJourneyFragment estimatedCalls(date: ${'$'}date) { __typename ...estimatedCallWithQuayFragment } }"
    }
}
