/*
 * Converts InfoLink to and from a JSON object with a "Uri" string and a "Label" array. The label
 * array is delegated to a list adapter whose elements are Multilingual, so this adapter only walks
 * the outer object. Unknown keys are skipped, and missing keys leave their field null.
 */
package no.calvadex.reise.model.reis3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

internal class InfoLinkJsonAdapter(moshi: Moshi) : JsonAdapter<InfoLink>() {
    override fun toString(): String {
        val sb = StringBuilder(30)
        sb.append("GeneratedJsonAdapter(").append("InfoLink").append(')')
        return sb.toString()
    }

    private val options = Options.of("Uri", "Label")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "Uri")
    /**
     * Types.newParameterizedType describes List<Multilingual> as one type, so Moshi supplies an
     * adapter for the whole array rather than a single element.
     */
    private val nullableListOfMultilingualAdapter: JsonAdapter<List<Multilingual>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Multilingual::class.java), emptySet(), "Label")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): InfoLink {
        var Uri: String? = null
        var Label: List<Multilingual>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "Uri" and 1 is "Label", following the options order; anything else yields
            // -1.
            when (reader.selectName(options)) {
                0 -> Uri = nullableStringAdapter.fromJson(reader)
                // A JSON null or an absent "Label" key gives a null list, not an empty one.
                1 -> Label = nullableListOfMultilingualAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InfoLink(
                Uri,
                Label
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: InfoLink?) {
        // A null InfoLink cannot be written as an object, so it is refused before any output
        // starts.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Uri")
        nullableStringAdapter.toJson(writer, value_.Uri)
        writer.name("Label")
        nullableListOfMultilingualAdapter.toJson(writer, value_.Label)
        writer.endObject()
    }

}
