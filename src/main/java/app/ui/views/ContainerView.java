/*
 * ContainerLayout subclass built from a context alone; the context is checked for null after the
 * superclass constructor runs.
 */
package app.ui.views;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import widget.ContainerLayout;

public class ContainerView extends ContainerLayout {
    public ContainerView(Context ctx) {
        super(ctx);
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
    }
}
