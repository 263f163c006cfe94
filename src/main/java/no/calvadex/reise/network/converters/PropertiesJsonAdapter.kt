/*
 * Reads and writes Properties by hand with Moshi's streaming API. fromJson walks the object once,
 * storing each known key in a nullable local through a per-type delegate adapter, then builds
 * Properties and fails on any required field that never appeared. toJson writes every field back
 * in a fixed order.
 */
package no.calvadex.reise.network.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class PropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Properties>() {
    /**
     * The position of each name here is its case number in fromJson; reordering or inserting names
     * without renumbering those branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "layer", "name", "houseNumber",
        "street", "locality", "county", "label", "category", "distance")

    /**
     * One delegate is reused for all non-null String fields; a null it returns is rejected in
     * fromJson, not here.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "houseNumber")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "category")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "distance")

    /**
     * There are two failure paths: a required key holding JSON null throws unexpectedNull at once,
     * while a required key never seen throws missingProperty after the whole object is read.
     * Nullable fields take both absence and null as null. If a key repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): Properties {
        var id: String? = null
        var layer: String? = null
        var name: String? = null
        var houseNumber: String? = null
        var street: String? = null
        var locality: String? = null
        var county: String? = null
        var label: String? = null
        var category: List<String>? = null
        var distance: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the options index of the next name, or -1 if that name is not
            // listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value must be consumed to leave the reader on the next
                    // key, so unknown keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }

                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> layer = stringAdapter.fromJson(reader) ?: throw unexpectedNull("layer", "layer", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                3 -> houseNumber = nullableStringAdapter.fromJson(reader)
                4 -> street = nullableStringAdapter.fromJson(reader)
                5 -> locality = stringAdapter.fromJson(reader) ?: throw unexpectedNull("locality", "locality", reader)
                6 -> county = nullableStringAdapter.fromJson(reader)
                7 -> label = stringAdapter.fromJson(reader) ?: throw unexpectedNull("label", "label", reader)
                8 -> category = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("category", "category", reader)
                9 -> distance = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("distance", "distance", reader)
            }
        }

        // Consumes the closing brace before the object is built and returned.
        reader.endObject()

        return Properties(
            id = id ?: throw missingProperty("id", "id", reader),
            layer = layer ?: throw missingProperty("layer", "layer", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            houseNumber = houseNumber,
            street =  street,
            locality = locality ?: throw missingProperty("locality", "locality", reader),
            county = county,
            label = label ?: throw missingProperty("label", "label", reader),
            category = category ?: throw missingProperty("category", "category", reader),
            distance = distance ?: throw missingProperty("distance", "distance", reader)
        )
    }

    /**
     * Null input is refused instead of being written as JSON null; callers that need null output
     * wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Properties?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys go out in the same order as options, each name followed at once by its value.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("layer")
        stringAdapter.toJson(writer, value_.layer)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("houseNumber")
        nullableStringAdapter.toJson(writer, value_.houseNumber)

        writer.name("street")
        nullableStringAdapter.toJson(writer, value_.street)

        writer.name("locality")
        stringAdapter.toJson(writer, value_.locality)

        writer.name("county")
        nullableStringAdapter.toJson(writer, value_.county)

        writer.name("label")
        stringAdapter.toJson(writer, value_.label)

        writer.name("category")
        listOfStringAdapter.toJson(writer, value_.category)

        writer.name("distance")
        doubleAdapter.toJson(writer, value_.distance)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(Properties)"
}
