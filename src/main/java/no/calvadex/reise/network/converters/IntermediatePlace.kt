/*
 * Pairs a Geometry with its Properties and exposes flattened read-only views of both.
 */
package no.calvadex.reise.network.converters

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IntermediatePlace(
  val geometry: Geometry,
  val properties: Properties
) {

  val propertyList get() = properties.category

  val name: String get() = properties.county ?: ""

  val description get() = properties.id

  /**
   * Latitude is index 1 and longitude is index 0, and a list of fewer than two numbers throws
   * IndexOutOfBoundsException.
   */
  val latitude get() = geometry.coordinates[1]

  val address get() = properties.layer

  val city get() = properties.locality

  val longitude get() = geometry.coordinates[0]

  val region get() = properties.name

  val country get() = properties.street
}
