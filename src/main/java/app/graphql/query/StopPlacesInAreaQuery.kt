/*
 * Builds the GraphQL query that lists stop places inside a latitude/longitude box, each with its
 * quays, and tells the Apollo runtime how to send and parse it. The four bounds are written as
 * variables by BoundingBoxInputAdapter2. The response is read into Data by
 * StopPlacesByBboxDataAdapter. The document passes filterByInUse: true for both stop places and
 * quays.
 */
package app.graphql.query

import app.graphql.adapter.BoundingBoxInputAdapter2
import app.graphql.adapter.StopPlacesByBboxDataAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import no.calvadex.reise.graphql.fragment.StopPlaceWithQuaysFragment

/**
 * Bounds go out as GraphQL Float. Each min pairs with its max on the same axis, so swapping them
 * sends an inverted box.
 */
data class StopPlacesInAreaQuery(
    val minLat: Double,
    val minLon: Double,
    val maxLat: Double,
    val maxLon: Double,
) : Query<StopPlacesInAreaQuery.Data> {
    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "stopPlacesInArea"

    /**
     * Fixed operation id for this document. It does not follow edits to OPERATION_DOCUMENT.
     */
    override fun id(): String =
        "83dba7cde158273475e61396db93c4dae957bdf12ccc9e229d063ac7db860c3e"

    /**
     * The cast assumes StopPlacesByBboxDataAdapter.INSTANCE reads exactly this query's Data.
     */
    override fun adapter(): Adapter<Data> =
        StopPlacesByBboxDataAdapter.INSTANCE.obj(false) as Adapter<Data>

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Passes this query so the adapter can read all four bounds.
        BoundingBoxInputAdapter2.INSTANCE.write(writer, customScalarAdapters, this)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /**
     * The list is non-null, so an area with no stop places gives an empty list, not null.
     */
    data class Data(val stopPlacesByBbox: List<StopPlacesByBbox>) : Query.Data
    data class StopPlacesByBbox(
        val __typename: String,
        val stopPlaceWithQuaysFragment: StopPlaceWithQuaysFragment,
    )

    companion object {
        /**
         * ${'$'} yields a literal dollar sign for each variable. The quayFragment and
         * stopPlaceFragment definitions must both stay in the text, because
         * stopPlaceWithQuaysFragment spreads them.
         */
        val OPERATION_DOCUMENT: String
            get() = "query stopPlacesInArea(${'$'}minLat: Float!, ${'$'}minLon: Float!, ${'$'}maxLat: Float!, ${'$'}maxLon: Float!) { stopPlacesByBbox(minimumLatitude: ${'$'}minLat, minimumLongitude: ${'$'}minLon, maximumLatitude: ${'$'}maxLat, maximumLongitude: ${'$'}maxLon, filterByInUse: true) { __typename ...stopPlaceWithQuaysFragment } }  fragment tariffZoneFragment on TariffZone { id name }  fragment stopPlaceFragment on StopPlace { id name description latitude longitude transportMode tariffZones { __typename ...tariffZoneFragment } parent { id } }  fragment quayFragment on Quay { id name latitude longitude description publicCode wheelchairAccessible stopPlace { id description transportMode tariffZones { __typename ...tariffZoneFragment } parent { id description } } }  fragment stopPlaceWithQuaysFragment on StopPlace { __typename ...stopPlaceFragment quays(filterByInUse: true) { __typename ...quayFragment } }"
    }
}
