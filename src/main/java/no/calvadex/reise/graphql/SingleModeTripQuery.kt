/*
 * Describes a trip search as an Apollo Kotlin query. The constructor holds the variables,
 * serializeVariables hands them to SingleModeTripQueryAdapter, and TripDataAdapter parses the
 * response into the nested Data, Trip, TripPattern, Leg and PointsOnLink classes, which mirror the
 * selection set in the document string.
 */
package no.calvadex.reise.graphql

import app.graphql.adapter.SingleModeTripQueryAdapter
import app.graphql.adapter.TripDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.model.Location2
import app.model.Modes
import no.calvadex.reise.graphql.type.Mode

/**
 * GraphQL query `singleModeTrip`. Optional variables left absent fall back to the defaults
 * declared in the query document.
 */
data class SingleModeTripQuery(
    val from: Location2,
    val to: Location2,
    val dateTime: Any,
    val arriveBy: Boolean,
    val modes: Optional<Modes?> = Optional.Absent,
    val numTripPatterns: Optional<Int> = Optional.Absent,
    val walkSpeed: Optional<Double> = Optional.Absent,
    val walkReluctance: Optional<Double> = Optional.Absent
) : Query<SingleModeTripQuery.Data> {

    override fun name(): String = "singleModeTrip"

    override fun document(): String = Companion.document()

    override fun adapter(): Adapter<Data> = TripDataAdapter.INSTANCE.obj() as Adapter<Data>

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // With Apollo's Optional, Absent values are left out of the variables, so an unset
        // walkSpeed, for example, takes 1.3 from the document and an unset numTripPatterns takes
        // 1.
        SingleModeTripQueryAdapter.INSTANCE.toJson(writer, customScalarAdapters, this)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /**
     * Constant operation identifier that the client gets alongside name() and document().
     */
    override fun id(): String = "84971a72070a69f53b54b3decadbc34e9d0efc73b2867e4d5cce819b60ca07c3"

    companion object {
        /**
         * The escaped dollar signs stop Kotlin from interpolating the GraphQL variable names;
         * modes has no default and is nullable, while from, to, dateTime and arriveBy are
         * required.
         */
        fun document(): String = "query singleModeTrip(\$from: Location!, \$to: Location!, \$dateTime: DateTime!, \$arriveBy: Boolean!, \$modes: Modes, \$numTripPatterns: Int = 1 , \$walkSpeed: Float = 1.3 , \$walkReluctance: Float = 4.0 ) { trip(from: \$from, to: \$to, dateTime: \$dateTime, arriveBy: \$arriveBy, modes: \$modes, numTripPatterns: \$numTripPatterns, walkSpeed: \$walkSpeed, walkReluctance: \$walkReluctance) { tripPatterns { expectedStartTime expectedEndTime duration legs { aimedStartTime aimedEndTime mode distance pointsOnLink { points } } } } }"
    }

    data class Data(val trip: Trip) : Query.Data

    data class Trip(val tripPatterns: List<TripPattern>)

    /**
     * Time values are typed Any, like dateTime above, so callers must cast or parse them
     * themselves.
     */
    data class TripPattern(
        val expectedStartTime: Any,
        val expectedEndTime: Any,
        val duration: Any?,
        val legs: List<Leg>
    )

    data class Leg(
        val aimedStartTime: Any,
        val aimedEndTime: Any,
        val mode: Mode,
        val distance: Double,
        val pointsOnLink: PointsOnLink?
    )

    /**
     * points is nullable, and pointsOnLink may itself be null on a leg, so both levels need null
     * checks.
     */
    data class PointsOnLink(val points: String?)
}
