/*
 * Reads and writes Vehicle as a JSON object for Moshi. fromJson matches each key by index, hands
 * its value to a nullable adapter, clears that field's bit in mask0, and skips unknown keys. If
 * all three keys appeared, it calls the constructor directly. Otherwise the synthetic defaults
 * constructor receives the mask, so absent fields take their defaults. toJson emits the three
 * fields in a fixed order.
 */
package no.calvadex.reise.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VehicleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Vehicle>() {
  /**
   * selectName returns 0, 1 or 2 in this order, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("serviceJourneyId", "capacity",
      "capacityQuality")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "serviceJourneyId")

  private val nullableCapacityAdapter: JsonAdapter<Capacity?> =
      moshi.adapter(Capacity::class.java, emptySet(), "capacity")

  private val nullableCapacityQualityAdapter: JsonAdapter<CapacityQuality?> =
      moshi.adapter(CapacityQuality::class.java, emptySet(), "capacityQuality")

  @Volatile
  private var constructorRef: Constructor<Vehicle>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Vehicle").append(')')
  }


  override fun fromJson(reader: JsonReader): Vehicle? {
    var serviceJourneyId: String? = null
    var capacity: Capacity? = null
    var capacityQuality: CapacityQuality? = null
    // All ones at start; bits 0, 1 and 2 are cleared when the three fields are read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          serviceJourneyId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          capacity = nullableCapacityAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          capacityQuality = nullableCapacityQualityAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.nextName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF8 is -1 with the low three bits cleared, meaning every field was present. For
    // example, with only capacity present mask0 is 0xFFFFFFFD, so the reflective path runs.
    return if (mask0 == 0xFFFFFFF8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Vehicle(
          serviceJourneyId = serviceJourneyId,
          capacity = capacity,
          capacityQuality = capacityQuality
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Vehicle> = this.constructorRef ?:
          Vehicle::class.java.getDeclaredConstructor(String::class.java, Capacity::class.java,
              CapacityQuality::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits in mask0 tell the constructor which arguments to replace with defaults; the
      // trailing null fills the marker slot.
      localConstructor.newInstance(
          serviceJourneyId,
          capacity,
          capacityQuality,
          mask0,
          /*DefaultConstructorMarker*/null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Vehicle?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serviceJourneyId")
    nullableStringAdapter.toJson(writer, value.serviceJourneyId)
    writer.name("capacity")
    nullableCapacityAdapter.toJson(writer, value.capacity)
    writer.name("capacityQuality")
    nullableCapacityQualityAdapter.toJson(writer, value.capacityQuality)
    writer.endObject()
  }
}
