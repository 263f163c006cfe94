/*
 * CoordinatorLayout subclass built from a context alone; the context is null-checked only after
 * the superclass constructor has run.
 */
package app.ui.views;

import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import kotlin.jvm.internal.Intrinsics;

public class CoordinatorView extends CoordinatorLayout {
    public CoordinatorView(Context ctx) {
        super(ctx);
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
    }
}
