@file:JvmName("TransportModeExt")

package app.extensions

import no.calvadex.reise.graphql.type.TransportMode
import no.calvadex.reise.model.entur.TransportationType

/*
 * TransportModeKt's helpers as the extension functions that Kotlin callers call.
 */

fun TransportMode.toTransportationType(): TransportationType = TransportModeKt.toTransportationType(this)

fun TransportMode.isRailOrMetro(): Boolean = TransportModeKt.isRailOrMetro(this)
