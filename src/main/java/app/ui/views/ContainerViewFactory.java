/*
 * One-argument function object for ContainerView: invoke casts its argument to Context, and create
 * checks that context for null before building a fresh view on each call.
 */
package app.ui.views;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ContainerViewFactory extends Lambda implements Function1 {
    public static final ContainerViewFactory INSTANCE = new ContainerViewFactory();

    ContainerViewFactory() {
        super(1);
    }

    public final ContainerView create(Context ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        return new ContainerView(ctx);
    }

    @Override
    public Object invoke(Object o) {
        return create((Context) o);
    }
}
