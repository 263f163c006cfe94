package app.extensions;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class TabLayoutExtKt {
    // Both selecting and reselecting a tab notify the callback
    public static final void setOnTabSelected(TabLayout tabLayout, final Function1 callback) {
        Intrinsics.f(tabLayout, "<this>");
        Intrinsics.f(callback, "callback");
        tabLayout.b(new TabLayout.c_2() {
            @Override
            public void a(TabLayout.Tab tab) {
                callback.invoke(tab);
            }

            @Override
            public void b(TabLayout.Tab tab) {
            }

            @Override
            public void c(TabLayout.Tab tab) {
                callback.invoke(tab);
            }
        });
    }
}
