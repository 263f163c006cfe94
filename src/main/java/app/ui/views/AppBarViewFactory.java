/*
 * Kotlin one-argument function object that builds AppBarView instances. invoke casts its argument
 * to Context and passes it to create, which rejects null and returns a new view each time.
 */
package app.ui.views;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AppBarViewFactory extends Lambda implements Function1 {
    public static final AppBarViewFactory INSTANCE = new AppBarViewFactory();

    AppBarViewFactory() {
        super(1);
    }

    public final AppBarView create(Context ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        return new AppBarView(ctx);
    }

    @Override
    public Object invoke(Object o) {
        return create((Context) o);
    }
}
