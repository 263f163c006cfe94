/*
 * Runtime-retained Moshi qualifier that routes a value to EncodedLatLngsTypeAdapter.
 */
package no.calvadex.reise.network.converters

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class EncodedLatLngs
