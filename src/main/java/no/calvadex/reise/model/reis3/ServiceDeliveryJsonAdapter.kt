/*
 * Reads and writes ServiceDelivery as a JSON object with a single known key, and hands that key's
 * value to the adapter Moshi supplies for SituationExchangeDelivery. Any other key is skipped
 * together with its value rather than rejected, so extra fields in the input do not change the
 * result.
 */
package no.calvadex.reise.model.reis3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ServiceDeliveryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServiceDelivery>() {
  private val options: JsonReader.Options = JsonReader.Options.of("SituationExchangeDelivery")

  private val nullableSituationExchangeDeliveryAdapter:
      JsonAdapter<SituationExchangeDelivery?> = moshi.adapter(SituationExchangeDelivery::class.java,
      emptySet(), "SituationExchangeDelivery")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ServiceDelivery").append(')') }

  override fun fromJson(reader: JsonReader): ServiceDelivery {
    // Stays null when the key is missing or its value is JSON null, and a repeated key keeps the
    // last value read.
    var SituationExchangeDelivery: SituationExchangeDelivery? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> SituationExchangeDelivery = nullableSituationExchangeDeliveryAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ServiceDelivery(
        SituationExchangeDelivery = SituationExchangeDelivery
    )
  }

  override fun toJson(writer: JsonWriter, value: ServiceDelivery?) {
    // Null is refused here, so callers who need null output wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("SituationExchangeDelivery")
    nullableSituationExchangeDeliveryAdapter.toJson(writer, value.SituationExchangeDelivery)
    writer.endObject()
  }
}
