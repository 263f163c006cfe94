/*
 * Describes a GraphQL operation that finds the stop places nearest to a coordinate, each with its
 * quays. serializeVariables() hands the query to LocationInputAdapter.writeLocation for $latitude,
 * $longitude and $maximumResults, and adapter() reads the reply into the chain Data, Nearest,
 * Edge, Node and Place, where Node holds the distance and Place the parsed
 * StopPlaceWithQuaysFragment. Every link from Data down to the fragment is nullable, so a caller
 * has to check each step.
 */
package app.graphql.query

import app.graphql.adapter.LocationInputAdapter
import app.graphql.adapter.NearestAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import no.calvadex.reise.graphql.fragment.StopPlaceWithQuaysFragment

/**
 * maximumResults has no Kotlin default and the query declares $maximumResults without one, so
 * leaving it out sets no limit from this side.
 */
class NearestStopPlacesQuery(
	val latitude: Double,
	val longitude: Double,
	val maximumResults: Optional<Int?>
) : Query<NearestStopPlacesQuery.Data> {

    override fun id(): String = "52eefdf0e56ce3b36da0b039e49403f0a768803300714a681afc5ac05752fb36"

    override fun document(): String = queryText

    override fun name(): String = "nearestStopPlaces"

    /**
     * The unchecked cast requires NearestAdapter to produce this class's Data.
     */
    override fun adapter(): Adapter<Data> = NearestAdapter.INSTANCE.obj() as Adapter<Data>

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = LocationInputAdapter.INSTANCE.writeLocation(writer, customScalarAdapters, this)

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

	/**
	 * Coordinates are compared with compareTo rather than ==, which keeps equals in step with
	 * Double.hashCode: NaN equals NaN, and 0.0 differs from -0.0.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
        if (other !is NearestStopPlacesQuery) return false
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        if (maximumResults != other.maximumResults) return false

        return true
	}

	/**
	 * Double.hashCode is taken from the bit pattern, so it agrees with the compareTo checks in
	 * equals; then the usual factor 31 folds in the three fields.
	 */
	override fun hashCode(): Int {
		var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + maximumResults.hashCode()
        return result
	}

    override fun toString(): String = "NearestStopPlacesQuery(latitude=${latitude}, longitude=${longitude}, maximumResults=${maximumResults})"
	
	/**
	 * The fragment is spread on StopPlace, so it is filled only when the place is of that type,
	 * and __typename tells which type came back.
	 */
	class Place(
		val __typename: String,
		val stopPlaceWithQuaysFragment: StopPlaceWithQuaysFragment?
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
	        if (other !is Place) return false
	        if (__typename != other.__typename) return false
	        if (stopPlaceWithQuaysFragment != other.stopPlaceWithQuaysFragment) return false
	
	        return true
		}
		
		override fun hashCode(): Int {
			var result = __typename.hashCode()
	        result = 31 * result + (stopPlaceWithQuaysFragment?.hashCode() ?: 0)
	        return result
		}


        override fun toString(): String = "Place(__typename=${__typename}, stopPlaceWithQuaysFragment=${stopPlaceWithQuaysFragment})"
	}
	
	/**
	 * One search hit: the place found and its distance from the given point, both nullable as in
	 * the response.
	 */
	class Node(
		val place: Place?,
		val distance: Double?
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
	        if (other !is Node) return false
	        if (place != other.place) return false
	        if (distance != other.distance) return false

	        return true
		}
		
		override fun hashCode(): Int {
			var result = place?.hashCode() ?: 0
            result = 31 * result + (distance?.hashCode() ?: 0)
		
            return result
		}

        override fun toString(): String = "Node(place=${place}, distance=${distance})"
	}
	
	/**
	 * Wrapper matching the edges/node shape of the response; node itself may be null.
	 */
	class Edge(
		val node: Node?
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
	        if (other !is Edge) return false
	        if (node != other.node) return false

	        return true
		}
		
		override fun hashCode(): Int = node?.hashCode() ?: 0

        override fun toString(): String = "Edge(node=${node})"
	}
	
	/**
	 * The list of hits; null and empty are distinct cases for callers.
	 */
	class Nearest(
		val edges: List<Edge>?
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
	        if (other !is Nearest) return false
	        if (edges != other.edges) return false

	        return true
		}
		
		override fun hashCode(): Int = edges?.hashCode() ?: 0

        override fun toString(): String = "Nearest(edges=${edges})"
	}
	
	 /**
	  * Top of the parsed response; nearest is null when the reply holds no such field.
	  */
	 class Data(
       val nearest: Nearest?
  ) : Query.Data {
			 override fun equals(other: Any?): Boolean {
			 	 if (this === other) return true
	        if (other !is Data) return false
	        if (nearest != other.nearest) return false

	        return true
			 }
			
			 override fun hashCode(): Int = nearest?.hashCode() ?: 0

        override fun toString(): String = "Data(nearest=${nearest})"
	}
	
	companion object {
        /**
         * The search is restricted to stop places in use (filterByPlaceTypes: [stopPlace],
         * filterByInUse: true), and each stop asks only for quays in use. The fragments
         * tariffZone, stopPlace, quay and stopPlaceWithQuays are all spread somewhere in the
         * chain, so each definition must stay in this string.
         */
        val queryText: String
            get() = "query nearestStopPlaces(\$latitude: Float!, \$longitude: Float!, \$maximumResults: Int) { nearest(latitude: \$latitude, longitude: \$longitude, filterByPlaceTypes: [stopPlace], maximumResults: \$maximumResults, filterByInUse: true) { edges { node { place { __typename ...stopPlaceWithQuaysFragment } distance } } } }  fragment tariffZoneFragment on TariffZone { id name }  fragment stopPlaceFragment on StopPlace { id name description latitude longitude transportMode tariffZones { __typename ...tariffZoneFragment } parent { id } }  fragment quayFragment on Quay { id name latitude longitude description publicCode wheelchairAccessible stopPlace { id description transportMode tariffZones { __typename ...tariffZoneFragment } parent { id description } } }  fragment stopPlaceWithQuaysFragment on StopPlace { __typename ...stopPlaceFragment quays(filterByInUse: true) { __typename ...quayFragment } }"
        
    }
}
