/*
 * Reads and writes Extensions as a flat JSON object of nine nullable string fields. Key names are
 * matched against a prebuilt options table, and each value goes through one shared nullable String
 * adapter. fromJson collects values into locals in whatever order the keys arrive and builds the
 * object only after the closing brace. toJson always emits the same nine keys in a fixed order,
 * whatever the input order was.
 */
package no.calvadex.reise.model.reis3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

internal class ExtensionsJsonAdapter(moshi: Moshi) : JsonAdapter<Extensions>() {
    override fun toString(): String {
        val sb = StringBuilder(32)
        sb.append("GeneratedJsonAdapter(").append("Extensions").append(')')
        return sb.toString()
    }

    /**
     * The position of each name is the index selectName returns, so "InfoBox1" maps to 5 and
     * "InfoBox2Eng" to 8; reordering this list means reordering the when branches to match.
     */
    private val options = Options.of("LastUpdated", "InfoBox1Header", "InfoBox1HeaderEng", "InfoBox2Header", "InfoBox2HeaderEng", "InfoBox1", "InfoBox1Eng", "InfoBox2", "InfoBox2Eng")
    /**
     * One adapter serves all nine fields because they all share the type String?; the
     * "LastUpdated" argument is only the first field's name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "LastUpdated")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Extensions {
        // Every local starts as null, so a key that never appears in the object leaves its field
        // null.
        var LastUpdated: String? = null
        var InfoBox1Header: String? = null
        var InfoBox1HeaderEng: String? = null
        var InfoBox2Header: String? = null
        var InfoBox2HeaderEng: String? = null
        var InfoBox1: String? = null
        var InfoBox1Eng: String? = null
        var InfoBox2: String? = null
        var InfoBox2Eng: String? = null
        reader.beginObject()
        // If a key appears twice, the later value wins, since each branch just reassigns its
        // local.
        while (reader.hasNext()) {
            // selectName returns the option's index for a known key, or -1 for any other key.
            when (reader.selectName(options)) {
                0 -> LastUpdated = nullableStringAdapter.fromJson(reader)
                1 -> InfoBox1Header = nullableStringAdapter.fromJson(reader)
                2 -> InfoBox1HeaderEng = nullableStringAdapter.fromJson(reader)
                3 -> InfoBox2Header = nullableStringAdapter.fromJson(reader)
                4 -> InfoBox2HeaderEng = nullableStringAdapter.fromJson(reader)
                5 -> InfoBox1 = nullableStringAdapter.fromJson(reader)
                6 -> InfoBox1Eng = nullableStringAdapter.fromJson(reader)
                7 -> InfoBox2 = nullableStringAdapter.fromJson(reader)
                8 -> InfoBox2Eng = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader on the next key,
                    // even when the unknown value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; without it, the enclosing reader would stay inside this
        // object.
        reader.endObject()
        return Extensions(
                LastUpdated,
                InfoBox1Header,
                InfoBox1HeaderEng,
                InfoBox2Header,
                InfoBox2HeaderEng,
                InfoBox1,
                InfoBox1Eng,
                InfoBox2,
                InfoBox2Eng
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Extensions?) {
        // Only a null object is rejected here; null fields are still passed on to the string
        // adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, whatever order they had when
        // read.
        writer.beginObject()
        writer.name("LastUpdated")
        nullableStringAdapter.toJson(writer, value_.LastUpdated)
        writer.name("InfoBox1Header")
        nullableStringAdapter.toJson(writer, value_.InfoBox1Header)
        writer.name("InfoBox1HeaderEng")
        nullableStringAdapter.toJson(writer, value_.InfoBox1HeaderEng)
        writer.name("InfoBox2Header")
        nullableStringAdapter.toJson(writer, value_.InfoBox2Header)
        writer.name("InfoBox2HeaderEng")
        nullableStringAdapter.toJson(writer, value_.InfoBox2HeaderEng)
        writer.name("InfoBox1")
        nullableStringAdapter.toJson(writer, value_.InfoBox1)
        writer.name("InfoBox1Eng")
        nullableStringAdapter.toJson(writer, value_.InfoBox1Eng)
        writer.name("InfoBox2")
        nullableStringAdapter.toJson(writer, value_.InfoBox2)
        writer.name("InfoBox2Eng")
        nullableStringAdapter.toJson(writer, value_.InfoBox2Eng)
        writer.endObject()
    }

}
