/*
 * A stateless one-argument function that replaces a departure group's estimated calls with an
 * empty list. FavoritesLoader applies it to each group it emits.
 */
package app.favorites;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import no.calvadex.reise.model.DepartureGroup;

final class ClearEstimatedCalls extends Lambda implements Function1 {
    public static final ClearEstimatedCalls INSTANCE = new ClearEstimatedCalls();

    ClearEstimatedCalls() {
        super(1);
    }

    public final void invoke(final DepartureGroup departure) {
        departure.setEstimatedCalls(CollectionsKt.emptyList());
    }

    /**
     * Generic entry point: it casts the argument to DepartureGroup, clears that group's calls, and
     * returns Unit.
     */
    public Object invoke(final Object p1) {
        invoke((DepartureGroup) p1);
        return Unit.INSTANCE;
    }
}
