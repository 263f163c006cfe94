/*
 * Registers one callback on a TabLayout for tab selection.
 */
package app.extensions;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class TabLayoutExtKt {
    // Both selecting and reselecting a tab notify the callback
    public static final void setOnTabSelected(TabLayout tabLayout, final Function1 callback) {
        Intrinsics.checkNotNullParameter(tabLayout, "<this>");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The listener is added alongside any existing ones rather than replacing them, so calling
        // this twice makes each selection invoke both callbacks. Unselecting a tab is ignored.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                callback.invoke(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                callback.invoke(tab);
            }
        });
    }
}
