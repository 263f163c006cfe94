/*
 * Maps integer codes to TransportMode values and ranks modes for sorting. sortByMode returns a new
 * list ordered through TransportModeComparator. toTransportMode falls back to bus for any code it
 * does not map.
 */
package app.format;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.type.TransportMode;

public final class TransportModeMapper {
    public static final TransportModeMapper instance = new TransportModeMapper();

    private TransportModeMapper() {
    }

    public final TransportMode toTransportMode(int code) {
        // Codes 3, 6, 7 and 8 map to water, rail, metro and tram. Code 1 and every other code map
        // to bus.
        return code != 1 ? code != 3 ? code != 6 ? code != 7 ? code != 8 ? TransportMode.bus : TransportMode.tram : TransportMode.metro : TransportMode.rail : TransportMode.water : TransportMode.bus;
    }

    public final List sortByMode(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // sortedWith is stable, so elements of equal rank keep their input order.
        return CollectionsKt.sortedWith(list, new TransportModeComparator());
    }

    public final int modeOrder(TransportMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        switch (mode) {
            case metro:
                return 1;
            case tram:
                return 2;
            case bus:
                return 3;
            case water:
                return 4;
            case rail:
                return 5;
            case air:
                return 6;
            case cableway:
                return 7;
            case funicular:
                return 8;
            case lift:
                return 9;
            default:
                // Any other mode ranks 10, after lift, so unlisted modes sort last.
                return 10;
        }
    }
}
