/*
 * Orders TransportMode values by the rank TransportModeMapper.modeOrder gives, lowest first, so
 * metro sorts before tram and bus. Modes with equal ranks compare as 0.
 */
package app.format;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import no.calvadex.reise.graphql.type.TransportMode;

public final class TransportModeComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        TransportMode mode = (TransportMode) left;
        TransportModeMapper transportModeMapper = TransportModeMapper.instance;
        return ComparisonsKt.compareValues(transportModeMapper.modeOrder(mode), transportModeMapper.modeOrder((TransportMode) right));
    }
}
