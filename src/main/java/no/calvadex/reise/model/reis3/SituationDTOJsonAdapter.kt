/*
 * Moshi adapter that reads and writes SituationDTO under its nine exact JSON field names. The
 * child adapters are fetched from Moshi once, at construction, and reused for every call. fromJson
 * matches each name to an index through the options table, skips unknown names, and leaves absent
 * fields as null. toJson emits all nine names in a fixed order.
 */
package no.calvadex.reise.model.reis3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SituationDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SituationDTO>() {
    /**
     * The position of each name here is the index that fromJson switches on (0 to 8). Reordering
     * this list without changing the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("SituationNumber",
            "Severity", "Summary", "Description", "Advice", "ValidityPeriod", "Extensions",
            "InfoLinks", "Affects")

    /**
     * Shared by SituationNumber and Severity.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "SituationNumber")

    /**
     * One instance serves Summary, Description and Advice.
     */
    private val nullableListOfMultilingualAdapter: JsonAdapter<List<Multilingual>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java, Multilingual::class.java), emptySet(), "Summary")

    private val nullableListOfValidityPeriodAdapter: JsonAdapter<List<ValidityPeriod>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java, ValidityPeriod::class.java), emptySet(),
            "ValidityPeriod")

    private val nullableExtensionsAdapter: JsonAdapter<Extensions?> = moshi.adapter(Extensions::class.java,
            emptySet(), "Extensions")

    private val nullableListOfInfoLinkAdapter: JsonAdapter<List<InfoLink>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java, InfoLink::class.java), emptySet(), "InfoLinks")

    private val nullableAffectsAdapter: JsonAdapter<Affects?> = moshi.adapter(Affects::class.java,
            emptySet(), "Affects")

    /**
     * Capacity 34 is the exact length of "GeneratedJsonAdapter(SituationDTO)": 21 + 12 + 1
     * characters.
     */
    override fun toString(): String = StringBuilder(34).apply {
        append("GeneratedJsonAdapter(").append("SituationDTO").append(')')
    }.toString()

    override fun toJson(writer: JsonWriter, value_: SituationDTO?) {
        // A null DTO is rejected here, so callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        writer.beginObject()
        // Each name is written even when its value is null. What a null then produces is left to
        // the child adapter and the writer.
        writer.name("SituationNumber")
        nullableStringAdapter.toJson(writer, value_.SituationNumber)
        writer.name("Severity")
        nullableStringAdapter.toJson(writer, value_.Severity)
        writer.name("Summary")
        nullableListOfMultilingualAdapter.toJson(writer, value_.Summary)
        writer.name("Description")
        nullableListOfMultilingualAdapter.toJson(writer, value_.Description)
        writer.name("Advice")
        nullableListOfMultilingualAdapter.toJson(writer, value_.Advice)
        writer.name("ValidityPeriod")
        nullableListOfValidityPeriodAdapter.toJson(writer, value_.ValidityPeriod)
        writer.name("Extensions")
        nullableExtensionsAdapter.toJson(writer, value_.Extensions)
        writer.name("InfoLinks")
        nullableListOfInfoLinkAdapter.toJson(writer, value_.InfoLinks)
        writer.name("Affects")
        nullableAffectsAdapter.toJson(writer, value_.Affects)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SituationDTO {
        var SituationNumber: String? = null
        var Severity: String? = null
        var Summary: List<Multilingual>? = null
        var Description: List<Multilingual>? = null
        var Advice: List<Multilingual>? = null
        var ValidityPeriod: List<ValidityPeriod>? = null
        var Extensions: Extensions? = null
        var InfoLinks: List<InfoLink>? = null
        var Affects: Affects? = null
        reader.beginObject()

        // If a key appears twice, the later value overwrites the earlier one, because each branch
        // simply reassigns its variable.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognized key is dropped together with its whole value, nested or not,
                    // so extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> SituationNumber = nullableStringAdapter.fromJson(reader)
                1 -> Severity = nullableStringAdapter.fromJson(reader)
                2 -> Summary = nullableListOfMultilingualAdapter.fromJson(reader)
                3 -> Description = nullableListOfMultilingualAdapter.fromJson(reader)
                4 -> Advice = nullableListOfMultilingualAdapter.fromJson(reader)
                5 -> ValidityPeriod = nullableListOfValidityPeriodAdapter.fromJson(reader)
                6 -> Extensions = nullableExtensionsAdapter.fromJson(reader)
                7 -> InfoLinks = nullableListOfInfoLinkAdapter.fromJson(reader)
                8 -> Affects = nullableAffectsAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        // No field is required: an object with no known keys yields a DTO with all nine fields
        // null.
        return SituationDTO(SituationNumber, Severity, Summary, Description, Advice,
                ValidityPeriod, Extensions, InfoLinks, Affects)
    }
}
