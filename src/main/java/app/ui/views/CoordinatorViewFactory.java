/*
 * One-argument function object for CoordinatorView: invoke casts the argument to Context, and a
 * non-Context argument fails with ClassCastException. create null-checks the context and returns a
 * new view each call.
 */
package app.ui.views;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CoordinatorViewFactory extends Lambda implements Function1 {
    public static final CoordinatorViewFactory INSTANCE = new CoordinatorViewFactory();

    CoordinatorViewFactory() {
        super(1);
    }

    public final CoordinatorView create(Context ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        return new CoordinatorView(ctx);
    }

    @Override
    public Object invoke(Object o) {
        return create((Context) o);
    }
}
