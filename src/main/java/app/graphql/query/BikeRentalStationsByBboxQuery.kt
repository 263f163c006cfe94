/*
 * Requests the bike rental stations inside a latitude and longitude box and reads the answer back.
 * The four bounds fill the variables of the query text held in the companion object.
 * serializeVariables hands them to the input adapter, and adapter() parses the response into Data,
 * which holds a list of station records.
 */
package app.graphql.query

import app.graphql.adapter.BikeRentalStationsDataAdapter
import app.graphql.adapter.BoundingBoxInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Each instance is one request, and because this is a data class, two queries with equal bounds
 * compare equal.
 */
@Suppress("MagicNumber", "RedundantVisibilityModifier")
public data class BikeRentalStationsByBboxQuery(
  public val minimumLatitude: Double,
  public val minimumLongitude: Double,
  public val maximumLatitude: Double,
  public val maximumLongitude: Double,
) : Query<BikeRentalStationsByBboxQuery.Data> {

  override fun document(): String = (queryDocument())

  override fun name(): String = "bikeRentalStationsByBbox"

  /**
   * A fixed identifier returned alongside the query text; it does not change with the bound
   * values.
   */
  override fun id(): String = "e9e20a44d49d8d7f17c43158d6b78096a1cb22908e8899b4a327bdfa558f066b"

  override fun adapter(): Adapter<Data> =
      BikeRentalStationsDataAdapter.INSTANCE.obj() as Adapter<Data>

  /**
   * Passes the whole query object rather than single values, so BoundingBoxInputAdapter reads the
   * four bounds from it.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    BoundingBoxInputAdapter.INSTANCE.toJson(writer, customScalarAdapters, this)
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  public data class Data(
    public val bikeRentalStationsByBbox: List<BikeRentalStationsByBbox>,
  ) : Query.Data

  /**
   * The count, occupancy, drop-off and coordinate fields are nullable and must be checked before
   * use, while id, name and networks are always present.
   */
  public data class BikeRentalStationsByBbox(
    public val id: String,
    public val name: String,
    public val bikesAvailable: Int?,
    public val spacesAvailable: Int?,
    public val realtimeOccupancyAvailable: Boolean?,
    public val allowDropoff: Boolean?,
    public val networks: List<String>,
    public val longitude: Double?,
    public val latitude: Double?,
  )

  public companion object {
    public fun queryDocument(): String = "query bikeRentalStationsByBbox(\$minimumLatitude: Float!, \$minimumLongitude: Float!, \$maximumLatitude: Float!, \$maximumLongitude: Float!) { bikeRentalStationsByBbox(minimumLatitude: \$minimumLatitude, minimumLongitude: \$minimumLongitude, maximumLatitude: \$maximumLatitude, maximumLongitude: \$maximumLongitude) { id name bikesAvailable spacesAvailable realtimeOccupancyAvailable allowDropoff networks longitude latitude } }"
  }
}
