/*
 * Singleton holding one LegTypeMap for Leg, keyed by the "mode" field. FOOT maps to FootLeg, while
 * WATER, TRAM, METRO, RAIL and BUS all map to TransportLeg. The map is built once during class
 * initialization, and getLegTypeMap returns that shared instance.
 */
package app.travel.legs;

import no.calvadex.reise.model.entur.FootLeg;
import no.calvadex.reise.model.entur.Leg;
import no.calvadex.reise.model.entur.TransportLeg;

public final class LegTypeRegistry {

    public static final LegTypeRegistry INSTANCE = new LegTypeRegistry();

    private static final LegTypeMap legTypeMap = new LegTypeMap.LegTypeMapBuilder(
            Leg.class
    ).typeField("mode")
            .subtype("FOOT", FootLeg.class)
            .subtype("WATER", TransportLeg.class)
            .subtype("TRAM", TransportLeg.class)
            .subtype("METRO", TransportLeg.class)
            .subtype("RAIL", TransportLeg.class)
            .subtype("BUS", TransportLeg.class)
            .build();

    public final LegTypeMap getLegTypeMap() {
        return legTypeMap;
    }

    private LegTypeRegistry() {
    }

}
