/*
 * Moshi adapter for SituationExchangeDelivery. It writes and reads a single "Situations" field and
 * hands each list element to the SituationDTO adapter that Moshi resolves at construction. Unknown
 * keys are skipped, and a missing key leaves Situations null.
 */
package no.calvadex.reise.model.reis3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SituationExchangeDeliveryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SituationExchangeDelivery>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Situations")
    private val nullableListOfSituationDTOAdapter: JsonAdapter<List<SituationDTO>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java, SituationDTO::class.java), emptySet(),
        "Situations")

    /**
     * Capacity 47 equals 21 + 25 + 1, the length of the resulting string.
     */
    override fun toString(): String = StringBuilder(47).apply {
        append("GeneratedJsonAdapter(").append("SituationExchangeDelivery").append(')')
    }.toString()

    override fun toJson(writer: JsonWriter, value_: SituationExchangeDelivery?) {
        // Null is refused here, so writing null needs nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        writer.beginObject()
        writer.name("Situations")
        nullableListOfSituationDTOAdapter.toJson(writer, value_.Situations)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SituationExchangeDelivery {
        var Situations: List<SituationDTO>? = null
        reader.beginObject()

        // A repeated "Situations" key keeps only the last list read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping the name and then the value discards the whole member, however
                    // deeply it is nested.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> Situations = nullableListOfSituationDTOAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return SituationExchangeDelivery(Situations)
    }
}
