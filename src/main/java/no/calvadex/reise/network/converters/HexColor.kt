/*
 * Runtime-retained Moshi qualifier that routes an Int to ColorTypeAdapter's hex conversion.
 */
package no.calvadex.reise.network.converters

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class HexColor
