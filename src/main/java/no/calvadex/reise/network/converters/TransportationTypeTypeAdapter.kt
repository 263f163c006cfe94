/*
 * Converts between the JSON integer and TransportationType: reading goes through fromInt, writing
 * returns the type's value.
 */
package no.calvadex.reise.network.converters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import no.calvadex.reise.model.entur.TransportationType

class TransportationTypeTypeAdapter {
    @FromJson
    fun fromJson(transportationType: Int) = TransportationType.fromInt(transportationType)

    @ToJson
    fun toJson(transportationType: TransportationType) = transportationType.value
}
