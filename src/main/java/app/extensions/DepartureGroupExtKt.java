/*
 * Turns a departure group into a FavoriteDeparture record that holds the stop, quay, line, front
 * text, public code, transport mode and colour.
 */
package app.extensions;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.reise.model.DepartureGroup;
import no.calvadex.reise.model.entur.FavoriteDeparture;

public abstract class DepartureGroupExtKt {
    public static final FavoriteDeparture toFavoriteDeparture(DepartureGroup departureGroup) {
        Intrinsics.checkNotNullParameter(departureGroup, "<this>");
        // The mode is stored as its enum ordinal, so reordering the TransportMode constants would
        // change what saved favorites decode to.
        return new FavoriteDeparture(departureGroup.getQuay().getId(), departureGroup.getQuay().getName(), departureGroup.getQuay().getQuayId(), departureGroup.getLine().getId(), departureGroup.getFrontText(), departureGroup.getLine().getPublicCode(), departureGroup.getLine().getTransportMode().ordinal(), departureGroup.getLineColor());
    }
}
