/*
 * One-argument function object for ScrollingAppBarView: invoke casts its argument to Context and
 * delegates to create. create rejects a null context and builds a new view on every call, sharing
 * no state between calls.
 */
package app.ui.views;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ScrollingAppBarViewFactory extends Lambda implements Function1 {
    public static final ScrollingAppBarViewFactory INSTANCE = new ScrollingAppBarViewFactory();

    ScrollingAppBarViewFactory() {
        super(1);
    }

    public final ScrollingAppBarView create(Context ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        return new ScrollingAppBarView(ctx);
    }

    @Override
    public Object invoke(Object o) {
        return create((Context) o);
    }
}
