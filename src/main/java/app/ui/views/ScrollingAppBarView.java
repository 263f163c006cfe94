/*
 * CollapsingToolbarLayout subclass built from a context alone; the context is null-checked only
 * after the superclass constructor has run.
 */
package app.ui.views;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public class ScrollingAppBarView extends com.google.android.material.appbar.CollapsingToolbarLayout {
    public ScrollingAppBarView(Context ctx) {
        super(ctx);
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
    }
}
