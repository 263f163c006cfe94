/*
 * Converts between stored favourite departures and departure groups by handing on to the Java
 * facades DepartureGroupExtKt and FavoriteDepartureExtKt.
 */
package app.extensions

import no.calvadex.reise.model.DepartureGroup
import no.calvadex.reise.model.entur.FavoriteDeparture

/*
 * The conversions between favourite departures and departure groups, as extensions.
 */

fun DepartureGroup.toFavoriteDeparture(): FavoriteDeparture = DepartureGroupExtKt.toFavoriteDeparture(this)

fun FavoriteDeparture.toDepartureGroup(): DepartureGroup = FavoriteDepartureExtKt.toDepartureGroup(this)

/**
 * Converts the whole list through FavoriteDepartureExtKt.toDepartureGroups and returns departure
 * groups.
 */
fun List<FavoriteDeparture>.toFavoriteDepartures(): List<DepartureGroup> = FavoriteDepartureExtKt.toDepartureGroups(this)
