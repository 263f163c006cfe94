/*
 * Maps the transport mode enum to other values: a rail-or-metro test, an integer code, and the
 * app's TransportationType.
 */
package app.extensions;

import no.calvadex.reise.graphql.type.TransportMode;
import no.calvadex.reise.model.entur.TransportationType;

import kotlin.jvm.internal.Intrinsics;

public abstract class TransportModeKt {

    public static final boolean isRailOrMetro(TransportMode transportMode) {
        Intrinsics.checkNotNullParameter(transportMode, "<this>");
        return transportMode == TransportMode.rail || transportMode == TransportMode.metro;
    }

    public static final int getTransportCode(TransportMode transportMode) {
        Intrinsics.checkNotNullParameter(transportMode, "<this>");
        // Bus, water, tram and metro each get their own code. Rail and every other mode share the
        // fallback value 6.
        if (transportMode == TransportMode.bus) {
            return 2;
        }
        if (transportMode == TransportMode.water) {
            return 5;
        }
        if (transportMode == TransportMode.tram) {
            return 7;
        }
        if (transportMode == TransportMode.metro) {
            return 8;
        }
        return 6;
    }

    public static final TransportationType toTransportationType(TransportMode transportMode) {
        Intrinsics.checkNotNullParameter(transportMode, "<this>");
        // Checks bus, water, rail, tram and metro in that order, and any mode not listed becomes
        // OTHER.
        return transportMode == TransportMode.bus ? TransportationType.BUS : transportMode == TransportMode.water ? TransportationType.BOAT : transportMode == TransportMode.rail ? TransportationType.TRAIN : transportMode == TransportMode.tram ? TransportationType.TRAM : transportMode == TransportMode.metro ? TransportationType.METRO : TransportationType.OTHER;
    }
}
