/*
 * Converts Multilingual to and from a JSON object holding "lang" and "Value" strings. Both keys
 * share one nullable String adapter, and any other key is skipped. fromJson always builds a
 * Multilingual, even from an empty object, in which case both fields are null. toJson writes
 * "lang" before "Value".
 */
package no.calvadex.reise.model.reis3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

internal class MultilingualJsonAdapter(moshi: Moshi) : JsonAdapter<Multilingual?>() {
    /**
     * "lang" maps to index 0 and "Value" to 1; the key match is case-sensitive, so "value" would
     * be skipped as unknown.
     */
    private val options = Options.of("lang", "Value")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "lang")

    override fun toString(): String {
        val sb = StringBuilder(34)
        sb.append("GeneratedJsonAdapter(").append("Multilingual").append(')')
        return sb.toString()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Multilingual? {
        var lang: String? = null
        var Value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch reassigns its local, so for a repeated key the last occurrence is kept.
            when (reader.selectName(options)) {
                0 -> lang = nullableStringAdapter.fromJson(reader)
                1 -> Value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Multilingual(
                lang,
                Value
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Multilingual?) {
        // The declared type allows null, but writing still needs a real object, so null is refused
        // before beginObject.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lang")
        nullableStringAdapter.toJson(writer, value_.lang)
        writer.name("Value")
        nullableStringAdapter.toJson(writer, value_.Value)
        writer.endObject()
    }
}
