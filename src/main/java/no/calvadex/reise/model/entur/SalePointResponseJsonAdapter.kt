/*
 * Converts SalePointResponse to and from JSON with Moshi. fromJson matches each key against
 * options, stores its decoded value in a local by index and skips unknown keys. It builds the
 * object only after the closing brace is read. toJson writes all eleven keys in the same order.
 */
package no.calvadex.reise.model.entur

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as SolverCache

class SalePointResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SalePointResponse>() {
    /**
     * The position of each name is the index that selectName returns and that fromJson's when
     * branches test, so inserting or reordering names here shifts every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "address",
        "postalCode", "town", "name", "description", "municipality", "county", "placeType", "lat",
        "lon")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

    /**
     * Non-null adapter used only for lon, the one field the constructor requires.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "lon")

    /**
     * 39 is the exact length of "GeneratedJsonAdapter(SalePointResponse)": 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("SalePointResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): SalePointResponse {
        var id: String? = null
        var address: String? = null
        var postalCode: String? = null
        var town: String? = null
        var name: String? = null
        var description: String? = null
        var municipality: String? = null
        var county: String? = null
        var placeType: String? = null
        var lat: Double? = null
        // Kept nullable so that a missing "lon" key can be detected and reported after the loop.
        var lon: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must also be consumed, or the next selectName call would find a
                    // value where a name is expected.
                    reader.skipValue()
                }
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> address = nullableStringAdapter.fromJson(reader)
                2 -> postalCode = nullableStringAdapter.fromJson(reader)
                3 -> town = nullableStringAdapter.fromJson(reader)
                4 -> name = nullableStringAdapter.fromJson(reader)
                5 -> description = nullableStringAdapter.fromJson(reader)
                6 -> municipality = nullableStringAdapter.fromJson(reader)
                7 -> county = nullableStringAdapter.fromJson(reader)
                8 -> placeType = nullableStringAdapter.fromJson(reader)
                9 -> lat = nullableDoubleAdapter.fromJson(reader)
                // A JSON null for "lon" throws the unexpectedNull error here instead of storing
                // null.
                10 -> lon = doubleAdapter.fromJson(reader) ?: throw SolverCache.unexpectedNull("lon", "lon",
                        reader)
            }
        }
        reader.endObject()
        // Keys that never appeared stay null, except lon, whose absence throws the missingProperty
        // error. For example {"id":"x"} fails, while {"lon":10.9} yields an object with every
        // other field null.
        return SalePointResponse(id, address, postalCode, town, name, description, municipality,
                county, placeType, lat, lon ?: throw SolverCache.missingProperty("lon", "lon", reader))
    }

    override fun toJson(writer: JsonWriter, value: SalePointResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value.address)
        writer.name("postalCode")
        nullableStringAdapter.toJson(writer, value.postalCode)
        writer.name("town")
        nullableStringAdapter.toJson(writer, value.town)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("municipality")
        nullableStringAdapter.toJson(writer, value.municipality)
        writer.name("county")
        nullableStringAdapter.toJson(writer, value.county)
        writer.name("placeType")
        nullableStringAdapter.toJson(writer, value.placeType)
        writer.name("lat")
        nullableDoubleAdapter.toJson(writer, value.lat)
        writer.name("lon")
        doubleAdapter.toJson(writer, value.lon)
        writer.endObject()
    }
}
