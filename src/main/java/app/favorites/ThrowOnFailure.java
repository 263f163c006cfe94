/*
 * A stateless error handler that ignores the throwable it receives and always throws an
 * IllegalStateException with a fixed message. FavoritesLoader attaches it through doOnError.
 */
package app.favorites;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ThrowOnFailure extends Lambda implements Function1 {
    public static final ThrowOnFailure INSTANCE = new ThrowOnFailure();

    ThrowOnFailure() {
        super(1);
    }

    public Object invoke(final Object p1) {
        invoke((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(final Throwable throwable) {
        // The incoming throwable is not passed on, so the new exception carries only the fixed
        // message.
        throw new IllegalStateException("Failed fetching departure favorites from database".toString());
    }
}
