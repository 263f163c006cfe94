package no.calvadex.reise.network.converters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import geo.CoordinateComponent

class CoordinateComponentTypeAdapter {

  @FromJson
  fun fromJson(component: String): CoordinateComponent = CoordinateComponent(component.toDouble())

  @ToJson
  fun toJson(component: CoordinateComponent) = component.toString()
}
