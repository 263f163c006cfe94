/*
 * Decodes an encoded polyline string into a list of LatLng points with PolyUtil and encodes such
 * lists back. It applies only where the EncodedLatLngs qualifier is present.
 */
package no.calvadex.reise.network.converters

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.google.maps.android.PolyUtil as PolylineCodec

class EncodedLatLngsTypeAdapter {

  @FromJson
  @EncodedLatLngs
  fun fromJson(encodedLatLngs: String): List<LatLng> =
      PolylineCodec.decode(encodedLatLngs)

  @ToJson
  fun toJson(@EncodedLatLngs latLngs: List<LatLng>): String = PolylineCodec.encode(latLngs)
}
