package app.ui.views;

import android.content.Context;

import runtime.Intrinsics;

public class ScrollingAppBarView extends com.google.android.material.appbar.b_2 {
    public ScrollingAppBarView(Context ctx) {
        // The super call must come first, so ctx is checked after it.
        super(ctx);
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
    }
}
