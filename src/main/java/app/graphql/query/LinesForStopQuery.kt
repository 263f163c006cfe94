/*
 * Describes a GraphQL operation that looks up one stop place by id and lists, per quay, the lines
 * that serve it. serializeVariables() writes stopID through StopIdInputAdapter, and adapter()
 * reads the reply into nested classes Data, StopPlace, Quay and Line, where each Line carries a
 * parsed LineFragment. Data.stopPlace and StopPlace.quays are nullable, so callers must check both
 * before reaching the lines, and all classes compare and hash by value.
 */
package app.graphql.query

import app.graphql.adapter.StopIdInputAdapter
import app.graphql.adapter.StopPlaceQueryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import no.calvadex.reise.graphql.fragment.LineFragment

/**
 * stopID is the only input and fills the non-null $stopID variable.
 */
class LinesForStopQuery(
	val stopID: String
) : Query<LinesForStopQuery.Data> {

    override fun id(): String = "c5170ef2d89f24c1d24dd9ea4a1206dee7f609f18db20ae6d64daf783c017c50"

    override fun document(): String = queryText

    override fun name(): String = "linesForStop"

    /**
     * The cast is unchecked, so StopPlaceQueryAdapter must build this class's Data; a mismatch
     * fails only where the result is used.
     */
    override fun adapter(): Adapter<Data> = StopPlaceQueryAdapter.INSTANCE.obj() as Adapter<Data>

    /**
     * The whole query is passed to the adapter, which is expected to write stopID under the name
     * $stopID used in queryText.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = StopIdInputAdapter.INSTANCE.write(writer, customScalarAdapters, this)

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

	/**
	 * Equality rests on stopID alone, so two queries for the same stop are equal and hash alike.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
        if (other !is LinesForStopQuery) return false
        if (stopID != other.stopID) return false

        return true
	}

	override fun hashCode(): Int = stopID.hashCode()

    override fun toString(): String = "LinesForStopQuery(stopID=${stopID})"
	
	/**
	 * Wraps one line of a quay: the __typename from the response and the fields read through
	 * LineFragment.
	 */
	class Line(
		val __typename: String,
		val lineFragment: LineFragment
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
	        if (other !is Line) return false
	        if (__typename != other.__typename) return false
	        if (lineFragment != other.lineFragment) return false

	        return true
		}

		override fun hashCode(): Int {
			var result = __typename.hashCode()
            result = 31 * result + lineFragment.hashCode()
            return result
		}
						
        override fun toString(): String = "Line(__typename=${__typename}, lineFragment=${lineFragment})"
	}
	
	/**
	 * One quay of the stop; publicCode may be null, while lines is a non-null list.
	 */
	class Quay(
	 	 val id: String,
	   val publicCode: String?,
	   val lines: List<Line>
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
	        if (other !is Quay) return false
	        if (id != other.id) return false
	        if (publicCode != other.publicCode) return false
	        if (lines != other.lines) return false

	        return true
		}

		/**
		 * A null publicCode contributes 0: with it null the result is 31 * id.hashCode(), then 31
		 * times that plus lines.hashCode().
		 */
		override fun hashCode(): Int {
			var result = id.hashCode()
            result = 31 * result + (publicCode?.hashCode() ?: 0)
            result = 31 * result + lines.hashCode()
		
            return result
		}


        override fun toString(): String = "Quay(id=${id}, publicCode=${publicCode}, lines=${lines})"
		}
		
	/**
	 * Top-level stop place; quays is null rather than empty when the response carries no list.
	 */
	class StopPlace(
		val id: String,
		val quays: List<Quay>?
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
	        if (other !is StopPlace) return false
	        if (id != other.id) return false
	        if (quays != other.quays) return false

	        return true
		}
		
		override fun hashCode(): Int {
			var result = id.hashCode()
            result = 31 * result + (quays?.hashCode() ?: 0)
		
            return result
		}

        override fun toString(): String = "StopPlace(id=${id}, quays=${quays})"
	}
	
  class Data(
       val stopPlace: StopPlace?
  ) : Query.Data {
			override fun equals(other: Any?): Boolean {
			    if (this === other) return true
	        if (other !is Data) return false
	        if (stopPlace != other.stopPlace) return false

	        return true
			}
						
			/**
			 * A missing stopPlace hashes to 0, matching equals, which treats two nulls as equal.
			 */
			override fun hashCode(): Int = stopPlace?.hashCode() ?: 0

        override fun toString(): String = "Data(stopPlace=${stopPlace})"
	}
	
	companion object {
        /**
         * Selects only id, quay id, publicCode and lines; lineFragment spreads situationFragment,
         * which spreads multilingualStringFragment, so all three definitions must remain in this
         * string or the server rejects the document.
         */
        val queryText: String
            get() = "query linesForStop(\$stopID: String!) { stopPlace(id: \$stopID) { id quays { id publicCode lines { __typename ...lineFragment } } } }  fragment multilingualStringFragment on MultilingualString { value language }  fragment situationFragment on PtSituationElement { id situationNumber summary { __typename ...multilingualStringFragment } description { __typename ...multilingualStringFragment } advice { __typename ...multilingualStringFragment } lines { id publicCode transportMode } quays { id name stopPlace { id name parent { id name } } } stopPlaces { id name } validityPeriod { startTime endTime } infoLinks { uri label } }  fragment lineFragment on Line { id publicCode transportMode presentation { colour textColour } notices { id text publicCode } authority { id name } situations { __typename ...situationFragment } }"
        
    }
}
