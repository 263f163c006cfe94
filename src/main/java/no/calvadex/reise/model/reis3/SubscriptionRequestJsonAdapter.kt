/*
 * Reads and writes SubscriptionRequest as a JSON object keyed token, oldToken and isDebug.
 * fromJson rejects a null or absent token or isDebug. It records in a bit mask whether oldToken
 * appeared, because only that field has a default. If it did, the ordinary constructor runs.
 * Otherwise the Kotlin defaults constructor is looked up reflectively and cached.
 */
package no.calvadex.reise.model.reis3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** ktlint-disable no-consecutive-blank-lines */
class SubscriptionRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscriptionRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token",
      "oldToken",
      "isDebug")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "oldToken")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isDebug")

  @Volatile
  private var constructorRef: Constructor<SubscriptionRequest>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SubscriptionRequest").append(')') }

  override fun fromJson(reader: JsonReader): SubscriptionRequest {
    var token: String? = null
    var oldToken: String? = null
    var isDebug: Boolean? = null
    // All bits start set, meaning use the default; bit 1 stands for oldToken, the second
    // parameter, and is cleared once that key is read.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here, while an absent key is caught later by
        // missingProperty.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        1 -> {
          oldToken = nullableStringAdapter.fromJson(reader)
          // Cleared even when the value read is null, so an explicit null counts as supplied and
          // skips the default.
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        2 -> isDebug = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDebug",
            "isDebug", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals 0xfffffffd only when oldToken was read; for example, {"token":"a","isDebug":true}
    // leaves the mask at -1 and takes the reflective branch.
    if (_mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SubscriptionRequest(
          token = token ?: throw Util.missingProperty("token", "token", reader),
          oldToken = oldToken,
          isDebug = isDebug ?: throw Util.missingProperty("isDebug", "isDebug", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SubscriptionRequest> = this.constructorRef ?:
          SubscriptionRequest::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With mask -1, bit 1 is still set, so oldToken receives its default null; the trailing null
      // fills the marker parameter.
      return localConstructor.newInstance(
          token ?: throw Util.missingProperty("token", "token", reader),
          oldToken,
          isDebug ?: throw Util.missingProperty("isDebug", "isDebug", reader),
          _mask0,
          null
      )
    }
  }

  /**
   * Every key is written each time, so an oldToken of null still goes to the writer as a null
   * value.
   */
  override fun toJson(writer: JsonWriter, subscriptionRequest: SubscriptionRequest?) {
    if (subscriptionRequest == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, subscriptionRequest.token)
    writer.name("oldToken")
    nullableStringAdapter.toJson(writer, subscriptionRequest.oldToken)
    writer.name("isDebug")
    booleanAdapter.toJson(writer, subscriptionRequest.isDebug)
    writer.endObject()
  }
}
