/*
 * AppBarLayout subclass built from a context alone; the context is checked for null after the
 * superclass constructor runs.
 */
package app.ui.views;

import android.content.Context;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Intrinsics;

public class AppBarView extends AppBarLayout {
    public AppBarView(Context ctx) {
        super(ctx);
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
    }
}
