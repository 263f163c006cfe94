/*
 * Turns a JSON object into SituationContainer and back, with ServiceDelivery as the only
 * recognized key. Parsing that key's value goes to the adapter Moshi provides for ServiceDelivery.
 * A single read therefore walks the container, delivery and situation-exchange levels in turn.
 */
package no.calvadex.reise.model.reis3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SituationContainerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SituationContainer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ServiceDelivery")

  private val nullableServiceDeliveryAdapter: JsonAdapter<ServiceDelivery?> =
      moshi.adapter(ServiceDelivery::class.java, emptySet(), "ServiceDelivery")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SituationContainer").append(')') }

  override fun fromJson(reader: JsonReader): SituationContainer {
    var ServiceDelivery: ServiceDelivery? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, and the -1 branch skips that key along
      // with its value.
      when (reader.selectName(options)) {
        0 -> ServiceDelivery = nullableServiceDeliveryAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject expects every member to have been consumed, which the loop ensures by reading or
    // skipping each one.
    reader.endObject()
    return SituationContainer(
        ServiceDelivery = ServiceDelivery
    )
  }

  override fun toJson(writer: JsonWriter, value: SituationContainer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ServiceDelivery")
    nullableServiceDeliveryAdapter.toJson(writer, value.ServiceDelivery)
    writer.endObject()
  }
}
