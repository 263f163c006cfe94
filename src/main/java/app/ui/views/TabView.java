/*
 * TabLayout subclass built from a context alone; the context is checked for null after the
 * superclass constructor runs.
 */
package app.ui.views;

import android.content.Context;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

public class TabView extends TabLayout {
    public TabView(Context ctx) {
        super(ctx);
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
    }
}
