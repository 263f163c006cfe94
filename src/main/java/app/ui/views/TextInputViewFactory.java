/*
 * One-argument function object for TextInputView: invoke casts its argument to Context and
 * delegates to create, which rejects null and builds a fresh view on every call.
 */
package app.ui.views;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TextInputViewFactory extends Lambda implements Function1 {
    public static final TextInputViewFactory INSTANCE = new TextInputViewFactory();

    TextInputViewFactory() {
        super(1);
    }

    public final TextInputView create(Context ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        return new TextInputView(ctx);
    }

    @Override
    public Object invoke(Object o) {
        return create((Context) o);
    }
}
