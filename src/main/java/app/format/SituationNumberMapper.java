/*
 * Kotlin function object mapping a Situation to its situation number; filterSituations passes the
 * shared INSTANCE to distinctBy as its key selector. The Object overload casts and delegates, so a
 * non-Situation argument throws ClassCastException.
 */
package app.format;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import no.calvadex.reise.model.entur.Situation;

final class SituationNumberMapper extends Lambda implements Function1{
    public static final SituationNumberMapper INSTANCE = new SituationNumberMapper();

    SituationNumberMapper() {
        super(1);
    }

    public final String invoke(Situation it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getSituationNumber();
    }

    @Override
    public Object invoke(Object o) {
        return invoke((Situation) o);
    }
}
