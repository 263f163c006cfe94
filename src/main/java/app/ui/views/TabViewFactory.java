/*
 * One-argument function object for TabView: invoke casts its argument to Context, and create
 * null-checks that context and returns a new view each call.
 */
package app.ui.views;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TabViewFactory extends Lambda implements Function1 {
    public static final TabViewFactory INSTANCE = new TabViewFactory();

    TabViewFactory() {
        super(1);
    }

    public final TabView create(Context ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        return new TabView(ctx);
    }

    @Override
    public Object invoke(Object o) {
        return create((Context) o);
    }
}
