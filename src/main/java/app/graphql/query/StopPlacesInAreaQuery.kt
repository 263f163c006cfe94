package app.graphql.query

import app.graphql.adapter.BoundingBoxInputAdapter2
import app.graphql.adapter.StopPlacesByBboxDataAdapter
import c1.g_2
import no.calvadex.reise.graphql.fragment.StopPlaceWithQuaysFragment
import y0.a0_2
import y0.b_2
import y0.d_2
import y0.e0_2
import y0.o_2

/**
 * The four Doubles are sent as GraphQL Float! values. Each min value must go with its minimum
 * argument and each max with its maximum, because the document passes them by name.
 */
data class StopPlacesInAreaQuery(
    val minLat: Double,
    val minLon: Double,
    val maxLat: Double,
    val maxLon: Double,
) : e0_2<StopPlacesInAreaQuery.Data> {
    override fun d(): String = OPERATION_DOCUMENT

    override fun name(): String = "stopPlacesInArea"

    override fun c(): String =
        "83dba7cde158273475e61396db93c4dae957bdf12ccc9e229d063ac7db860c3e"

    override fun b(): b_2<Data> =
        d_2.d(StopPlacesByBboxDataAdapter, false)

    override fun a(writer: g_2, customScalarAdapters: o_2) {
        BoundingBoxInputAdapter2.write(writer, customScalarAdapters, this)
    }

    /**
     * The list is non-null but may be empty when no stop place falls inside the box.
     */
    data class Data(val stopPlacesByBbox: List<StopPlacesByBbox>) : a0_2.a_2
    data class StopPlacesByBbox(
        val __typename: String,
        val stopPlaceWithQuaysFragment: StopPlaceWithQuaysFragment,
    )

    companion object {
        /**
         * filterByInUse is fixed to true for both stop places and their quays, so callers cannot
         * request stops or quays that are not in use.
         */
        val OPERATION_DOCUMENT: String
            get() = "query stopPlacesInArea(${'$'}minLat: Float!, ${'$'}minLon: Float!, ${'$'}maxLat: Float!, ${'$'}maxLon: Float!) { stopPlacesByBbox(minimumLatitude: ${'$'}minLat, minimumLongitude: ${'$'}minLon, maximumLatitude: ${'$'}maxLat, maximumLongitude: ${'$'}maxLon, filterByInUse: true) { __typename ...stopPlaceWithQuaysFragment } }  fragment tariffZoneFragment on TariffZone { id name }  fragment stopPlaceFragment on StopPlace { id name description latitude longitude transportMode tariffZones { __typename ...tariffZoneFragment } parent { id } }  fragment quayFragment on Quay { id name latitude longitude description publicCode wheelchairAccessible stopPlace { id description transportMode tariffZones { __typename ...tariffZoneFragment } parent { id description } } }  fragment stopPlaceWithQuaysFragment on StopPlace { __typename ...stopPlaceFragment quays(filterByInUse: true) { __typename ...quayFragment } }"
    }
}
