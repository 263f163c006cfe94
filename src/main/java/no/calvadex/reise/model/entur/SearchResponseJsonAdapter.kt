/*
 * Reads and writes SearchResponse with Moshi, handing each element of "features" to the Place
 * adapter that the Moshi instance supplies and ignoring every other key.
 */
package no.calvadex.reise.model.entur

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as SolverCache

class SearchResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("features")

    /**
     * Built from the type List<Place> so Moshi resolves the element adapter for Place; the lookup
     * happens once, when this adapter is constructed.
     */
    private val listOfPlaceAdapter: JsonAdapter<List<Place>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Place::class.java),
                emptySet(), "features")

    /**
     * 36 is the length of "GeneratedJsonAdapter(SearchResponse)": 21 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("SearchResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): SearchResponse {
        var features: List<Place>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null "features" throws; an absent key is handled after the loop.
                0 -> features = listOfPlaceAdapter.fromJson(reader)
                        ?: throw SolverCache.unexpectedNull("features", "features", reader)
            }
        }
        reader.endObject()
        return SearchResponse().apply {
            // Without "features" the default empty list is kept, so {} yields a SearchResponse
            // with no places.
            this.features = features ?: this.features
        }
    }

    override fun toJson(writer: JsonWriter, value: SearchResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("features")
        listOfPlaceAdapter.toJson(writer, value.features)
        writer.endObject()
    }
}
