/*
 * Turns a hex string without a leading # into a colour Int and back, only for @HexColor-qualified
 * values.
 */
package no.calvadex.reise.network.converters

import android.graphics.Color
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ColorTypeAdapter {

  @FromJson
  @HexColor
  fun fromJson(rgb: String): Int = Color.parseColor("#$rgb")

  @ToJson
  fun toJson(@HexColor rgb: Int): String = "%06x".format(rgb)
}
